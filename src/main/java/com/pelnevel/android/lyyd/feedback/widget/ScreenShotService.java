/*
 * Registers a media store observer in onCreate and removes it in onDestroy. Each change notice
 * makes checkLatestImage read the path of the most recently added image; when it contains
 * screenshot in any letter case and differs from the path last stored, the path is stored and
 * broadcast to receivers in this app only. Only that newest row is looked at.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

/**
 * Watches the media store while the user is logged in. When a new image that looks like a
 * screenshot appears, its path is kept (Hawk "feedback_screenshot_path") and ACTION_SCREENSHOT is
 * broadcast inside the app so the feedback page can offer it.
 */
public class ScreenShotService extends Service {

    public static final String ACTION_SCREENSHOT = "com.pelnevel.android.lyyd.feedback.SCREENSHOT";
    public static final String EXTRA_PATH = "path";
    public static final String KEY_LAST_SCREENSHOT = "feedback_screenshot_path";

    private ContentObserver observer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The main-looper handler delivers onChange on the main thread, where the query then runs.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatestImage();
            }
        };
        try {
            // Without permission the service keeps running but never gets a change notice.
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (SecurityException ignored) {
            // no storage permission: nothing to watch
        }
    }

    private void checkLatestImage() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Rows come newest first, so moveToFirst lands on the latest added image.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // Locale.ROOT keeps lowercasing independent of the device language. Comparing with
                // the stored path means repeated notices for the same file broadcast once.
                if (path != null && path.toLowerCase(Locale.ROOT).contains("screenshot")
                        && !path.equals(Hawk.get(KEY_LAST_SCREENSHOT, ""))) {
                    Hawk.put(KEY_LAST_SCREENSHOT, path);
                    Intent intent = new Intent(ACTION_SCREENSHOT);
                    // setPackage limits delivery to this app's own receivers.
                    intent.setPackage(getPackageName());
                    intent.putExtra(EXTRA_PATH, path);
                    sendBroadcast(intent);
                }
            }
        } catch (RuntimeException ignored) {
            // provider missing or no permission
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not restarted by itself.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
    }
}
