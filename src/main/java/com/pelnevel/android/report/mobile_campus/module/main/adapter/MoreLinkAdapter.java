/*
 * Adds one "more" row below a home-page module and forwards taps on its text to a listener set
 * with setOnClickListener. The listener is looked up when the tap happens, so it may be set before
 * or after the row is bound.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 首页模块底部的“查看更多”一行，点击交给 setOnClickListener 设置的监听。
 */
public class MoreLinkAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private View.OnClickListener onClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(0xFFFFFFFF);
        return helper;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_more, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the tvMore view reacts, not the whole row; the wrapper listener is rebuilt on each
        // bind.
        holder.itemView.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row, even when no listener is set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type shared by every instance.
        return 23;
    }
}
