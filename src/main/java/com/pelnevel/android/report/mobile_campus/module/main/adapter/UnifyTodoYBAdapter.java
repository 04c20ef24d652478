/*
 * The completed to-do list. It has the same rows as the base adapter, but the unread dot is always
 * hidden.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

import java.util.List;

/**
 * 统一待办的“已办”列表：不显示未读状态。
 */
public class UnifyTodoYBAdapter extends UnifyTodoBaseAdapter {

    public UnifyTodoYBAdapter(Context context, List<MainList.Data16Bean.SourceCodeBean> sourceCodes) {
        super(context, sourceCodes);
    }

    @Override
    protected boolean showUnread(UnifyTodoBean bean) {
        // The dot is hidden whatever the item's unRead value.
        return false;
    }
}
