/*
 * Immutable event carrying one flag that records whether the profile changed.
 */
package com.sellevan.leying.event;

/**
 * 个人信息修改事件
 */

public class ProfileChangeEvent {
    public final boolean isChanged;

    public ProfileChangeEvent(boolean hasChange) {
        this.isChanged = hasChange;
    }
}
