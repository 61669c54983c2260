/*
 * Names the four bottom tabs of the home screen and turns a tab position into one of them.
 */
package com.sellevan.leying.enums;

/**
 * 底部 TAB
 */

public enum HomeTabPager {
    /**
     * 主页
     */
    INDEX,
    /**
     * 电竞
     */
    PLAY,
    /**
     * 消息
     */
    CHAT,
    /**
     * 我的
     */
    PERSONAL;

    public static HomeTabPager getPagerFromPosition(int position) {
        switch (position) {
            case 0:
                return INDEX;
            case 1:
                return PLAY;
            case 2:
                return CHAT;
            case 3:
                return PERSONAL;
            // Any position outside 0 to 3, such as -1 or 4, falls back to INDEX instead of
            // failing.
            default:
                return INDEX;
        }
    }
}
