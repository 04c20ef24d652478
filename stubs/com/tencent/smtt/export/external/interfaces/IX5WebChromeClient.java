package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's IX5WebChromeClient: only its CustomViewCallback (tells the web view
 * that a full-screen custom view was closed) is used.
 */
public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
