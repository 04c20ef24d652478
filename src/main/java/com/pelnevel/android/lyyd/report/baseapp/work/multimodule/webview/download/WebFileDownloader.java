/*
 * Downloads a URL to a file on a shared background pool and reports to a RequestCallback on the
 * main thread. prepare wraps the callback with a tag; Task.start posts onStart, then runs download
 * on the pool, which posts progress per chunk before a success or failure runnable. Every callback
 * goes through one main-looper Handler in posting order, so they arrive in the order posted.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download;

import android.os.Handler;
import android.os.Looper;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网页文件下载：在后台线程把地址下载到指定文件，回调都在主线程。
 * 顺序：onStart → onProgress… → onSuccess（成功，RequestCallback 默认转给 handleFile）或 onFailure（失败） → onFinish。
 * 下载失败时不留下半个文件。
 */
public class WebFileDownloader {

    /**
     * Cached pool: each concurrent download gets its own thread, and idle threads are reused by
     * later downloads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Applied separately to connecting and to each read, in milliseconds.
     */
    private static final int TIMEOUT_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 为一次下载准备回调，调用返回值的 start 开始下载。
     */
    public Task prepare(String url, RequestCallback<File> callback) {
        // This URL only becomes the tag handed to every callback; the address actually fetched is
        // the one passed to start.
        return new Task(url, callback);
    }

    public class Task {
        private final Object tag;
        private final RequestCallback<File> callback;

        Task(Object tag, RequestCallback<File> callback) {
            this.tag = tag;
            this.callback = callback;
        }

        /**
         * @param url     下载地址
         * @param path    保存路径
         * @param headers 请求头（如 Cookie），可为 null
         */
        public void start(final String url, final String path, final Map<String, String> headers) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Posted before the download is queued, so it reaches the main thread ahead of
                    // any progress from the same task.
                    callback.onStart(tag);
                }
            });
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final File file = new File(path);
                    try {
                        download(url, file, headers);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Success and finish run in one runnable, so no other posted
                                // callback can fall between them.
                                callback.onSuccess(file, tag);
                                callback.onFinish(tag);
                            }
                        });
                    } catch (final IOException e) {
                        // Deletes whatever is at the path, including bytes written before the
                        // failure.
                        file.delete();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // The code is always -1 here; an exception without a message is
                                // reported by its toString, which still names its class.
                                callback.onFailure(-1, e.getMessage() == null ? e.toString() : e.getMessage(), url, tag);
                                callback.onFinish(tag);
                            }
                        });
                    }
                }
            });
        }

        private void download(String url, File file, Map<String, String> headers) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try {
                int code = connection.getResponseCode();
                // Any status outside 200 to 299 fails, so a 404 ends as an IOException with
                // message HTTP 404.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // HttpURLConnection gives -1 when the length is unknown, and that value is then
                // passed as total in every progress call.
                final long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        // Copied into a final local so each posted runnable reports the count at
                        // its own chunk; a 20000-byte body read in full 8192-byte chunks reports
                        // 8192, 16384, then 20000.
                        final long done = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(total, done, true, tag);
                            }
                        });
                    }
                }
            } finally {
                // Runs after the inner try has closed both streams, whether the download succeeded
                // or threw.
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
