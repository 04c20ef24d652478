/*
 * Shows a sub-module card whose list is a four-column app grid. setData puts the sub-module name
 * in the header and passes its app list to the grid adapter. A click on an app is passed on to
 * whatever listener is set when the click happens.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.pelnevel.android.report.mobile_campus.module.main.adapter.OfficeHallItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

/**
 * 全部应用（办事大厅）：子模块名称 + 四列应用网格。
 */
public class OfficeHallView extends ZhySectionView {
    private final OfficeHallItemAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public OfficeHallView(Context context) {
        // false makes the base build a vertical linear layout manager, which the next line
        // replaces with the grid.
        super(context, false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new OfficeHallItemAdapter(context);
        // Clicks go through the field, so a listener set after construction still gets them; with
        // no listener set, clicks are dropped.
        adapter.setOnOfficeHallItemClickListener((view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setData(ZhyBean.CenterBean.SubModuleListBean subModule) {
        titleView.setText(subModule == null || subModule.getName() == null ? "" : subModule.getName());
        // A null sub-module hands the adapter a null list, which clears the grid on the next
        // redraw.
        adapter.setAppList(subModule == null ? null : subModule.getAllApps());
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener extends ZhySectionView.OnItemClickListener {
    }
}
