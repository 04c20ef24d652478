package com.pelnevel.android.lyyd.base.base.statecontroller;

import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * State controller of the campus pages: CampusPage.EMPTY / CampusPage.ERROR by default, and the
 * error page's retry goes to the RetryListener given at construction.
 */
public class EmptyStateController extends StateController<CampusPage> {

    /**
     * Called when the retry button of the error page is clicked.
     */
    public interface RetryListener {
        void onClick(View v);
    }

    private final RetryListener retryListener;

    public EmptyStateController(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected PageInfo defaultEmptyPage() {
        return CampusPage.EMPTY;
    }

    @Override
    protected PageInfo defaultErrorPage() {
        return CampusPage.ERROR;
    }

    @Override
    public void renderError(MultiStateView stateView, PageInfo pageInfo) {
        super.renderError(stateView, pageInfo);
        if (retryListener != null) {
            setRetryListener(stateView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryListener.onClick(v);
                }
            });
        }
    }
}
