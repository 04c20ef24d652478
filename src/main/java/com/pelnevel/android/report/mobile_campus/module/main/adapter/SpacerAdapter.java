/*
 * Adds one empty row between home-page modules in a vlayout DelegateAdapter. It is a single-item
 * section laid out by a SingleLayoutHelper, and it inflates a spacer layout and binds nothing to
 * it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 首页模块之间的空白间隔（一行，无内容）。
 */
public class SpacerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A SingleLayoutHelper lays out exactly one item, which matches getItemCount returning 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // spacer view. attachToRoot is false because the RecyclerView adds the view itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_spacer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so onCreateViewHolder never needs to
        // check viewType.
        return 21;
    }
}
