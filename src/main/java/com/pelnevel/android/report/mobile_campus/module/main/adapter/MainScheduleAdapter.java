/*
 * Lists schedule entries in a vlayout section, each shown as a MainScheduleView row numbered from
 * 1. The title and place fields are chosen by the entry's TASK_TYPE: course entries use their
 * course fields, and all others use TITLE and ADDRESS. setItems replaces the list and refreshes
 * it. A row click sends the view, the entry and its position to the optional listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainScheduleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页接口 --- 日程适配器
 */
public class MainScheduleAdapter extends DelegateAdapter.Adapter<MainScheduleAdapter.ScheduleViewHolder> {

    /**
     * Starts as an empty list, so counting and binding work before setItems is called.
     */
    private List<MainList.Data1Bean> items = new ArrayList<>();
    private ItemClickListener<MainList.Data1Bean> listener;

    @Override

    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    public MainList.Data1Bean getItem(int position) {
        // No bounds check is done; positions come from the range given by getItemCount.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        MainScheduleView view = new MainScheduleView(context);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder scheduleViewHolder, final int position) {
        MainScheduleView view = (MainScheduleView) scheduleViewHolder.itemView;
        final MainList.Data1Bean item = getItem(position);

        //数据设置
        String title = null;
        String address = null;
        // TASK_TYPE must not be null, because a switch on a null String throws
        // NullPointerException. Every value except "course" and "customCourse", including unknown
        // ones, falls to the TITLE/ADDRESS branch.
        switch (item.TASK_TYPE) {
            case "oa_customSchedule":
            case "customSchedule":
            default:
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "oa_mymeeting":
            case "mymeeting":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "oa_weekPlan":
            case "weekPlan":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "course":
            case "customCourse":
                // Course entries take their name from KCMC and their place from SKDD, not from
                // TITLE and ADDRESS.
                title = item.KCMC;
                address = item.SKDD;
                break;
        }
        // Rows are numbered from one, so the third entry (position 2) shows "3".
        view.setData(String.valueOf(position + 1), title, address);

        //点击事件设置
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, getItem(position), position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 4;// 定义每种消息的类型
    }

    /**
     * 设置数据
     */
    public void setItems(List<MainList.Data1Bean> datas) {
        items = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setListener(ItemClickListener<MainList.Data1Bean> listener) {
        this.listener = listener;
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public ScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
