/*
 * Lists the campus module's state pages, each pairing an image resource with a tip string resource
 * for the state view to show. None of them carries an extra message.
 */
package com.pelnevel.android.lyyd.base.base.statecontroller;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageInfo;

/**
 * State pages of the campus module, rendered by EmptyStateController.
 */
public enum CampusPage implements PageInfo {

    /**
     * Generic empty page, also used as the controller's default empty state.
     */
    EMPTY(R.mipmap.no_report, R.string.empty),
    EMPTY_NOTICE(R.mipmap.empty_message, R.string.empty_messages),
    /**
     * Generic error page, the controller's default error state.
     */
    ERROR(R.mipmap.empty_error, R.string.error_page_tips_new),
    ERROR_NETWORK(R.mipmap.error_net, R.string.network_error_in_webview);

    /**
     * Android resource ids; these are ints, not image data or text.
     */
    private final int drawable;
    private final int tips;

    CampusPage(int drawable, int tips) {
        this.drawable = drawable;
        this.tips = tips;
    }

    @Override
    public int getDrawable() {
        return drawable;
    }

    @Override
    public int getTips() {
        return tips;
    }

    @Override
    public String getExtraMessage() {
        // Null means no extra line is shown under the tip.
        return null;
    }
}
