/*
 * Relays OA attachments in two steps: startDownload fetches a URL to a local path through
 * WebFileDownloader with the login headers, and upload sends local files as a multipart POST on a
 * background thread. Upload first posts onStart to the main thread, then writes the form, reads
 * the reply and parses it as a JSON object. It then posts onSuccess or onFailure, followed by
 * onFinish, also on the main thread. Both callbacks are read from fields, so each must be set
 * before its matching start call.
 */
package com.pelnevel.android.lyyd.oa.service.file;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download.WebFileDownloader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * OA 附件中转：先把附件下载到本地（startDownload），再以 multipart 表单上传（upload）。
 * 上传的回答是 {"code","msg","data"}，code 为 "0" 时成功，data 以字符串交给回调。
 */
public class FileUploader {

    /**
     * Static and single-threaded, so uploads from every FileUploader instance run one after
     * another, never in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Used for both the connect and the read timeout, 60 seconds each.
     */
    private static final int TIMEOUT_MS = 60000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WebFileDownloader downloader = new WebFileDownloader();
    private FileDownloadCallback downloadCallback;
    private JsonCallback<String> uploadCallback;

    public FileUploader setDownloadCallback(FileDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public FileUploader setUploadCallback(JsonCallback<String> uploadCallback) {
        this.uploadCallback = uploadCallback;
        return this;
    }

    /**
     * 把 url 下载到 filePath，带登录请求头；结果交给下载回调。
     */
    public void startDownload(String filePath, String url) {
        // Passes the download callback held at this moment; downloads run through
        // WebFileDownloader, not through the upload executor.
        downloader.prepare(url, downloadCallback).start(url, filePath, LoginHelper.getHeaders());
    }

    /**
     * 上传文件，表单里另带 fileName 字段。
     */
    public void upload(final String url, final String fileName, List<SubmitFileBean> files) {
        // Copies the list so later changes by the caller do not alter the parts being sent.
        final List<SubmitFileBean> parts = new ArrayList<>(files);
        // Captures the callback now, so calling setUploadCallback during an upload does not
        // redirect that upload's results.
        final JsonCallback<String> callback = uploadCallback;
        // onStart is posted to the main handler before the work is queued, so it runs before the
        // outcome and onFinish, which are posted later to the same handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(url);
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String raw;
                try {
                    raw = post(url, fileName, parts);
                } catch (final IOException e) {
                    // Connection, write and HTTP status errors all arrive here and are reported
                    // with code "-1" and an empty detail; when the exception has no message, its
                    // text is used instead.
                    deliverFailure(callback, "-1", e.getMessage() == null ? e.toString() : e.getMessage(), "", url);
                    return;
                }
                try {
                    // A reply that is not valid JSON, or is not a JSON object, throws here and is
                    // reported as "bad response" with the raw text as detail.
                    JsonObject object = new JsonParser().parse(raw).getAsJsonObject();
                    String code = string(object.get("code"));
                    String msg = string(object.get("msg"));
                    // Compares the code as text, so a numeric code also matches, e.g. {"code":0}
                    // gives "0" through string() and counts as success.
                    if ("0".equals(code)) {
                        deliverSuccess(callback, code, msg, string(object.get("data")), url);
                    } else {
                        // Any other code passes the server's msg, with the whole raw body as
                        // detail.
                        deliverFailure(callback, code, msg, raw, url);
                    }
                } catch (RuntimeException e) {
                    deliverFailure(callback, "-1", "bad response", raw, url);
                }
            }
        });
    }

    /**
     * Hands data to the callback twice, once as the raw text and once as the typed value, since
     * the result type is String.
     */
    private void deliverSuccess(final JsonCallback<String> callback, final String code, final String msg,
                                final String data, final Object tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(code, msg, data, data, tag);
                callback.onFinish(tag);
            }
        });
    }

    private void deliverFailure(final JsonCallback<String> callback, final String code, final String msg, final String raw,
                                final Object tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg, raw, tag);
                callback.onFinish(tag);
            }
        });
    }

    /**
     * Maps a missing or JSON-null field to "", a primitive to its text and an object or array to
     * its JSON text, e.g. {"data":{"id":1}} yields {"id":1} as a string.
     */
    private static String string(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static String post(String url, String fileName, List<SubmitFileBean> files) throws IOException {
        // A random UUID with its dashes removed gives a boundary of "----campus" followed by 32
        // hex digits.
        String boundary = "----campus" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Login headers are set after Content-Type, so a login header with the same name would
        // replace it.
        for (Map.Entry<String, String> header : LoginHelper.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try {
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                // The form opens with a plain fileName field; a null name is sent as an empty
                // value.
                writeLine(out, "--" + boundary);
                writeLine(out, "Content-Disposition: form-data; name=\"fileName\"");
                writeLine(out, "");
                writeLine(out, fileName == null ? "" : fileName);
                for (SubmitFileBean bean : files) {
                    File file = new File(bean.getFilePath());
                    writeLine(out, "--" + boundary);
                    // Each file becomes its own part, named by its key; the bean's file name is
                    // used when present, otherwise the file's own name on disk.
                    writeLine(out, "Content-Disposition: form-data; name=\"" + bean.getKeyName() + "\"; filename=\""
                            + (bean.getFileName() == null ? file.getName() : bean.getFileName()) + "\"");
                    writeLine(out, "Content-Type: application/octet-stream");
                    writeLine(out, "");
                    // Streams the file in 8 KB chunks rather than loading it whole; a missing file
                    // throws FileNotFoundException, which upload reports as a failure.
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // Ends the part's bytes with CRLF so that the next boundary line starts on a
                    // line of its own.
                    writeLine(out, "");
                }
                // The closing boundary carries the trailing "--" that marks the end of the form.
                writeLine(out, "--" + boundary + "--");
            }
            // The output stream is already closed here, so the whole request has been sent before
            // the status is read.
            int code = connection.getResponseCode();
            // A status of 400 or above is read from the error stream; a null stream becomes an
            // "HTTP <code>" failure.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            // The error body has been read, but the failure message is only the status, e.g. "HTTP
            // 500".
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Disconnects on every path, including exceptions thrown while writing or reading.
            connection.disconnect();
        }
    }

    private static void writeLine(DataOutputStream out, String line) throws IOException {
        // Writes each line as UTF-8 with a CRLF ending, the line break that multipart headers use.
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
