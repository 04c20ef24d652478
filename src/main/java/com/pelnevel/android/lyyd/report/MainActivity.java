/*
 * Hosts a single WebView with JavaScript on, loading a page whose address ServerConstant.url
 * builds from a test path. Its WebViewClient checks each resource request and serves a bundled
 * asset script in place of one fixed jQuery script URL. Every other request gets the default
 * handling.
 */
package com.pelnevel.android.lyyd.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WebViewUtil;
import com.pelnevel.android.lyyd.report.mobile.dlhl.R;

import java.io.IOException;

public class MainActivity extends Activity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = (WebView) findViewById(R.id.wv1);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebViewUtil.configure(webView);
        // 让页面可以显示弹出框 webView背后的方法
        webView.setWebChromeClient(new WebChromeClient());
        // 禁止垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Below Honeycomb the method returns null without looking at the URL.
                WebResourceResponse response = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    response =super.shouldInterceptRequest(view, url);
                    // The match is by substring, so any URL containing that jQuery path is served
                    // the asset "index.js" as UTF-8 JavaScript.
                    if(url.contains("http://cdn.bootcss.com/jquery/1.11.2/jquery.min.js")){
                        try {
                            response = new WebResourceResponse("text/javascript", "UTF-8",getAssets().open("index.js"));
                        } catch (IOException e) {
                            // If the asset cannot be opened, the default response from super is
                            // kept.
                            e.printStackTrace();
                        }
                    }
                }
                return response;
            }
        });
        webView.loadUrl(ServerConstant.url("/mobileapi/html/test"));
    }

    public void tiaozhuanToSecond(View view) {
    }

}
