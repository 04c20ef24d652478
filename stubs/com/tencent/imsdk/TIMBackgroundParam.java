package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMBackgroundParam: what the app reports when it goes to the
 * background (the unread counts shown as the offline push badge).
 */
public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }

    public int getC2cUnread() {
        return c2cUnread;
    }
}
