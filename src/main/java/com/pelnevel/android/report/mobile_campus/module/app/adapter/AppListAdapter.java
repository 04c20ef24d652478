/*
 * Shows apps as a single-column list of icon and name inside a vlayout DelegateAdapter. The
 * caller's list is stored as given. Taps are reported by view and position only, so the listener
 * must look the app up itself.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的单列列表（图标 + 名称），用于首页“我的模块”。
 */
public class AppListAdapter extends DelegateAdapter.Adapter<AppListAdapter.ViewHolder> {

    /**
     * Carries only the view and the position; unlike ItemClickListener it passes no app object.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private List<YDAPPInfo.DATABean> data = new ArrayList<>();
    private OnItemClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setData(List<YDAPPInfo.DATABean> data) {
        // Null becomes an empty list so getItemCount never sees null. Otherwise the caller's list
        // is kept by reference.
        this.data = data == null ? new ArrayList<YDAPPInfo.DATABean>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        YDAPPInfo.DATABean app = data.get(position);
        holder.name.setText(app.getYYMC());
        // Display options are built again on every bind, with the same default icon resource
        // passed in each of the three image slots.
        ImageLoadUtil.displayImage(0, UrlUtil.getFullUrl(app.getYYTB()), holder.icon,
                ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured when the row is bound.
                    listener.onItemClick(v, position);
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
        // Fixed view type distinct from AppGridAdapter's 2, which keeps the two adapters' holders
        // apart in a shared recycler.
        return 3;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
