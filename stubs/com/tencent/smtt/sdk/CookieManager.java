package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's CookieManager: the cookie store of the X5 web views, delegating to
 * android.webkit.CookieManager.
 */
public class CookieManager {

    private static CookieManager sInstance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public boolean acceptCookie() {
        return system().acceptCookie();
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        system().setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        system().setCookie(url, value, callback == null ? null : callback::onReceiveValue);
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }

    public boolean hasCookies() {
        return system().hasCookies();
    }

    @SuppressWarnings("deprecation")
    public void removeSessionCookie() {
        system().removeSessionCookie();
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        system().removeSessionCookies(callback == null ? null : callback::onReceiveValue);
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        system().removeAllCookie();
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        system().removeAllCookies(callback == null ? null : callback::onReceiveValue);
    }

    @SuppressWarnings("deprecation")
    public void removeExpiredCookie() {
        system().removeExpiredCookie();
    }

    public void flush() {
        system().flush();
    }
}
