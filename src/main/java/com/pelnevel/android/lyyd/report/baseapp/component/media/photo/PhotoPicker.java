/*
 * Builds intents for picking and cropping images; both methods only return the Intent, so the
 * caller starts it for a result.
 */
package com.pelnevel.android.lyyd.report.baseapp.component.media.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 选图：createIntent 打开多选图片页（结果 "SELECTED_PHOTOS" 为图片路径列表）；
 * openCropper 打开系统裁剪，裁剪结果写到输出路径。
 */
public final class PhotoPicker {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private PhotoPicker() {
    }

    public static Intent createIntent(Context context, int maxCount) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        // Clamped so that at least one photo is allowed: 0 or -3 becomes 1.
        intent.putExtra(EXTRA_MAX_COUNT, Math.max(1, maxCount));
        return intent;
    }

    public static Intent openCropper(Context context, String sourcePath, String outputPath, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        // The same width and height set both the ratio and the output size, so 300 by 300 gives a
        // square 300x300 crop.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // Asks for no bitmap in the result; the crop goes to the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        // Lets the cropping app read the source URI and write the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
