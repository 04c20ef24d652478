package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's ValueCallback: receives a value asynchronously (chosen files,
 * JavaScript results), like android.webkit.ValueCallback.
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
