package com.sellevan.leying.listener;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * Receives the unread message count from RongIM and hands it to every registered listener.
 */
public class UnreadMessageListener implements RongIM.OnReceiveUnreadCountChangedListener {
    private static UnreadMessageListener instance;
    private List<UnreadListener> listeners = new ArrayList<>();

    public interface UnreadListener {
        void onMessageCountChanged(int count);
    }

    public static synchronized UnreadMessageListener getInstance() {
        if (instance == null) {
            instance = new UnreadMessageListener();
        }
        return instance;
    }

    public void registerListener(UnreadListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onMessageIncreased(int count) {
        for (UnreadListener listener : listeners) {
            listener.onMessageCountChanged(count);
        }
    }
}
