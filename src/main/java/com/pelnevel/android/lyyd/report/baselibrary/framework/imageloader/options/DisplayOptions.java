package com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * How an image is displayed: corner radius (0 = square, a large value gives a circle), the images
 * shown while loading, for an empty address and on failure (0 = none), and caching.
 */
public class DisplayOptions {

    private final int cornerRadius;
    private final int loadingRes;
    private final int emptyRes;
    private final int failRes;
    private final boolean cache;

    public DisplayOptions(int cornerRadius, int loadingRes, int emptyRes, int failRes, boolean cache) {
        this.cornerRadius = cornerRadius;
        this.loadingRes = loadingRes;
        this.emptyRes = emptyRes;
        this.failRes = failRes;
        this.cache = cache;
    }

    /**
     * The universal-image-loader options for these settings.
     *
     * @param delayMillis  wait before the load starts
     * @param fadeInMillis fade-in time once loaded (0 = none; ignored with rounded corners)
     */
    public DisplayImageOptions toImageOptions(int delayMillis, int fadeInMillis) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(Math.max(0, delayMillis));
        if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        } else if (fadeInMillis > 0) {
            builder.displayer(new FadeInBitmapDisplayer(fadeInMillis));
        } else {
            builder.displayer(new SimpleBitmapDisplayer());
        }
        return builder.build();
    }
}
