/*
 * Shared constants: the action codes sent through IInvokeController.invokeController, and the
 * default loading text that LoadingLayoutModule restores.
 */
package com.tornerio.frame.common;

public class FrameConstant {

    public static final int ACTION_ERROR_CLICK = 0;

    public static final int ACTION_FINISH_REQUEST = 1;

    public static final int ACTION_SHOW_ERROR = 2;

    public static final int ACTION_SHOW_EXCEPTION = 3;

    public static final String IS_LOADING = "正在加载...";


}
