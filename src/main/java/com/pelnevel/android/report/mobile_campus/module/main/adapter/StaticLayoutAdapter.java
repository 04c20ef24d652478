/*
 * Shows one fixed layout, inflated from the resource id passed to the constructor, as a
 * single-item section with nothing to bind. The view type it reports is whatever setViewType last
 * set, which is 0 by default.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 空View的Adapter
 */
public class StaticLayoutAdapter extends DelegateAdapter.Adapter<StaticLayoutAdapter.StaticLayoutHolder> {
    /**
     * Created once, so onCreateLayoutHelper returns the same helper on every call.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    /**
     * Inflated afresh for each holder that onCreateViewHolder creates.
     */
    private int layoutId;
    private int viewType;

    public StaticLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public StaticLayoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StaticLayoutHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(StaticLayoutHolder holder, int position) {
        //empty
    }

    /**
     * No notify follows; the value is read each time getItemViewType is called.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class StaticLayoutHolder extends RecyclerView.ViewHolder {
        StaticLayoutHolder(View itemView) {
            super(itemView);
        }
    }
}
