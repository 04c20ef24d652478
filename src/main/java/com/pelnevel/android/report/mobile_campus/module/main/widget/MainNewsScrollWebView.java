package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 首页内嵌新闻网页：记住要加载的地址，手指开始在页内滑动时通知一次 OnScrollStartListener。
 */
public class MainNewsScrollWebView extends WebView {
    private String url;
    private OnScrollStartListener onScrollStartListener;
    private boolean scrolling;

    public MainNewsScrollWebView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url != null ? url : super.getUrl();
    }

    public void setOnScrollStartListener(OnScrollStartListener listener) {
        this.onScrollStartListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !scrolling) {
            scrolling = true;
            if (onScrollStartListener != null) {
                onScrollStartListener.onScrollStart();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrolling = false;
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollStartListener {
        void onScrollStart();
    }
}
