package com.pelnevel.android.report.mobile_campus.module.main.view.badge;

import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;

import java.util.ArrayList;

/**
 * 未读数更新的监听。
 */
public interface UnreadListener {
    void onUnreadChanged(ArrayList<UnreadNum> nums);
}
