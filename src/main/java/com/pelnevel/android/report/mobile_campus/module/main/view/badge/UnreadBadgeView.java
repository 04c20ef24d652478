package com.pelnevel.android.report.mobile_campus.module.main.view.badge;

import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;

import java.util.ArrayList;

/**
 * 主界面底部标签的未读角标：加载未读数，分发给各页面，并控制首页红点。
 */
public interface UnreadBadgeView {
    /** 从服务器重新加载未读数 */
    void loadUnreadNum();

    /** 首页标签的红点 */
    void setMainDot(boolean show);

    /** 最近一次加载到的未读数，从未加载时为空列表 */
    ArrayList<UnreadNum> getUnreadNums();

    void addUnreadListener(UnreadListener listener);
}
