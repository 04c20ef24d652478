/*
 * Supplies one fixed row for a vlayout DelegateAdapter section, laid out by a LinearLayoutHelper
 * and inflated from a static layout, so nothing is bound after inflation.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页面活动中心底部条目的适配器
 */
public class ActivityCenterBottomAdapter extends DelegateAdapter.Adapter<ActivityCenterBottomAdapter.BottomViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_activity_center_bottom, parent, false);
        return new BottomViewHolder(view);
    }

    /**
     * Left empty because the inflated layout carries no per-item data to fill in.
     */
    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so the row appears exactly once whenever this section is
        // added.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;// 定义每种消息的类型
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
