package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's WebSettings: the settings of one X5 web view, delegating to the
 * android.webkit.WebSettings of the system web view inside it. Settings the platform no longer
 * has (application cache, geolocation database path) are kept here only.
 */
public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NORMAL = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings mSettings;
    private boolean mAppCacheEnabled;
    private String mAppCachePath;
    private String mGeolocationDatabasePath;
    private LayoutAlgorithm mLayoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { mSettings.setJavaScriptEnabled(flag); }
    public boolean getJavaScriptEnabled() { return mSettings.getJavaScriptEnabled(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { mSettings.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public void setDefaultTextEncodingName(String encoding) { mSettings.setDefaultTextEncodingName(encoding); }
    public String getDefaultTextEncodingName() { return mSettings.getDefaultTextEncodingName(); }
    public void setUseWideViewPort(boolean use) { mSettings.setUseWideViewPort(use); }
    public void setLoadWithOverviewMode(boolean overview) { mSettings.setLoadWithOverviewMode(overview); }
    public void setAllowFileAccess(boolean allow) { mSettings.setAllowFileAccess(allow); }
    public void setAllowContentAccess(boolean allow) { mSettings.setAllowContentAccess(allow); }
    @SuppressWarnings("deprecation")
    public void setAllowFileAccessFromFileURLs(boolean flag) { mSettings.setAllowFileAccessFromFileURLs(flag); }
    @SuppressWarnings("deprecation")
    public void setAllowUniversalAccessFromFileURLs(boolean flag) { mSettings.setAllowUniversalAccessFromFileURLs(flag); }
    public String getUserAgentString() { return mSettings.getUserAgentString(); }
    public void setUserAgentString(String ua) { mSettings.setUserAgentString(ua); }
    public void setUserAgent(String ua) { mSettings.setUserAgentString(ua); }
    public void setMixedContentMode(int mode) { mSettings.setMixedContentMode(mode); }
    public void setCacheMode(int mode) { mSettings.setCacheMode(mode); }
    public int getCacheMode() { return mSettings.getCacheMode(); }
    public void setAppCacheEnabled(boolean flag) { mAppCacheEnabled = flag; }
    public void setAppCachePath(String appCachePath) { mAppCachePath = appCachePath; }
    public void setAppCacheMaxSize(long appCacheMaxSize) { }
    public void setDatabaseEnabled(boolean flag) { mSettings.setDatabaseEnabled(flag); }
    public void setDomStorageEnabled(boolean flag) { mSettings.setDomStorageEnabled(flag); }
    public boolean getDomStorageEnabled() { return mSettings.getDomStorageEnabled(); }
    public void setGeolocationEnabled(boolean flag) { mSettings.setGeolocationEnabled(flag); }
    public void setGeolocationDatabasePath(String databasePath) { mGeolocationDatabasePath = databasePath; }
    public void setMediaPlaybackRequiresUserGesture(boolean require) { mSettings.setMediaPlaybackRequiresUserGesture(require); }
    public void setTextZoom(int textZoom) { mSettings.setTextZoom(textZoom); }
    public int getTextZoom() { return mSettings.getTextZoom(); }
    public void setBlockNetworkImage(boolean flag) { mSettings.setBlockNetworkImage(flag); }
    public void setLoadsImagesAutomatically(boolean flag) { mSettings.setLoadsImagesAutomatically(flag); }
    public void setSupportZoom(boolean support) { mSettings.setSupportZoom(support); }
    public void setBuiltInZoomControls(boolean enabled) { mSettings.setBuiltInZoomControls(enabled); }
    public void setDisplayZoomControls(boolean enabled) { mSettings.setDisplayZoomControls(enabled); }
    public void setSupportMultipleWindows(boolean support) { mSettings.setSupportMultipleWindows(support); }
    public void setDefaultFontSize(int size) { mSettings.setDefaultFontSize(size); }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        mLayoutAlgorithm = l;
        android.webkit.WebSettings.LayoutAlgorithm system;
        switch (l) {
            case NORMAL:
                system = android.webkit.WebSettings.LayoutAlgorithm.NORMAL;
                break;
            case SINGLE_COLUMN:
                // SINGLE_COLUMN is gone from the platform; text autosizing is its nearest.
                system = android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
                break;
            default:
                system = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
                break;
        }
        mSettings.setLayoutAlgorithm(system);
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return mLayoutAlgorithm;
    }
}
