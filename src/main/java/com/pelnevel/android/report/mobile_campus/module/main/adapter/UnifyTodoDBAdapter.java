/*
 * The pending to-do list. Rows whose unRead is the string "0" show the unread dot, and
 * refreshStatus clears it for one row.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

import java.util.List;

/**
 * 统一待办的“待办”列表：未读（unRead 为 "0"）的待办带红点，refreshStatus 标为已读。
 */
public class UnifyTodoDBAdapter extends UnifyTodoBaseAdapter {

    public UnifyTodoDBAdapter(Context context, List<MainList.Data16Bean.SourceCodeBean> sourceCodes) {
        super(context, sourceCodes);
    }

    @Override
    protected boolean showUnread(UnifyTodoBean bean) {
        // Only an exact "0" counts as unread; null or any other value hides the dot.
        return "0".equals(bean.getUnRead());
    }

    /** 第 position 条已读：去掉红点 */
    public void refreshStatus(int position) {
        // Out-of-range positions are ignored. Setting "1" changes the bean object itself, which is
        // also held in the list that was passed to setDatas.
        if (position >= 0 && position < datas.size()) {
            datas.get(position).setUnRead("1");
            notifyDataSetChanged();
        }
    }
}
