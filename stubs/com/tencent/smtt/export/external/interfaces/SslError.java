package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslError: describes a TLS error of a page load (backed by
 * android.net.http.SslError).
 */
public interface SslError {
}
