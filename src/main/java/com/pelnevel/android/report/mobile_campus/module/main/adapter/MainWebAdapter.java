/*
 * Embeds a single web page as one full-width vlayout section and handles files downloaded from
 * that page. The owner sets url, height and an optional scroll listener before the view is
 * created. onCreateViewHolder then builds and configures the web view, and onBindViewHolder loads
 * the url once and hooks the title adapter's add button to go back or reload. A download from the
 * page reaches WebDownloadListener, which asks the BaseActivity for storage permission before
 * calling handleDownload. handleDownload opens an already-saved file, or else hands the fetch to
 * startDownload with the page's cookie; startDownload opens the file when it finishes.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.report.baseapp.core.constant.path.FileConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download.WebFileDownloader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileNameUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileOpenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WebViewUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.report.mobile_campus.module.app.view.LightActivity;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsScrollWebView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内嵌网页适配器
 *
 */
public class MainWebAdapter extends DelegateAdapter.Adapter<MainWebAdapter.MainWebViewHolder> {

    /**
     * Title adapter of this section. Each bind installs its add-click listener so the button
     * drives the bound web view.
     */
    private MainGroupTitleAdapter titleAdapter;

    private String url;
    /**
     * Passed through DensityUtil2.dpToPx only when the view is created, so setHeight must come
     * before onCreateViewHolder. It is 0 until set.
     */
    private int height;
    private MainNewsScrollWebView.OnScrollStartListener scrollListener;
    /**
     * Created by the first download and reused for every later one.
     */
    private WebFileDownloader downloader;

    public MainWebAdapter(final MainGroupTitleAdapter titleAdapter) {
        this.titleAdapter = titleAdapter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one web view.
        return 1;
    }

    @Override
    public void onBindViewHolder(MainWebViewHolder holder, int position) {
        final MainNewsScrollWebView scrollWebView = (MainNewsScrollWebView) holder.itemView;
        // Loads only when the view has no url yet, so rebinding the same holder does not restart
        // the page or lose its history. A url set after that first load is not picked up by this
        // view.
        if (TextUtils.isEmpty(scrollWebView.getUrl())) {
            scrollWebView.setUrl(url);
            scrollWebView.loadUrl(url);
        }
        // Replaced on every bind, so the add button acts on the view bound last. It goes back one
        // page when the history allows, and otherwise reloads.
        titleAdapter.setOnAddClickListener(new MainGroupTitleAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View v, MainGroupTitleAdapter.MainGroupTitleType mainGroupTitleType) {
                if (scrollWebView.canGoBack()) {
                    scrollWebView.goBack();
                } else {
                    scrollWebView.reload();
                }
            }
        });
    }

    @Override
    public MainWebViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNewsScrollWebView webView = new MainNewsScrollWebView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, height));
        webView.setLayoutParams(layoutParams);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);//设置webView可以使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        WebViewUtil.configure(webView);
        webView.setVerticalScrollBarEnabled(false);

        webView.setFocusable(false);

        // Installs download, navigation and touch handling on the new view before it is handed to
        // the holder.
        setupWebView(context, webView);

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Attached only if a listener was set before this view was created. Setting one later does
        // not reach an existing view.
        if (scrollListener != null) {
            webView.setOnScrollStartListener(scrollListener);
        }
        return new MainWebViewHolder(webView);
    }

    /**
     * Keeps the adapter, context and web view, so that a granted permission can later reach
     * handleDownload with the same arguments.
     */
    class WebDownloadListener implements DownloadListener {

        final MainWebAdapter adapter;
        final Context context;
        final WebView view;

        WebDownloadListener(final MainWebAdapter adapter, final Context context, final WebView view) {
            this.adapter = adapter;
            this.context = context;
            this.view = view;
        }

        @Override
        public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                    final String mimetype, final long contentLength) {
            // The cast holds because setupWebView installs this listener only when the context is
            // a BaseActivity.
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.requestStoragePermission(new DownloadPermissionCallback(this, url, userAgent, contentDisposition, mimetype, contentLength));
        }

        /**
         * Carries the download arguments across the asynchronous permission request. Nothing is
         * downloaded unless onGranted runs.
         */
        class DownloadPermissionCallback extends PermissionCallback {

            private final WebDownloadListener listener;

            final String url;
            final String userAgent;
            final String contentDisposition;
            final String mimetype;
            final long contentLength;

            DownloadPermissionCallback(final WebDownloadListener webDownloadListener, final String url,
                                       final String userAgent, final String contentDisposition, final String mimetype,
                                       final long contentLength) {
                listener = webDownloadListener;
                this.url = url;
                this.userAgent = userAgent;
                this.contentDisposition = contentDisposition;
                this.mimetype = mimetype;
                this.contentLength = contentLength;
            }

            @Override
            public void onGranted(int requestCode, List<String> perms) {
                listener.adapter.handleDownload(listener.context, listener.view, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        }

    }

    void handleDownload(final Context context, final WebView view, final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // A null context ends the call quietly, before the page is stopped or any file is touched.
        if (context == null) {
            return;
        }
        view.stopLoading();
        // The name comes from the url and the Content-Disposition, then resolveFileName adjusts it
        // against the download directory path before use.
        String fileName = FileNameUtil.getFileName(url, contentDisposition);
        String path = FileConfig.DOWNLOAD_DIR + File.separator;
        fileName = FileNameUtil.resolveFileName(path, fileName);
        File folder = new File(FileConfig.DOWNLOAD_DIR);
        // If the directory is missing and cannot be created, the download is abandoned without any
        // message.
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }

        final File file = new File(folder, fileName);
        final Uri uri = Uri.parse(url);

        LogUtil.d(LightActivity.class, "待下载地址" + uri);

        // A file already saved under that name is opened instead of fetched again. A null intent
        // means no opener is known, and a missing handler activity is caught and reported with a
        // toast.
        if (file.exists()) {
            Intent intent = FileOpenUtil.getOpenIntent(file.getAbsolutePath());
            if (intent == null) {
                YBGToastUtil.showToast(context, "不支持打开", Toast.LENGTH_SHORT);
            } else {
                try {
                    ((BaseActivity) context).startActivityWithAnim(intent);
                } catch (final ActivityNotFoundException e) {
                    e.printStackTrace();
                    YBGToastUtil.showToast(context, "找不到与此类文件关联的应用", Toast.LENGTH_SHORT);
                }
            }
        } else {
            // Uses the cookie of the page currently shown, from view.getUrl, not of the download
            // url. No Cookie header is added when that cookie is empty.
            String cookie = CookieManager.getInstance().getCookie(view.getUrl());
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            startDownload(context, url, file.getAbsolutePath(), headers);
        }
    }

    private void startDownload(final Context context, String url, final String path, final Map<String, String> headers) {
        // Shows the loading dialog before the request starts; the dialog is dismissed in onFinish.
        DialogUtil.showLoading(context, false);
        if (downloader == null) {
            downloader = new WebFileDownloader();
        }
        downloader.prepare(url, new RequestCallback<File>() {
            @Override
            public void onFinish(Object requestBaseApi) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onStart(Object requestBaseApi) {
                super.onStart(requestBaseApi);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onFailure(int i, String err, String originErr, Object requestBaseApi) {
                // The error text from the callback is shown as is.
                ToastUtil2.show(context, err);
            }

            @Override
            public void onSuccess(File f, Object requestBaseApi) {
                ToastUtil2.show(context, "下载完成");
                // If the downloader saved the file somewhere else, it is renamed to the target
                // path so the open intent below looks at that path.
                if (!path.equals(f.getAbsolutePath())) {
                    f.renameTo(new File(path));
                }
                Intent intent = FileOpenUtil.getOpenIntent(path);
                if (intent == null) {
                    YBGToastUtil.showToast(context, "不支持打开", Toast.LENGTH_SHORT);
                } else {
                    try {
                        ((BaseActivity) context).startActivityWithAnim(intent);
                    } catch (final ActivityNotFoundException e) {
                        e.printStackTrace();
                        YBGToastUtil.showToast(context, "找不到与此类文件关联的应用", Toast.LENGTH_SHORT);
                    }
                }
            }
        }).start(url, path, headers);
    }


    static class MainWebViewHolder extends RecyclerView.ViewHolder {
        public MainWebViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 9 keeps this web view holder apart from the list sections' holders.
        return 9;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public void setScrollListener(final MainNewsScrollWebView.OnScrollStartListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Read only by onBindViewHolder, and only when the bound view has no url yet.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    private void setupWebView(final Context context, final WebView webView) {

        if (context instanceof BaseActivity) {
            webView.setDownloadListener(new WebDownloadListener(this, context, webView));
        }

        // Each link is loaded in this same view, and the base client's result is still returned.
        webView.setWebViewClient(new YBGWebViewClient(context) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        // 让网页自己处理滑动，不被外层列表拦截
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after the request lets the web view itself still receive and
                // handle the touch.
                WebView webView = (WebView) v;
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

}
