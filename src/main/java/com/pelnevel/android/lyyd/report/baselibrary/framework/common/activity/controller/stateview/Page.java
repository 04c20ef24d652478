/*
 * Enumerates the app's notice pages, each pairing a drawable resource with a string resource for a
 * state view, plus an optional extra message. Callers pick a constant, may attach text through
 * extra, then read the three values through the getters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * Description: 整个App的notify的页面集合
 */

public enum Page implements PageInfo {

    EMPTY(R.mipmap.no_report, R.string.empty),
    EMPTY_MSG(R.mipmap.empty_message, R.string.empty_messages),
    EMPTY_FOLLOW(R.mipmap.empty_fans, R.string.no_following),
    EMPTY_FAN(R.mipmap.empty_fans, R.string.no_follower),
    ERROR(R.mipmap.empty_error, R.string.error_page_tips_new),
    ERROR_RECORD_DELETED(R.mipmap.empty_error, R.string.inspection_delete_record),
    NETWORK_ERROR(R.mipmap.error_net, R.string.network_error_in_webview),
    EMPTY_SCORE(R.mipmap.empty_score, R.string.empty_score),
    EMPTY_LIBRARY(R.mipmap.empty_library, R.string.empty_library_report),
    EMPTY_EXAM_COMING(R.mipmap.empty_exam_comming, R.string.empty),
    EMPTY_EXAM_FINISH(R.mipmap.empty_exam_finish, R.string.empty),
    EMPTY_SEARCH_RESULT(R.mipmap.empty_search_result, R.string.empty_search_result);

    @DrawableRes
    private int drawable;
    @StringRes
    private int tipsId;
    /**
     * Held on the shared enum constant, so text set by extra stays visible to every later reader
     * of that constant until extra is called again; null until then.
     */
    private String extraMessage;

    Page(@DrawableRes int drawable, @StringRes int tipsId) {
        this.tipsId = tipsId;
        this.drawable = drawable;
    }

    /**
     * Returns the same constant so a caller can write Page.ERROR.extra(text) inline.
     */
    public Page extra(String extraMessageDS) {
        this.extraMessage = extraMessageDS;
        return this;
    }

    @DrawableRes
    public int getDrawable() {
        return this.drawable;
    }

    public String getExtraMessage() {
        return extraMessage;
    }


    @StringRes
    public int getTips() {
        return this.tipsId;
    }

}
