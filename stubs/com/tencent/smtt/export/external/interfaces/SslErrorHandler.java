package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslErrorHandler: lets the client go on or stop after a TLS error
 * (backed by android.webkit.SslErrorHandler).
 */
public interface SslErrorHandler {
    void cancel();
}
