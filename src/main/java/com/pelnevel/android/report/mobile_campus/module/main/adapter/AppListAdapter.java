/*
 * Shows app categories in an ExpandableListView in which each group has a title header and at most
 * one child row, and that child is a grid holding all of the group's apps. getGroupView expands
 * each group as it is drawn. It returns either an inflated title view or a blank placeholder,
 * chosen by getGroupType. getChildView builds a fresh inner AppGridAdapter on every call from the
 * group's DATA list and TYPE, and sends grid taps to the AppClickListener together with the group
 * index. Groups whose TYPE is "0" get the block divider, delete icons and an empty-state message;
 * other types get add icons.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppPageAdapter.AppClickListener;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

/**
 * 应用的列表类型的Adapter
 */
public class AppListAdapter extends BaseExpandableListAdapter {

    /**
     * App categories set through setGroups; null means no groups, and each entry's DATA list feeds
     * that group's single child grid.
     */
    private List<YDAPPInfo> groups;

    /**
     * Optional; while it is null, taps on grid cells do nothing.
     */
    private AppClickListener listener;

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        //1.ViewHolder持有者模式设置
        AppChildHolder holder = null;
        Context context = parent.getContext();
        // A recycled view is reused only when it carries a holder tag; otherwise a fresh layout is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null)
            holder = (AppChildHolder) convertView.getTag();
        else {
            holder = new AppChildHolder();

            View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_gridview, parent, false);
            holder.gridView = (GridViewInScrollView) view.findViewById(R.id.appage_apppage_gridview);
            // The 12dp value, converted to pixels, serves as the side and bottom padding and as
            // the vertical spacing between grid rows; the top padding is zero so the grid sits
            // directly under its title.
            int padding = DensityUtil2.dpToPx(context, 12.0F);
            holder.gridView.setPadding(padding, 0, padding, padding);
            holder.gridView.setVerticalSpacing(padding);

            holder.divider = view.findViewById(R.id.app_divider);
            holder.fullDivider = view.findViewById(R.id.app_divider_full_line);
            holder.blockDivider = view.findViewById(R.id.app_divider_block);
            holder.emptyView = (TextView) view.findViewById(R.id.appage_apppage_emptyview);

            view.setTag(holder);
            convertView = view;
        }

        YDAPPInfo info = getGroup(groupPosition);
        // Each group has one child row, so the child is the group's whole DATA list and
        // childPosition plays no part.
        List<YDAPPInfo.DATABean> children = getChild(groupPosition, childPosition);

        //2.类型初始化
        if (info.TYPE.equals("0")) {
            // Only TYPE "0" groups show the block divider; every other type hides it.
            holder.blockDivider.setVisibility(View.VISIBLE);
        } else
            holder.blockDivider.setVisibility(View.GONE);

        //3.子项为空时显示空视图
        if (children == null || children.size() == 0) {

            // With no apps, a TYPE "0" group shows the empty-state text while other types show
            // nothing; the grid is hidden in both cases.
            if (info.TYPE.equals("0")) {
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.emptyView.setText("还没有添加提醒功能");
            } else {
                holder.emptyView.setVisibility(View.GONE);
            }
            holder.gridView.setVisibility(View.GONE);

        } else {

            if (info.TYPE.equals("0")) {
                holder.emptyView.setVisibility(View.GONE);
            }
            holder.emptyView.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
        }

        // A new adapter is created on each bind, so no grid state carries over when a recycled row
        // is rebound. The TYPE is set before setAdapter, so the first draw already uses the right
        // action icons.
        final AppGridAdapter appGridAdapter = new AppGridAdapter();
        appGridAdapter.setItems(children);
        appGridAdapter.setType(info.TYPE);
        holder.gridView.setAdapter(appGridAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the grid's own adapter, so position indexes into this
                // group's DATA list.
                YDAPPInfo.DATABean item = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);

                if (listener != null) {
                    // groupPosition is the final parameter captured at bind time and tells the
                    // listener which category was tapped.
                    listener.onItemClick3(item, groupPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        List<YDAPPInfo.DATABean> data = groups.get(groupPosition).DATA;
        // Any non-null DATA list yields one child, even when it is empty, so a TYPE "0" group can
        // still show its empty message; a null DATA list yields no child row.
        return data == null ? 0 : 1;
    }

    @Override
    public YDAPPInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getGroupType(int groupPosition) {

        YDAPPInfo yydappInfo = getGroup(groupPosition);

        // Type 0 covers groups whose TYPE is "0" or that hold at least one app; for example, TYPE
        // "1" with an empty list gives type 1 and only a blank header.
        if (yydappInfo.TYPE.equals("0")||(yydappInfo.DATA != null && yydappInfo.DATA.size() != 0)) {
            return 0;
        } else
            return 1;
    }

    @Override
    public int getGroupTypeCount() {
        // The two group types let the list recycle title views and blank placeholders separately;
        // the count must cover every value getGroupType returns.
        return 2;
    }

    @Override
    public List<YDAPPInfo.DATABean> getChild(int groupPosition, int childPosition) {

        return getGroup(groupPosition).DATA;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A constant id is enough here because a group has at most one child.
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        AppGroupHolder holder = null;
        Context context = parent.getContext();

        // The cast requires that this adapter only ever be attached to an ExpandableListView.
        // Expanding on every draw keeps every group open, so the grids are always visible.
        ExpandableListView listView = (ExpandableListView) parent;
        listView.expandGroup(groupPosition); //展开当前分组

        switch (getGroupType(groupPosition)) {
            case 0:
                // Because convertView comes from the type 0 recycling bucket, a non-null view here
                // is a title view tagged with an AppGroupHolder.
                if (convertView == null) {

                    holder = new AppGroupHolder();
                    View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_title, parent, false);
                    holder.titleView = (TextView) view.findViewById(R.id.appage_app_title_name);
                    view.setTag(holder);
                    convertView = view;

                } else
                    holder = (AppGroupHolder) convertView.getTag();

                YDAPPInfo yydappInfo = getGroup(groupPosition);
                if (!TextUtils.isEmpty(yydappInfo.YYFL))
                    holder.titleView.setText(yydappInfo.YYFL);
                break;
            case 1:
                // Type 1 groups get a new blank View instead of a title, so they show no header.
                convertView = new View(context);
                break;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps are handled by each grid's item listener instead.
        return false;
    }


    static class AppGroupHolder {
        private TextView titleView;
    }

    static class AppChildHolder {
        private GridViewInScrollView gridView;
        private View divider;
        private View fullDivider;
        private View blockDivider; //块状分割线
        private TextView emptyView;
    }

    /**
     * Inner grid adapter for one group; it holds that group's apps and the TYPE that picks the
     * action icon.
     */
    static class AppGridAdapter extends BaseAdapter {

        private List<YDAPPInfo.DATABean> items;
        /**
         * Defaults to "0", so delete icons are shown unless setType supplies another value.
         */
        private String type = "0"; //视图显示列表类型

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public YDAPPInfo.DATABean getItem(int position) {
            // No bounds check is done; positions stay within getCount, which is zero for a null
            // list.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppItemHolder holder = null;
            Context context = parent.getContext();
            if (convertView == null) {

                holder = new AppItemHolder();
                View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_item, parent, false);
                holder.nameView = (TextView) view.findViewById(R.id.appage_app_item_name);
                holder.iconView = (ImageView) view.findViewById(R.id.appage_app_item_iv);
                holder.actionView = (ImageView) view.findViewById(R.id.imgAddOrMinus);

                view.setTag(holder);
                convertView = view;

            } else
                holder = (AppItemHolder) convertView.getTag();

            YDAPPInfo.DATABean item = getItem(position);

            holder.nameView.setText(item.getYYMC());

            // The same default icon is used while loading, on failure and for an empty URL; the
            // relative icon path is made absolute by UrlUtil first.
            DisplayOptions options = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
            ImageLoadUtil.displayImage(0, UrlUtil.getFullUrl(item.getYYTB()), holder.iconView, options);

            // TYPE "0" shows the delete icon on each cell, and any other type shows the add icon.
            if (type.equals("0")) {
                holder.actionView.setImageDrawable(context.getResources().getDrawable(R.mipmap.mobile_campus_delete));
            } else {
                holder.actionView.setImageDrawable(context.getResources().getDrawable(R.mipmap.mobile_campus_addto));
            }

            return convertView;
        }

        public void setItems(List<YDAPPInfo.DATABean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * This setter does not refresh the grid, so it must run before the adapter is attached, as
         * getChildView does.
         */
        public void setType(String type) {
            this.type = type;
        }

        static class AppItemHolder {
            private TextView nameView;
            private ImageView iconView;
            private ImageView actionView;
        }
    }

    /**
     * Replaces the groups and refreshes the list; null is allowed and shows no groups.
     */
    public void setGroups(List<YDAPPInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }
}
