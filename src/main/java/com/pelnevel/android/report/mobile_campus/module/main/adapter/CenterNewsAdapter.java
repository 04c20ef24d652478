/*
 * Shows one center sub-module as a single CenterNewsView row within a vlayout DelegateAdapter.
 * setColor and setSubModule store values that onBindViewHolder hands to the view, color first and
 * then data. Only setSubModule triggers a refresh, so a color change made on its own appears at
 * the next bind. Item clicks inside the view are relayed, with their view and position, to the
 * optional CenterNewsItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterNewsView;

public class CenterNewsAdapter extends DelegateAdapter.Adapter<CenterNewsAdapter.CenterNewsHolder> {
    /**
     * Passed unchanged to the view on every bind; it is null until setSubModule runs.
     */
    private ZhyBean.CenterBean.SubModuleListBean subModule;
    /**
     * Given to the view as text without parsing here; a null value is forwarded as it is.
     */
    private String color;
    CenterNewsItemClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public CenterNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view is built in code, so the holder keeps no child references and binding casts
        // itemView back to CenterNewsView.
        CenterNewsHolder holder = new CenterNewsHolder(new CenterNewsView(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(CenterNewsHolder holder, final int position) {
        CenterNewsView view = (CenterNewsView) holder.itemView;
        view.setColor(color);
        view.setData(subModule);
        // The inner position comes from the view's own items, not from the adapter row, which is
        // always 0.
        view.setOnItemClickListener(new CenterNewsView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at click time, so it can be set or replaced after binding.
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 5, the same value that OfficeHallAdapter and StudentStyleAdapter return.
        return 5;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setColor(String color) {
        // Does not notify the adapter. Call it before setSubModule, whose notifyDataSetChanged
        // then binds both values together.
        this.color = color;
    }

    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        notifyDataSetChanged();
    }

    public void setListener(CenterNewsItemClickListener listener) {
        this.listener = listener;
    }

    static class CenterNewsHolder extends RecyclerView.ViewHolder {
        public CenterNewsHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CenterNewsItemClickListener {
        void onItemClick(View view, int position);
    }

}
