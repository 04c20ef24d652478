/*
 * Starts the photo viewer for a result, packing the photo list, start index and operation mode
 * into extras; callers match REQUEST_CODE in onActivityResult.
 */
package com.pelnevel.android.lyyd.report.baseapp.component.media.photo;

import android.app.Activity;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：以请求码 {@link #REQUEST_CODE} 打开图片浏览页，允许删除时结果 "photoUrlList" 为剩下的图片。
 */
public final class PhotoBrowser {
    public static final int REQUEST_CODE = 4818;

    private PhotoBrowser() {
    }

    public static void open(Activity activity, List<String> photos, int position, BrowsePhotosActivity.ExtraOperation operation) {
        Intent intent = new Intent(activity, BrowsePhotosActivity.class);
        // Copied into an ArrayList because this extra needs one; a null list throws here.
        intent.putStringArrayListExtra(BrowsePhotosActivity.EXTRA_PHOTOS, new ArrayList<>(photos));
        intent.putExtra(BrowsePhotosActivity.EXTRA_POSITION, position);
        intent.putExtra(BrowsePhotosActivity.EXTRA_OPERATION, operation);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
