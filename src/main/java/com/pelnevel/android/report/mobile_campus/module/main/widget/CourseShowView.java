package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程横幅：子模块名称 + 横向图片条。
 */
public class CourseShowView extends ZhySectionView {
    private final BannerListAdapter adapter = new BannerListAdapter();
    private OnItemClickListener onItemClickListener;

    public CourseShowView(Context context) {
        super(context, true);
        recyclerView.setAdapter(adapter);
        adapter.setListener((v, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    public void setData(ZhyBean.CenterBean.SubModuleListBean subModule) {
        titleView.setText(subModule == null || subModule.getName() == null ? "" : subModule.getName());
        List<String[]> items = new ArrayList<>();
        if (subModule != null && subModule.getCourseBanner() != null) {
            for (ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean b : subModule.getCourseBanner()) {
                items.add(new String[]{b.getName(), b.getImage()});
            }
        }
        adapter.setItems(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener extends ZhySectionView.OnItemClickListener {
    }
}
