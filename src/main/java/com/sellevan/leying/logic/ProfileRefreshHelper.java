/*
 * Holds two static, process-wide flags that any code can set and read to mark that profile pages
 * need a full or partial refresh.
 */
package com.sellevan.leying.logic;

import android.content.Context;

public class ProfileRefreshHelper extends LeyingCommonModule{


    // 是否需要刷新所有的个人页面
    public static boolean shouldRefreshAllProfile = false;
    // 是否需要刷新部分个人页面
    public static boolean shouldRefreshSomeProfile = false;

    // 刷新个人页面
    public static void refreshAllRrofile(Context context) {
    }

}
