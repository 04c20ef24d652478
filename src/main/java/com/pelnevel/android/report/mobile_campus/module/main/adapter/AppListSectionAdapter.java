/*
 * Feeds a single-column vlayout list with app rows. Each row shows an icon, a name, an optional
 * subtitle and an unread badge. setData keeps the given list, swapping null for an empty one, and
 * redraws everything. accept runs UnreadBadges.apply on that same list. Clicks go to the optional
 * ItemClickListener with the row's entry and position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadFilter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“应用列表”模块：每行一个应用（图标、名称、副标题、未读角标）。
 */
public class AppListSectionAdapter extends DelegateAdapter.Adapter<AppListSectionAdapter.RowViewHolder> implements UnreadFilter {
    private List<MainList.AppInfoBean> data = new ArrayList<>();
    private ItemClickListener<MainList.AppInfoBean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // LinearLayoutHelper(1) sets a divider height of 1 between rows, on a white background.
        LinearLayoutHelper helper = new LinearLayoutHelper(1);
        helper.setBgColor(0xFFFFFFFF);
        return helper;
    }

    public void setData(List<MainList.AppInfoBean> data) {
        this.data = data == null ? new ArrayList<MainList.AppInfoBean>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<MainList.AppInfoBean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean accept(ArrayList<UnreadNum> nums) {
        // Badge counts are matched against the list held now, so calling accept before setData has
        // only an empty list to mark.
        return UnreadBadges.apply(data, nums);
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_app_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, final int position) {
        final MainList.AppInfoBean app = data.get(position);
        // A null or empty name becomes an empty string, so recycled rows lose the old text.
        holder.nameView.setText(TextUtils.isEmpty(app.getYYMC()) ? "" : app.getYYMC());
        holder.subtitleView.setText(TextUtils.isEmpty(app.SUBTITLE) ? "" : app.SUBTITLE.trim());
        // A missing subtitle hides its view with GONE, so the name is not followed by empty space.
        holder.subtitleView.setVisibility(TextUtils.isEmpty(app.SUBTITLE) ? View.GONE : View.VISIBLE);
        UnreadBadges.loadImage(holder.iconView, app.getYYTB(), R.mipmap.default_app_icon);
        UnreadBadges.bind(holder.unreadView, app);
        // The handler reads listener when tapped, so clearing it later silences rows that are
        // already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, app, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 25 sets this section apart from the other home adapters, which use 24 and 26 to 29.
        return 25;
    }

    /**
     * The view ids match those of the large-icon holder apart from the subtitle, but they are
     * looked up in the row layout.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView subtitleView;
        final TextView unreadView;

        RowViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivAppIcon);
            nameView = itemView.findViewById(R.id.tvAppName);
            subtitleView = itemView.findViewById(R.id.tvAppSubtitle);
            unreadView = itemView.findViewById(R.id.tvAppUnread);
        }
    }
}
