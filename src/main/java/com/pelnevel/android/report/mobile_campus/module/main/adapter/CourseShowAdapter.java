/*
 * Fills one row of a vlayout section, laid out by a LinearLayoutHelper, with a CourseShowView that
 * is built in code. setData stores a SubModuleListBean and refreshes the row. Each bind passes
 * that bean to the view. Item clicks inside the view are relayed to the optional
 * CourseClickListener.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.CourseShowView;

/**
 * 课程展示模块的适配器
 */
public class CourseShowAdapter extends DelegateAdapter.Adapter<CourseShowAdapter.CourseViewHolder> {

    /**
     * Stays null until setData runs, and is passed to the view as it is.
     */
    private ZhyBean.CenterBean.SubModuleListBean data;
    /**
     * Checked at click time, so a listener set after binding still receives clicks.
     */
    CourseClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;//课程表的占位个数
    }

    @Override
    public void onBindViewHolder(CourseViewHolder courseViewHolder, final int position) {
        CourseShowView view = (CourseShowView) courseViewHolder.itemView;
        // The same bean is given to the single row every time it is bound.
        view.setData(data);
        // The inner position parameter shadows the adapter position; the value relayed is the one
        // CourseShowView reports.
        view.setOnItemClickListener(new CourseShowView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // Every holder wraps a CourseShowView, which the cast in onBindViewHolder relies on.
        return new CourseViewHolder(new CourseShowView(context));
    }

    @Override
    public int getItemViewType(int position) {
        return 5;// 定义每种消息的类型
    }

    public void setData(ZhyBean.CenterBean.SubModuleListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {

        public CourseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CourseClickListener {
        /**
         * The int is the index CourseShowView passes to its own item-click callback.
         */
        void onItemClick(View v, int second);
    }
}
