package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

/**
 * 资讯子模块：标题、"更多"（回报 -1）与资讯列表。
 */
public class CenterNewsView extends ZhySectionView {
    private final NewsItemAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public CenterNewsView(Context context) {
        super(context, false);
        adapter = new NewsItemAdapter(context);
        adapter.setOnNewsItemClickListener((view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        recyclerView.setAdapter(adapter);
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, -1);
            }
        });
    }

    /** colors 以逗号分隔，第三项为分割线颜色 */
    public void setColor(String colors) {
        if (!TextUtils.isEmpty(colors)) {
            String[] strs = colors.split(",");
            if (strs.length > 2) {
                adapter.setLineColor(strs[2]);
            }
        }
    }

    public void setData(ZhyBean.CenterBean.SubModuleListBean subModule) {
        titleView.setText(subModule == null || subModule.getName() == null ? "" : subModule.getName());
        adapter.setNewsList(subModule == null ? null : subModule.getNews());
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener extends ZhySectionView.OnItemClickListener {
    }
}
