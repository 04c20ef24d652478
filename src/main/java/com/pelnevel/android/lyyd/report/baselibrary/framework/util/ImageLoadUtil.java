package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.listener.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image loading for the whole app. Network and file addresses shown with DisplayOptions go
 * through universal-image-loader (init once at start); resource and local-path loads and the
 * launch image go through Glide. Also compresses photos before upload and clears both caches.
 */
public final class ImageLoadUtil {

    /** Longest side of a compressed photo, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    private ImageLoadUtil() {
    }

    /**
     * Sets up universal-image-loader; later calls do nothing.
     */
    public static void init(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(getDisplayOptions(true).toImageOptions(0, 0))
                .build();
        ImageLoader.getInstance().init(config);
    }

    private static ImageLoader loader() {
        if (!ImageLoader.getInstance().isInited() && BaselibarayApplication.getApplication() != null) {
            init(BaselibarayApplication.getApplication());
        }
        return ImageLoader.getInstance();
    }

    /**
     * @param cornerRadius corner radius in px (0 = square; 1000 makes an avatar round)
     * @param loadingRes   image while loading (0 = none)
     * @param emptyRes     image for an empty address (0 = none)
     * @param failRes      image when loading fails (0 = none)
     * @param cache        keep the image in memory and on disk
     */
    public static DisplayOptions buildDisplayOptions(Integer cornerRadius, int loadingRes, int emptyRes, int failRes, boolean cache) {
        return new DisplayOptions(cornerRadius == null ? 0 : cornerRadius, loadingRes, emptyRes, failRes, cache);
    }

    /** Plain options: no placeholder images, square corners. */
    public static DisplayOptions getDisplayOptions(boolean cache) {
        return new DisplayOptions(0, 0, 0, 0, cache);
    }

    /**
     * Shows uri (http(s)://, file://, drawable://, ...) in imageView.
     *
     * @param delayMillis wait before the load starts
     */
    public static void displayImage(int delayMillis, String uri, ImageView imageView, DisplayOptions options) {
        displayImage(delayMillis, uri, imageView, options, 0, null);
    }

    public static void displayImage(int delayMillis, String uri, ImageView imageView, DisplayOptions options,
                                    ImageLoadingListener listener) {
        displayImage(delayMillis, uri, imageView, options, 0, listener);
    }

    /**
     * @param fadeInMillis fade-in time once the image is there
     */
    public static void displayImage(int delayMillis, String uri, ImageView imageView, DisplayOptions options, int fadeInMillis) {
        displayImage(delayMillis, uri, imageView, options, fadeInMillis, null);
    }

    /**
     * Shows uri with plain cached options; the listener hears once the image is in the view.
     */
    public static void displayImage(Context context, String uri, ImageView imageView, ImageLoadingListener listener) {
        displayImage(0, uri, imageView, getDisplayOptions(true), 0, listener);
    }

    private static void displayImage(int delayMillis, String uri, ImageView imageView, DisplayOptions options,
                                     int fadeInMillis, final ImageLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        if (options == null) {
            options = getDisplayOptions(true);
        }
        loader().displayImage(uri, imageView, options.toImageOptions(delayMillis, fadeInMillis),
                listener == null ? null : new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        listener.onLoadingStarted(imageUri, view);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        listener.onLoadingFailed(imageUri, view, describe(failReason));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        listener.onLoadingComplete(imageUri, view, loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        listener.onLoadingCancelled(imageUri, view);
                    }
                });
    }

    private static String describe(FailReason failReason) {
        if (failReason == null) {
            return "";
        }
        Throwable cause = failReason.getCause();
        return failReason.getType() + (cause == null ? "" : ": " + cause.getMessage());
    }

    /**
     * Loads an address or local path into imageView with Glide; an empty one leaves the image that
     * the layout gives the view (the school's launch and login images over the bundled ones).
     */
    public static void loadImage(Context context, String uri, ImageView imageView, @Nullable ImageLoadingListener listener) {
        if (TextUtils.isEmpty(uri)) {
            if (listener != null) {
                listener.onLoadingFailed(uri, imageView, "empty uri");
            }
            return;
        }
        loadImage(context, null, uri, imageView, true, listener, 1.0F);
    }

    /**
     * Loads a drawable resource (when resId is set) or else a path/address with Glide.
     *
     * @param centerCrop crop to fill the view
     * @param thumbnail  size multiplier of a first low-resolution pass (1 = none)
     */
    public static void loadImage(Context context, @Nullable Integer resId, @Nullable String path, ImageView imageView,
                                 boolean centerCrop, @Nullable ImageLoadingListener listener, float thumbnail) {
        if (imageView == null || context == null) {
            return;
        }
        Object model = resId != null && resId != 0 ? resId : (TextUtils.isEmpty(path) ? null : toModel(path));
        RequestOptions requestOptions = new RequestOptions();
        if (centerCrop) {
            requestOptions = requestOptions.centerCrop();
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(model).apply(requestOptions);
        if (thumbnail > 0 && thumbnail < 1) {
            request = request.thumbnail(thumbnail);
        }
        into(request, model, imageView, listener);
    }

    /**
     * Launch-screen image: kept on disk, keeps the bundled image showing until the school's
     * image is ready.
     */
    public static void loadLaunchImage(Context context, String uri, ImageView imageView, @Nullable ImageLoadingListener listener) {
        if (imageView == null || context == null || TextUtils.isEmpty(uri)) {
            if (listener != null) {
                listener.onLoadingFailed(uri, imageView, "empty uri");
            }
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(imageView.getDrawable())
                .error(imageView.getDrawable());
        into(Glide.with(context).load(toModel(uri)).apply(requestOptions), uri, imageView, listener);
    }

    private static Object toModel(String path) {
        if (path.startsWith("/")) {
            return new File(path);
        }
        return path;
    }

    private static void into(RequestBuilder<Drawable> request, final Object model, final ImageView imageView,
                             final ImageLoadingListener listener) {
        final String uri = model == null ? null : String.valueOf(model);
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                    listener.onLoadingFailed(uri, imageView, e == null ? "" : String.valueOf(e.getMessage()));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                    listener.onLoadingComplete(uri, imageView, bitmap);
                    return false;
                }
            });
        }
        request.into(imageView);
    }

    /**
     * Writes a scaled-down JPEG of srcPath into destDir and returns its path; returns srcPath
     * when the picture cannot be read or written.
     */
    public static String compressImage(String srcPath, String destDir) {
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            return srcPath;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        int sample = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, decode);
        if (bitmap == null) {
            return srcPath;
        }
        File dir = new File(TextUtils.isEmpty(destDir) ? new File(srcPath).getParent() : destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return srcPath;
        }
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return srcPath;
        } finally {
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Empties the memory and disk caches of both loaders (Glide's disk cache on a worker thread).
     */
    public static void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
        final Context context = BaselibarayApplication.getApplication();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }, "glide-clear").start();
    }
}
