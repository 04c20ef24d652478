package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's WebSettings: the settings of one X5 web view, delegating to the
 * android.webkit.WebSettings of the system web view inside it. Settings the platform no longer
 * has (application cache, geolocation database path) are taken and dropped.
 */
public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { mSettings.setJavaScriptEnabled(flag); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { mSettings.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public void setDefaultTextEncodingName(String encoding) { mSettings.setDefaultTextEncodingName(encoding); }
    public void setUseWideViewPort(boolean use) { mSettings.setUseWideViewPort(use); }
    public void setLoadWithOverviewMode(boolean overview) { mSettings.setLoadWithOverviewMode(overview); }
    public void setAllowFileAccess(boolean allow) { mSettings.setAllowFileAccess(allow); }
    public String getUserAgentString() { return mSettings.getUserAgentString(); }
    public void setUserAgentString(String ua) { mSettings.setUserAgentString(ua); }
    public void setMixedContentMode(int mode) { mSettings.setMixedContentMode(mode); }
    public void setCacheMode(int mode) { mSettings.setCacheMode(mode); }
    /**
     * X5 hands this flag to its kernel; this stub ignores it, so no application cache is set up.
     */
    public void setAppCacheEnabled(boolean flag) { }
    public void setDomStorageEnabled(boolean flag) { mSettings.setDomStorageEnabled(flag); }
    public void setGeolocationEnabled(boolean flag) { mSettings.setGeolocationEnabled(flag); }
    /**
     * Ignored in this stub, unlike X5, which passes the path to its kernel; the platform
     * WebSettings no longer offers this setting.
     */
    public void setGeolocationDatabasePath(String databasePath) { }
    public void setMediaPlaybackRequiresUserGesture(boolean require) { mSettings.setMediaPlaybackRequiresUserGesture(require); }
    public void setTextZoom(int textZoom) { mSettings.setTextZoom(textZoom); }
    public void setBlockNetworkImage(boolean flag) { mSettings.setBlockNetworkImage(flag); }
    public void setSupportZoom(boolean support) { mSettings.setSupportZoom(support); }
    public void setBuiltInZoomControls(boolean enabled) { mSettings.setBuiltInZoomControls(enabled); }
    public void setDisplayZoomControls(boolean enabled) { mSettings.setDisplayZoomControls(enabled); }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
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
}
