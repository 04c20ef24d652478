package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Stand-in for Tencent X5's WebResourceRequest: the request a page makes (backed by
 * android.webkit.WebResourceRequest).
 */
public interface WebResourceRequest {
    Uri getUrl();
}
