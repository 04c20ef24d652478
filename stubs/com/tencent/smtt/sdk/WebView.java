package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for Tencent X5's WebView: like the real one a FrameLayout, here holding a system
 * android.webkit.WebView that does the work. Calls are delegated to it, and its client and
 * chrome events are forwarded to the X5 WebViewClient / WebChromeClient set on this view.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView mSysWebView;
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;
    private WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSysWebView = new android.webkit.WebView(context);
        addView(mSysWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Like X5, a fresh view loads pages inside itself rather than in an external browser.
        setWebViewClient(new WebViewClient());
    }

    android.webkit.WebView getSystemWebView() {
        return mSysWebView;
    }

    /** The view that draws the pages (the system web view here). */
    public View getView() {
        return mSysWebView;
    }

    /** The X5 core extension; null because this stand-in runs on the system web view. */
    public Object getX5WebViewExtension() {
        return null;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public synchronized WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mSysWebView.getSettings());
        }
        return mSettings;
    }

    // ------------------------------------------------------------ loading

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mSysWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void postUrl(String url, byte[] postData) {
        mSysWebView.postUrl(url, postData);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mSysWebView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        mSysWebView.evaluateJavascript(script, resultCallback == null ? null : resultCallback::onReceiveValue);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mSysWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mSysWebView.removeJavascriptInterface(name);
    }

    public void reload() {
        mSysWebView.reload();
    }

    public void stopLoading() {
        mSysWebView.stopLoading();
    }

    // ------------------------------------------------------------ history and state

    public boolean canGoBack() {
        return mSysWebView.canGoBack();
    }

    public void goBack() {
        mSysWebView.goBack();
    }

    public boolean canGoForward() {
        return mSysWebView.canGoForward();
    }

    public void goForward() {
        mSysWebView.goForward();
    }

    public void clearHistory() {
        mSysWebView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mSysWebView.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        mSysWebView.clearFormData();
    }

    public String getUrl() {
        return mSysWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mSysWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mSysWebView.getTitle();
    }

    public Bitmap getFavicon() {
        return mSysWebView.getFavicon();
    }

    public int getProgress() {
        return mSysWebView.getProgress();
    }

    public int getContentHeight() {
        return mSysWebView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return mSysWebView.getScale();
    }

    public int getWebScrollX() {
        return mSysWebView.getScrollX();
    }

    public int getWebScrollY() {
        return mSysWebView.getScrollY();
    }

    public void setInitialScale(int scaleInPercent) {
        mSysWebView.setInitialScale(scaleInPercent);
    }

    public void onPause() {
        mSysWebView.onPause();
    }

    public void onResume() {
        mSysWebView.onResume();
    }

    public void pauseTimers() {
        mSysWebView.pauseTimers();
    }

    public void resumeTimers() {
        mSysWebView.resumeTimers();
    }

    public void destroy() {
        removeAllViews();
        mSysWebView.destroy();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (mSysWebView != null) {
            mSysWebView.setBackgroundColor(color);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (mSysWebView != null) {
            mSysWebView.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (mSysWebView != null) {
            mSysWebView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    // ------------------------------------------------------------ clients

    public void setDownloadListener(final DownloadListener listener) {
        mSysWebView.setDownloadListener(listener == null ? null : listener::onDownloadStart);
    }

    public WebViewClient getWebViewClient() {
        return mClient;
    }

    public WebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public void setWebViewClient(final WebViewClient client) {
        mClient = client;
        if (client == null) {
            mSysWebView.setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        mSysWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return request.getUrl();
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return request.isForMainFrame();
                    }

                    @Override
                    public boolean hasGesture() {
                        return request.hasGesture();
                    }

                    @Override
                    public String getMethod() {
                        return request.getMethod();
                    }

                    @Override
                    public Map<String, String> getRequestHeaders() {
                        return request.getRequestHeaders();
                    }
                });
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                client.onLoadResource(WebView.this, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, final SslError error) {
                client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                    @Override
                    public int getPrimaryError() {
                        return error.getPrimaryError();
                    }

                    @Override
                    public String getUrl() {
                        return error.getUrl();
                    }
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        mChromeClient = client;
        if (client == null) {
            mSysWebView.setWebChromeClient(null);
            return;
        }
        mSysWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
                client.onReceivedIcon(WebView.this, icon);
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                client.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView,
                                             final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams params) {
                return client.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                        new WebChromeClient.FileChooserParams() {
                            @Override
                            public int getMode() {
                                return params.getMode();
                            }

                            @Override
                            public String[] getAcceptTypes() {
                                return params.getAcceptTypes();
                            }

                            @Override
                            public boolean isCaptureEnabled() {
                                return params.isCaptureEnabled();
                            }

                            @Override
                            public CharSequence getTitle() {
                                return params.getTitle();
                            }

                            @Override
                            public String getFilenameHint() {
                                return params.getFilenameHint();
                            }

                            @Override
                            public Intent createIntent() {
                                return params.createIntent();
                            }
                        });
            }
        });
    }
}
