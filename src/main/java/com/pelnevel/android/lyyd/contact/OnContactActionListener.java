package com.pelnevel.android.lyyd.contact;

/**
 * Told when a contact row's message (action 0) or call (action 1) button is tapped.
 */
public interface OnContactActionListener {
    void onContactClick(int action, String phone, String targetId);
}
