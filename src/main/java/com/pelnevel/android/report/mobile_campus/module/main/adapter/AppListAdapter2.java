/*
 * Feeds a two-column vlayout grid with app entries. Each cell shows the name, the icon, an unread
 * badge and an invisible text that sizes the cell, so the two cells in a row match in height.
 * setData keeps the given list and redraws all of it. accept runs UnreadBadges.apply on that same
 * list. Taps go to the optional ItemClickListener with the entry and its bound position.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadFilter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页大图标应用：两列，同一行两个应用按较长的名称（decideHeightText）取同样高度；带未读角标。
 */
public class AppListAdapter2 extends DelegateAdapter.Adapter<AppListAdapter2.AppViewHolder> implements UnreadFilter {
    private List<YDAPPInfo.DATABean> data = new ArrayList<>();
    private ItemClickListener<YDAPPInfo.DATABean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans per row on a white background; entries fill rows in order, so items 0 and 1
        // share the first row and items 2 and 3 the second.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setBgColor(0xFFFFFFFF);
        return helper;
    }

    public void setData(List<YDAPPInfo.DATABean> data) {
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
        // null.
        this.data = data == null ? new ArrayList<YDAPPInfo.DATABean>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<YDAPPInfo.DATABean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean accept(ArrayList<UnreadNum> nums) {
        return UnreadBadges.apply(data, nums);
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_app_large, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, final int position) {
        final YDAPPInfo.DATABean app = data.get(position);
        // A null or empty name becomes an empty string, so a recycled holder never keeps the
        // previous entry's text.
        holder.nameView.setText(TextUtils.isEmpty(app.getYYMC()) ? "" : app.getYYMC());
        // 不可见的占位文字撑起同一行两项的高度
        holder.decideView.setText(TextUtils.isEmpty(app.getDecideHeightText()) ? "" : app.getDecideHeightText());
        UnreadBadges.loadImage(holder.iconView, app.getYYTB(), R.mipmap.default_app_icon);
        UnreadBadges.bind(holder.unreadView, app);
        // The listener is read at click time, so one set after binding still gets clicks; position
        // is the one captured when this cell was bound.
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
        // Each home section adapter returns its own constant (24 here, 25 to 29 in the others), so
        // holders of different layouts are not mixed.
        return 24;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView decideView;
        final TextView unreadView;

        AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivAppIcon);
            nameView = itemView.findViewById(R.id.tvAppName);
            decideView = itemView.findViewById(R.id.tvDecideHeight);
            unreadView = itemView.findViewById(R.id.tvAppUnread);
        }
    }
}
