package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

/**
 * What a state page (empty / error) shows: an image, a tip text and an optional extra message.
 */
public interface PageInfo {

    int getDrawable();

    int getTips();

    String getExtraMessage();
}
