/*
 * Wraps one OfficeHallView as a single-item section of a vlayout DelegateAdapter. setSubModule
 * stores a SubModuleListBean and refreshes the row. onBindViewHolder then hands the bean to the
 * view and installs a relay that forwards item clicks, with their view and position, to the
 * optional OfficeHallItemClickListener.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.OfficeHallView;

/**
 * 办事大厅
 */
public class OfficeHallAdapter extends DelegateAdapter.Adapter<OfficeHallAdapter.OfficeHallHolder> {
    /**
     * Passed unchanged to the view on every bind; it is null until setSubModule runs.
     */
    private ZhyBean.CenterBean.SubModuleListBean subModule;
    OfficeHallItemClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public OfficeHallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view is built in code, so the holder keeps no child references and binding casts
        // itemView back to OfficeHallView.
        OfficeHallHolder holder = new OfficeHallHolder(new OfficeHallView(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(OfficeHallHolder holder, final int position) {
        OfficeHallView view = (OfficeHallView) holder.itemView;
        view.setData(subModule);
        // The inner position shadows the bind position; it comes from the view's own items, not
        // from the adapter row, which is always 0.
        view.setOnItemClickListener(new OfficeHallView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // The listener is read at click time, so it can be set or replaced after
                    // binding.
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 5, a value shared with CenterNewsAdapter and StudentStyleAdapter.
        return 5;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        // Rebinds the single row so the view receives the new data.
        notifyDataSetChanged();
    }

    public void setListener(OfficeHallItemClickListener listener) {
        this.listener = listener;
    }

    static class OfficeHallHolder extends RecyclerView.ViewHolder {
        public OfficeHallHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OfficeHallItemClickListener {
        void onItemClick(View view, int position);
    }
}
