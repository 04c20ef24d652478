package com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Progress of one image load started through ImageLoadUtil. The failure reason arrives as text.
 */
public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, String failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
