package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's DownloadListener: told when the web view meets a response it should
 * download instead of showing (android.webkit.DownloadListener underneath).
 */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
