/*
 * UI hooks shared by the activity and fragment setup interfaces: binding views from a root view,
 * showing toasts, and releasing resources.
 */
package com.tornerio.frame.impl;

import android.view.View;

public interface IInitCommonUI {

    void findViewsById(final View view);

    void showToast(int msgId);

    void showToast(String msg);

    /**
     * @describe : 释放资源 <br>
     */
    void releaseResources();

}
