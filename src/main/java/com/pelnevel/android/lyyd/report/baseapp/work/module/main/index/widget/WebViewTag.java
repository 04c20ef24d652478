/*
 * Marker stored as a card root view's tag, holding the card's fixed position and entity plus a
 * mutable load state that CampusWebViewClient.apply overwrites with one of the three STATE
 * constants.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;

/**
 * 首页网页卡片的标记（放在卡片根视图的 tag 里）：卡片位置、加载状态与卡片数据。
 */
public class WebViewTag {
    /** 加载状态：加载中、已显示、出错 */
    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_ERROR = 3;

    private final int position;
    private int state;
    private final GetHomePageListEntity entity;

    public WebViewTag(int position, int state, GetHomePageListEntity entity) {
        this.position = position;
        this.state = state;
        this.entity = entity;
    }

    public void setState(int state) {
        this.state = state;
    }
}
