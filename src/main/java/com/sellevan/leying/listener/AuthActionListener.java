package com.sellevan.leying.listener;

import com.sellevan.leying.model.User;

/**
 * Told by Auth after a login, logout or profile refresh.
 */
public interface AuthActionListener {
    /**
     * @param user the current user; not meaningful when isLogin is false
     */
    void onAuthAction(boolean isLogin, User user);
}
