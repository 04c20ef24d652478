/*
 * Binds one center-module row inside a vlayout DelegateAdapter. setCenter stores a
 * ZhyBean.CenterBean and refreshes the row, and onBindViewHolder then copies its colors, icon,
 * name, description, quick apps and quick news into a CenterModuleView built in code. The colors
 * string is split on commas, and each position feeds a different part of the view; the news colors
 * are applied only when news items exist. Child clicks from the view are forwarded through the
 * optional CenterModuleClickListener, which is looked up when the click happens.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleView;

import java.util.List;

/**
 * 中心模块Adapter
 */
public class CenterModuleAdapter extends DelegateAdapter.Adapter<CenterModuleAdapter.CenterModuleHolder> {
    /**
     * Source of every bound value. onBindViewHolder reads it without a null check, so setCenter
     * must run before the row is bound.
     */
    private ZhyBean.CenterBean center = null;
    /**
     * Read when a child is clicked rather than when the row is bound, so setting it after binding
     * still takes effect.
     */
    CenterModuleClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public CenterModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The item view is created in code rather than inflated, so the holder caches no child
        // views and binding casts itemView back to CenterModuleView.
        CenterModuleHolder holder = new CenterModuleHolder(new CenterModuleView(context));
        return holder;
    }


    /**
     * colors 以逗号分隔, 依次为: 背景色, 资讯背景色, 资讯分割线颜色
     */
    @Override
    public void onBindViewHolder(CenterModuleHolder holder, int position) {
        CenterModuleView view = (CenterModuleView) holder.itemView;
        String colors = center.getColors();

        if (!TextUtils.isEmpty(colors)) {
            // split drops trailing empty strings, so a value of "," yields zero entries and the
            // length check skips the background. Only this first entry goes through
            // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
            String[] strs = colors.split(",");
            if (strs != null && strs.length > 0) view.setRlBack(Color.parseColor(strs[0]));
        }
        view.setTitleImage(center.getIcon());
        view.setTitle(center.getName());
        view.setDescription(center.getDescription());
        view.setQuickApps(center.getQuickApps());
        List<ZhyBean.CenterBean.QuickNewsBean> news = center.getQuickNews();
        // A null or empty news list hides the news area, and the second and third color entries
        // are then never used.
        if (news != null && news.size() > 0) {
            view.setNewsVisible(true);

            if (!TextUtils.isEmpty(colors)) {
                String[] strs = colors.split(",");
                // Entries 1 and 2 are passed on as raw strings. For "#FFFFFF,#F5F5F5" the news
                // background gets "#F5F5F5", and the line-color call below is skipped because only
                // two entries exist.
                if (strs != null && strs.length > 1) view.setNewsBack(strs[1]);
            }
            if (!TextUtils.isEmpty(colors)) {
                String[] strs = colors.split(",");
                if (strs != null && strs.length > 2)
                    view.setNewsLineColor(strs[2]);
            }

            view.setQuickNews(news);
        } else {
            view.setNewsVisible(false);
        }

        // A new relay is installed on every bind; it only passes on the click type and position,
        // so the caller decides what each type means.
        view.setOnItemChildClick(new CenterModuleView.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(CenterModuleClickType type, int position) {
                if (listener != null) {
                    listener.onItemClick(type, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 99;
    }

    @Override
    public int getItemCount() {
        // The whole module is one item, so the bound position is always 0.
        return 1;
    }

    public void setCenter(ZhyBean.CenterBean center) {
        this.center = center;
        // Rebinds the single item so the new bean's values are shown.
        notifyDataSetChanged();
    }

    static class CenterModuleHolder extends RecyclerView.ViewHolder {
        public CenterModuleHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(CenterModuleClickListener listener) {
        this.listener = listener;
    }

    public interface CenterModuleClickListener {
        void onItemClick(CenterModuleClickType type, int position);
    }


}
