/*
 * Wraps one StudentStyleView as a single-item section of a vlayout DelegateAdapter. setSubModule
 * stores a SubModuleListBean and refreshes the row. onBindViewHolder then passes the bean to the
 * view and installs a relay that sends the view's item clicks, with their view and position, to
 * the optional StudentStyleItemClickListener.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.StudentStyleView;

/**
 * 学生风采
 */
public class StudentStyleAdapter extends DelegateAdapter.Adapter<StudentStyleAdapter.StudentStyleHolder> {
    /**
     * Handed unchanged to the view on every bind; it is null until setSubModule runs.
     */
    private ZhyBean.CenterBean.SubModuleListBean subModule;
    StudentStyleItemClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public StudentStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view is built in code, so the holder keeps no child references and binding casts
        // itemView back to StudentStyleView.
        StudentStyleHolder holder = new StudentStyleHolder(new StudentStyleView(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(StudentStyleHolder holder, final int position) {
        StudentStyleView view = (StudentStyleView) holder.itemView;
        view.setData(subModule);
        // The inner position shadows the bind position; it comes from the view's own items, while
        // the adapter row is always 0.
        view.setOnItemClickListener(new StudentStyleView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at click time, so it may be set after binding.
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 5, the same value as CenterNewsAdapter and OfficeHallAdapter.
        return 5;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public void setSubModule(ZhyBean.CenterBean.SubModuleListBean subModule) {
        this.subModule = subModule;
        // Rebinds the single row so the view receives the new bean.
        notifyDataSetChanged();
    }

    public void setListener(StudentStyleItemClickListener listener) {
        this.listener = listener;
    }

    static class StudentStyleHolder extends RecyclerView.ViewHolder {
        public StudentStyleHolder(View itemView) {
            super(itemView);
        }
    }

    public interface StudentStyleItemClickListener {
        void onItemClick(View view, int position);
    }
}
