/*
 * Draws the single header row of one app group inside a vlayout DelegateAdapter. For TYPE "0"
 * groups the header shows an extra action that calls the CollapseListener. For other groups it
 * shows a toggle that removes the group's item adapter (getAdapterV2) from the shared
 * DelegateAdapter, or inserts it right after this header. The toggle state is stored through
 * AppPreferences keyed by group TYPE. While the item adapter is out, the header previews up to
 * five of its display apps. setAppInfo must be called before binding.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.preference.AppPreferences;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAppInfoExtra;
import com.pelnevel.android.report.mobile_campus.module.app.widget.CollapseAppView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:分组标题栏的adapter
 */
public class AppTitleAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<AppTitleAdapter.AppTitleViewHolder> {
    /**
     * Group data plus its item adapter; compared by identity to find this header in layoutAdapter.
     */
    private YDAppInfoExtra appInfo;
    /**
     * The shared DelegateAdapter whose adapter list the toggle edits.
     */
    private com.alibaba.android.vlayout.DelegateAdapter layoutAdapter;

    private CollapseListener listener;

    /**
     * Holds the title, the divider, the two header actions and five preview icon slots.
     */
    static class AppTitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View divider;
        TextView extra;
        TextView collapseView;
        CollapseAppView appIcon1;
        CollapseAppView appIcon2;
        CollapseAppView appIcon3;
        CollapseAppView appIcon4;
        CollapseAppView appIcon5;

        private AppTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.app_header_title);
            divider = itemView.findViewById(R.id.block);
            extra = itemView.findViewById(R.id.app_header_extra);
            collapseView = itemView.findViewById(R.id.app_view_collapse);
            appIcon1 = itemView.findViewById(R.id.app_small_icon1);
            appIcon2 = itemView.findViewById(R.id.app_small_icon2);
            appIcon3 = itemView.findViewById(R.id.app_small_icon3);
            appIcon4 = itemView.findViewById(R.id.app_small_icon4);
            appIcon5 = itemView.findViewById(R.id.app_small_icon5);
        }
    }

    public AppTitleAdapter(com.alibaba.android.vlayout.DelegateAdapter layoutAdapter) {
        this.layoutAdapter = layoutAdapter;
    }

    /**
     * Single-item layout, since getItemCount is 1.
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public AppTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_app_title, parent, false);
        return new AppTitleViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull AppTitleViewHolder holder, int position) {
        YDAPPInfo info = appInfo.getInfo();
        if (!TextUtils.isEmpty(info.YYFL)) {
            holder.title.setText(info.YYFL);
        } else {
            holder.title.setText("");
        }

        // TYPE "0" groups get the extra action and no toggle, and all other groups get the toggle.
        if (!TextUtils.isEmpty(info.TYPE) && "0".equals(info.TYPE)) {
            holder.collapseView.setVisibility(View.GONE);
            holder.extra.setVisibility(View.VISIBLE);
            holder.extra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCollapseClick();
                    }
                }
            });
        } else {
            holder.extra.setVisibility(View.GONE);
            holder.collapseView.setVisibility(View.VISIBLE);
            holder.collapseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Groups without an item adapter ignore the toggle.
                    if (appInfo.getAdapterV2() == null) {
                        return;
                    }
                    // 根据按钮文字判断当前的收缩/展开状态
                    if ("折叠".equals(holder.collapseView.getText().toString())) {
                        // A stored flag of true means the item adapter is in the layout. Clearing
                        // the flag removes every index that holds that adapter instance, and the
                        // header previews icons on its next bind.
                        setCollapsed(false);
                        for (int i = 0; i < layoutAdapter.getAdaptersCount(); i++) {
                            if (layoutAdapter.findAdapterByIndex(i) == appInfo.getAdapterV2()) {
                                layoutAdapter.removeAdapter(i);
                            }
                        }
                    } else {
                        // Setting the flag first removes the item adapter so it is never listed
                        // twice, then inserts it at the index after the title adapter whose
                        // appInfo is this same instance.
                        setCollapsed(true);
                        layoutAdapter.removeAdapter(appInfo.getAdapterV2());
                        for (int i = 0; i < layoutAdapter.getAdaptersCount(); i++) {
                            if (layoutAdapter.findAdapterByIndex(i) instanceof AppTitleAdapter
                                    && ((AppTitleAdapter) layoutAdapter.findAdapterByIndex(i)).getAppInfo() == getAppInfo()) {
                                layoutAdapter.addAdapter(i + 1, appInfo.getAdapterV2());
                            }
                        }
                    }
                    // A full refresh makes the DelegateAdapter lay out its adapters again and
                    // rebind this header with the new text and icons.
                    layoutAdapter.notifyDataSetChanged();
                }
            });
            // The button text mirrors the stored flag and is what the click handler reads. Flag
            // false shows 展开 with a preview of up to five display apps, and flag true shows 折叠 and
            // clears the preview slots.
            if (!isCollapsed()) {
                holder.collapseView.setText("展开");
                List<YDAPPInfo.DATABean> displayApps = appInfo.getAdapterV2().getDisplayApps();

                bindItems(holder, displayApps);

            } else {
                holder.collapseView.setText("折叠");
                bindItems(holder, null);
            }

        }
        // The divider and the extra text take the school's main color on every bind.
        holder.divider.setBackgroundColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
        holder.extra.setTextColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
    }

    /**
     * 是否已经被折叠
     *
     * @return true，已经折叠，false，没有折叠
     */
    private boolean isCollapsed() {
        // Keyed by TYPE, so groups that share a TYPE share one stored state, and that state
        // outlives this adapter.
        return AppPreferences.isGroupCollapsed(appInfo.getInfo().TYPE);
    }

    /**
     * A null list clears all five slots. With three apps, slots 1 to 3 get items 0 to 2 and slots
     * 4 and 5 get null, and items past the fifth are never shown.
     */
    private void bindItems(AppTitleViewHolder holder, List<YDAPPInfo.DATABean> childList) {
        if (holder == null) return;
        if (childList == null) {
            childList = new ArrayList<>();
        }
        //直接设置到五个上，不够的设置成null
        holder.appIcon1.setData(childList.size() < 1 ? null : childList.get(0));
        holder.appIcon2.setData(childList.size() < 2 ? null : childList.get(1));
        holder.appIcon3.setData(childList.size() < 3 ? null : childList.get(2));
        holder.appIcon4.setData(childList.size() < 4 ? null : childList.get(3));
        holder.appIcon5.setData(childList.size() >= 5 ? childList.get(4) : null);
    }

    private void setCollapsed(boolean collapsed) {
        AppPreferences.setGroupCollapsed(appInfo.getInfo().TYPE, collapsed);
    }

    public YDAppInfoExtra getAppInfo() {
        return appInfo;
    }

    /**
     * Rebinds the header, and must be set before the first bind.
     */
    public void setAppInfo(YDAppInfoExtra appInfo) {
        this.appInfo = appInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Fired by the extra action on TYPE "0" headers.
     */
    public interface CollapseListener {
        void onCollapseClick();
    }

    public void setListener(CollapseListener listener) {
        this.listener = listener;
    }
}
