/*
 * Broadcasts the person selector's result, a comma-separated id string, to every registered
 * listener. Registration and the snapshot taken while notifying share the class lock.
 */
package com.pelnevel.android.lyyd.base.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered listeners which users the person selector returned (comma-separated ids).
 */
public class SelectionNotifier {

    public interface OnSelectedListener {
        void onSelected(String userIds);
    }

    /**
     * Static, so listeners stay registered for the life of the process unless removed elsewhere.
     */
    private static final List<OnSelectedListener> listeners = new ArrayList<>();

    public static synchronized void register(OnSelectedListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void notifySelected(String userIds) {
        List<OnSelectedListener> copy;
        // Copying under the lock lets callbacks run outside it, so a listener that registers
        // another listener during onSelected does not disturb the loop.
        synchronized (SelectionNotifier.class) {
            copy = new ArrayList<>(listeners);
        }
        for (OnSelectedListener listener : copy) {
            listener.onSelected(userIds);
        }
    }
}
