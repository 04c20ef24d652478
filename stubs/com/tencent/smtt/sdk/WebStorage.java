package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's WebStorage: the web storage (DOM storage, databases) of the X5 web
 * views, delegating to android.webkit.WebStorage.
 */
public class WebStorage {

    private static WebStorage sInstance;

    public static synchronized WebStorage getInstance() {
        if (sInstance == null) {
            sInstance = new WebStorage();
        }
        return sInstance;
    }

    public void deleteAllData() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
