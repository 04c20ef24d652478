/*
 * Adds one row with a fixed layout and no data to a vlayout DelegateAdapter, laid out by a
 * single-item helper.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * Description:只显示一个空白项的adapter，用于做占位填充作用
 */
public class EmptyAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 4; //should be unique number
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_app_empty, parent, false);
        return new EmptyViewHolder(viewItem);
    }

    /**
     * Nothing to bind: the row's look comes entirely from its inflated layout.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Always exactly one placeholder row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * A holder with no fields, since the blank row is never updated.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
