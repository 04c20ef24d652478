/*
 * Shows one group of apps as a four-column grid inside a vlayout DelegateAdapter, each cell with
 * an icon, a name and an unread badge. accept stores badge values on the app beans themselves, and
 * onBindViewHolder reads them back. accept does not call notifyDataSetChanged, so the caller must
 * refresh the adapter for new badges to show. Taps go to the ItemClickListener with the bound app
 * and its position.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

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
import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadFilter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一组应用的四列网格（图标、名称、未读角标），点击交给 ItemClickListener。
 */
public class AppGridAdapter extends DelegateAdapter.Adapter<AppGridAdapter.AppViewHolder> implements UnreadFilter {

    /** 分组标题行折叠时预览的应用个数。 */
    private static final int PREVIEW_COUNT = 5;
    private static final int SPAN_COUNT = 4;

    /**
     * The caller's list is kept by reference and getData returns it, so changes made outside need
     * a notify to reach the grid.
     */
    private List<YDAPPInfo.DATABean> data = new ArrayList<>();
    private ItemClickListener<YDAPPInfo.DATABean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new GridLayoutHelper(SPAN_COUNT);
    }

    public void setApps(List<YDAPPInfo.DATABean> apps) {
        this.data = apps == null ? new ArrayList<YDAPPInfo.DATABean>() : apps;
        notifyDataSetChanged();
    }

    public List<YDAPPInfo.DATABean> getData() {
        return data;
    }

    /**
     * 前几个应用，供分组标题行显示小图标。
     */
    public List<YDAPPInfo.DATABean> getDisplayApps() {
        // Copied into a new list separate from data. With 3 apps it returns all 3; with 8 it
        // returns the first 5.
        return new ArrayList<>(data.subList(0, Math.min(PREVIEW_COUNT, data.size())));
    }

    public void setOnItemClickListener(ItemClickListener<YDAPPInfo.DATABean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_app_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, final int position) {
        final YDAPPInfo.DATABean app = data.get(position);
        holder.name.setText(app.getYYMC());
        DisplayOptions options = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        ImageLoadUtil.displayImage(0, UrlUtil.getFullUrl(app.getYYTB()), holder.icon, options);
        if (app.unReadNum > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            // A count wins over a text tip. Counts above 99 show "99+", so 150 shows "99+" and 7
            // shows "7".
            holder.unread.setText(app.unReadNum > 99 ? "99+" : String.valueOf(app.unReadNum));
        } else if (!TextUtils.isEmpty(app.unReadTip)) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(app.unReadTip);
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the one captured when the cell was bound.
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
        // Fixed view type for every cell. AppListAdapter uses 3, so their holders are kept apart
        // when both sit in one recycler.
        return 2;
    }

    /**
     * 按 YYID 填入未读数；返回是否有应用带未读数。
     */
    @Override
    public boolean accept(ArrayList<UnreadNum> badges) {
        // Later entries with the same YYID overwrite earlier ones, and entries without a YYID are
        // dropped.
        Map<String, String> badgeMap = new HashMap<>();
        if (badges != null) {
            for (UnreadNum badge : badges) {
                if (!TextUtils.isEmpty(badge.YYID)) {
                    badgeMap.put(badge.YYID, badge.READ_NUM);
                }
            }
        }
        boolean changed = false;
        for (YDAPPInfo.DATABean app : data) {
            // Each app is reset first, so an app missing from this badge list loses any badge from
            // an earlier call.
            app.unReadNum = 0;
            app.unReadTip = null;
            String badge = badgeMap.get(app.getYYID());
            if (!TextUtils.isEmpty(badge)) {
                try {
                    // Numeric text such as " 3 " becomes 3 after trimming. "0" shows nothing and
                    // leaves changed as it was.
                    app.unReadNum = Integer.parseInt(badge.trim());
                    changed |= app.unReadNum > 0;
                } catch (NumberFormatException e) {
                    // Non-numeric text such as "new" is kept as a tip and always counts as a
                    // badge.
                    app.unReadTip = badge;
                    changed = true;
                }
            }
        }
        // True when at least one app got a positive count or a text tip, whether or not it differs
        // from before.
        return changed;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView unread;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
            unread = itemView.findViewById(R.id.appage_app_unread_tv);
        }
    }
}
