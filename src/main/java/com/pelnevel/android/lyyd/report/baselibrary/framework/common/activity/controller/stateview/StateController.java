package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * Switches a MultiStateView between content, loading, empty and error and fills the state page
 * from a PageInfo. T is the page type the controller is made for (BaseFragment checks it); a null
 * page falls back to the controller's defaults.
 */
public abstract class StateController<T extends PageInfo> {

    /** 空页面默认内容 */
    protected abstract PageInfo defaultEmptyPage();

    /** 错误页面默认内容 */
    protected abstract PageInfo defaultErrorPage();

    /**
     * 显示空页面
     */
    public void render(MultiStateView stateView, PageInfo pageInfo) {
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
        fill(stateView.getView(MultiStateView.ViewState.EMPTY), pageInfo != null ? pageInfo : defaultEmptyPage());
    }

    public void renderError(MultiStateView stateView, PageInfo pageInfo) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
        fill(stateView.getView(MultiStateView.ViewState.ERROR), pageInfo != null ? pageInfo : defaultErrorPage());
    }

    public void renderLoading(MultiStateView stateView, PageInfo pageInfo) {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    public void renderContent(MultiStateView stateView, PageInfo pageInfo) {
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * Sets the click listener of the error page's retry button (and of the page itself when the
     * layout has no button).
     */
    public void setRetryListener(MultiStateView stateView, View.OnClickListener listener) {
        View errorView = stateView.getView(MultiStateView.ViewState.ERROR);
        if (errorView == null) {
            return;
        }
        View retry = errorView.findViewById(R.id.state_retry);
        (retry != null ? retry : errorView).setOnClickListener(listener);
    }

    protected void fill(View stateView, PageInfo pageInfo) {
        if (stateView == null || pageInfo == null) {
            return;
        }
        ImageView image = (ImageView) stateView.findViewById(R.id.state_image);
        TextView tips = (TextView) stateView.findViewById(R.id.state_tips);
        TextView extra = (TextView) stateView.findViewById(R.id.state_extra);
        if (image != null && pageInfo.getDrawable() != 0) {
            image.setImageResource(pageInfo.getDrawable());
        }
        if (tips != null && pageInfo.getTips() != 0) {
            tips.setText(pageInfo.getTips());
        }
        if (extra != null) {
            String message = pageInfo.getExtraMessage();
            extra.setText(message == null ? "" : message);
            extra.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
