package com.pelnevel.android.lyyd.report.baselibrary.framework.util.pick;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri returned by a file/photo picker into a readable local path: file:// Uris are used
 * as they are, content:// Uris are copied into the app's cache folder on a worker thread. All
 * callbacks run on the activity's UI thread.
 */
public class PickHelper {

    /**
     * Exact authorities counted as local providers. A content Uri whose authority matches none of
     * these and is not a Drive authority is reported as coming from an unknown provider.
     */
    private static final String[] LOCAL_AUTHORITIES = {
            "com.android.externalstorage.documents",
            "com.android.providers.downloads.documents",
            "com.android.providers.media.documents",
            "media"
    };

    private final Context context;
    private final PickCallbacks callbacks;
    private final Activity activity;

    public PickHelper(Context context, PickCallbacks callbacks, Activity activity) {
        // The application context is kept for the content resolver and the cache folder that the
        // worker thread uses.
        this.context = context.getApplicationContext();
        this.callbacks = callbacks;
        this.activity = activity;
    }

    /**
     * @param uri        picked Uri
     * @param apiVersion Build.VERSION.SDK_INT of the device
     */
    public void process(final Uri uri, int apiVersion) {
        if (uri == null) {
            complete("", false, false, false, "empty uri");
            return;
        }
        // A file Uri with a path needs no copy, and success is whether the file can be read. An
        // unreadable file still reports its path, with ok false and the reason "file not
        // readable".
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            ui(new Runnable() {
                @Override
                public void run() {
                    callbacks.PickiTonUriReturned();
                }
            });
            File file = new File(uri.getPath());
            complete(file.getAbsolutePath(), false, false, file.canRead(), file.canRead() ? "" : "file not readable");
            return;
        }
        final String authority = uri.getAuthority();
        // known is an exact match against the list and drive is a substring match, so the unknown
        // flag passed to copy is true only when neither one holds.
        final boolean known = isLocal(authority);
        final boolean drive = authority != null && authority.contains("google.android.apps.docs");
        ui(new Runnable() {
            @Override
            public void run() {
                callbacks.PickiTonStartListener();
            }
        });
        // Reading a provider stream can block, so the copy runs on its own thread and process
        // returns before it ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(uri, drive, !known && !drive);
            }
        }, "pick-copy").start();
    }

    private static boolean isLocal(String authority) {
        if (authority == null) {
            return false;
        }
        for (String local : LOCAL_AUTHORITIES) {
            if (local.equals(authority)) {
                return true;
            }
        }
        return false;
    }

    private void copy(Uri uri, boolean drive, boolean unknown) {
        ContentResolver resolver = context.getContentResolver();
        // Name and size are looked up before copying. A size of -1 means unknown and turns off
        // progress updates.
        String name = queryName(resolver, uri);
        long size = querySize(resolver, uri);
        File dir = new File(context.getCacheDir(), "picked");
        // mkdirs is only tried when the folder is missing. If it fails, an error result is sent
        // before any stream is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            complete("", drive, unknown, false, "cannot create cache folder");
            return;
        }
        File out = new File(dir, name);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            // A null stream is reported as a failure instead of being read. The finally block
            // still runs for this early return.
            if (in == null) {
                complete("", drive, unknown, false, "cannot open uri");
                return;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                done += n;
                if (size > 0) {
                    // Progress is the percent of bytes done out of the reported size, capped at
                    // 100 in case the provider reports too little. With size 20000, the reads give
                    // 40 after 8192 bytes, 81 after 16384 bytes and 100 at the end.
                    final int progress = (int) Math.min(100, done * 100 / size);
                    // Only a change of percent is posted. Because done only grows, a file produces
                    // at most 101 progress callbacks however many buffers it takes.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        ui(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.PickiTonProgressUpdate(progress);
                            }
                        });
                    }
                }
            }
            // Success is reported only after the whole stream has been written and flushed. Both
            // streams are closed in finally on every path.
            os.flush();
            complete(out.getAbsolutePath(), drive, unknown, true, "");
        } catch (IOException | SecurityException e) {
            // Read, write and permission failures report the exception message as the reason. A
            // null message becomes the text "null" through String.valueOf.
            complete("", drive, unknown, false, String.valueOf(e.getMessage()));
        } finally {
            close(in);
            close(os);
        }
    }

    private static String queryName(ContentResolver resolver, Uri uri) {
        String name = null;
        Cursor cursor = null;
        // A failing query is ignored and the fallbacks below apply.
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The name falls back from the provider's display name to the Uri's last path segment, and
        // then to the current time in ms. Slashes become underscores so the file stays directly
        // inside the picked folder: "a/b.jpg" becomes "a_b.jpg".
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return name.replace('/', '_');
    }

    private static long querySize(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            // No cursor, no row, a null SIZE column or a failed query all lead to -1.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Every outcome, early failures included, goes through ui, so the result uses the same thread
     * rule as the other callbacks.
     */
    private void complete(final String path, final boolean drive, final boolean unknown, final boolean ok, final String reason) {
        ui(new Runnable() {
            @Override
            public void run() {
                callbacks.PickiTonCompleteListener(path, drive, unknown, ok, reason);
            }
        });
    }

    private void ui(Runnable runnable) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so callbacks keep the
        // order in which they were issued.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
