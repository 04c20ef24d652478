/*
 * Feeds an ExpandableListView of app groups. Each YDAPPInfo is one group, and its DATA list is
 * shown as a single child row that holds a grid. setGroups supplies the list, and the list view
 * then asks for headers and child rows. Each child row builds a fresh AppGridAdapter for that
 * group's items. Group TYPE drives most choices: "0" groups get a block divider, an empty-state
 * message and delete badges, while other groups get add badges and lose their header when they
 * have no items. A tap on a grid cell is passed to the AppClickListener with the tapped item and
 * its group index.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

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
import com.pelnevel.android.lyyd.base.messaging.FontScale;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

public class AppPageAdapter extends BaseExpandableListAdapter {

    /**
     * Grid adapter for the apps of one group. getChildView creates a new one on every bind, so it
     * holds no state beyond the item list and the group type.
     */
    static class AppGridAdapter extends BaseAdapter {
        private List<YDAPPInfo.DATABean> items;
        /**
         * Group TYPE copied from the owning YDAPPInfo: "0" selects the delete badge in getView and
         * any other value selects the add badge. It is compared with equals, so setType must not
         * receive null.
         */
        private String type = "0";

        /**
         * Caches a cell's three views so recycled cells skip the findViewById lookups.
         */
        static class AppItemViewHolder {
            private TextView title;
            private ImageView icon;
            private ImageView addOrMinusIcon;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero cells.
            return items == null ? 0 : items.size();
        }

        @Override
        public YDAPPInfo.DATABean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Keeps the list by reference and redraws the grid.
         */
        public void setItems(List<YDAPPInfo.DATABean> items) {
            this.items = items;

            notifyDataSetChanged();
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();

            AppItemViewHolder itemHolder;
            if (convertView == null) {
                itemHolder = new AppItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_item, parent, false);

                itemHolder.title = convertView.findViewById(R.id.appage_app_item_name);
                itemHolder.icon = convertView.findViewById(R.id.appage_app_item_iv);
                itemHolder.addOrMinusIcon = convertView.findViewById(R.id.imgAddOrMinus);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (AppItemViewHolder) convertView.getTag();
            }

            // DATABean is used through its AppInfo type: YYMC gives the label, and YYTB gives the
            // icon path that UrlUtil.getFullUrl turns into the URL loaded into the cell.
            AppInfo appInfo = getItem(position);
            itemHolder.title.setText(appInfo.getYYMC());
            // The stock default_app_icon resource is passed in all three drawable slots of the
            // display options.
            DisplayOptions options = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
            ImageLoadUtil.displayImage(0, UrlUtil.getFullUrl(appInfo.getYYTB()), itemHolder.icon, options);
            // The badge is set on both branches, so a recycled cell always shows the badge for the
            // current group's TYPE.
            if (type.equals("0")) {
                itemHolder.addOrMinusIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.mobile_campus_delete));
            } else {
                itemHolder.addOrMinusIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.mobile_campus_addto));
            }
            return convertView;
        }
    }

    /**
     * Views of one child row. The grid settings applied at inflation stay on the view when it is
     * recycled.
     */
    static class PageChildViewHolder {
        private GridViewInScrollView gridView;
        private TextView emptyView;

        private View divider;
        private View fullLineDivider;
        private View blockDivider;
    }

    static class PageGroupViewHolder {

        private TextView title;
    }

    /**
     * Receives grid taps, where group is the group position captured in getChildView.
     */
    public interface AppClickListener {
        void onItemClick3(YDAPPInfo.DATABean item, int group);
    }

    /**
     * getGroupCount returns 0 while this is null, so the list view asks for no groups before
     * setGroups is called.
     */
    private List<YDAPPInfo> groups;

    private AppClickListener listener;

    /**
     * Each group has at most one child, so childPosition is ignored and the group's whole DATA
     * list is the child.
     */
    @Override
    public List<YDAPPInfo.DATABean> getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).DATA;
    }

    /**
     * With only one child per group, a constant id is enough.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        PageChildViewHolder childViewHolder;

        // A recycled view is reused only if it carries a holder tag; otherwise a new grid row is
        // inflated and configured.
        if (convertView != null && convertView.getTag() != null) {
            childViewHolder = (PageChildViewHolder) convertView.getTag();
        } else {
            childViewHolder = new PageChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_gridview, parent, false);

            childViewHolder.gridView = convertView.findViewById(R.id.appage_apppage_gridview);
            // Grid spacing derives from 12dp, which sets the side and bottom padding and the row
            // spacing, while a third of it (integer division) sets the column spacing. At 3x
            // density, 12dp is 36px, giving 12px between columns.
            int padding = DensityUtil2.dpToPx(context, 12.0F);
            childViewHolder.gridView.setPadding(padding, 0, padding, padding);
            childViewHolder.gridView.setVerticalSpacing(padding);
            childViewHolder.gridView.setHorizontalSpacing(padding / 3);
            // The column count is set only at inflation, so a recycled row keeps the count it was
            // created with.
            childViewHolder.gridView.setNumColumns(FontScale.getDefaultIndex());
            childViewHolder.divider = convertView.findViewById(R.id.app_divider);
            childViewHolder.fullLineDivider = convertView.findViewById(R.id.app_divider_full_line);
            childViewHolder.blockDivider = convertView.findViewById(R.id.app_divider_block);

            childViewHolder.emptyView = convertView.findViewById(R.id.appage_apppage_emptyview);

            convertView.setTag(childViewHolder);
        }
        YDAPPInfo group = getGroup(groupPosition);

        final List<YDAPPInfo.DATABean> childList = getChild(groupPosition, childPosition);

        if (group.TYPE.equals("0")) {
            childViewHolder.blockDivider.setVisibility(View.VISIBLE);

        } else {
            childViewHolder.blockDivider.setVisibility(View.GONE);

        }
        // Reset first so a recycled row never keeps the empty message from another group.
        childViewHolder.emptyView.setVisibility(View.GONE);

        // Null or empty DATA hides the grid, and only a TYPE "0" group shows the no-apps message
        // instead. getChildrenCount yields a child for empty but non-null DATA, so empty lists
        // reach this branch.
        if (childList == null || childList.size() == 0) {
            if (group.TYPE.equals("0")) {
                childViewHolder.emptyView.setVisibility(View.VISIBLE);
                childViewHolder.emptyView.setText("还没有添加常用功能");
            } else {
                childViewHolder.emptyView.setVisibility(View.GONE);
            }
            childViewHolder.gridView.setVisibility(View.GONE);
        } else {
            if (group.TYPE.equals("0")) {
                childViewHolder.emptyView.setVisibility(View.GONE);
            }
            childViewHolder.gridView.setVisibility(View.VISIBLE);

        }
        // A new grid adapter is created on each bind, holding this group's list and TYPE, so a
        // recycled row never shows another group's apps.
        AppGridAdapter gvAdapter = new AppGridAdapter();

        gvAdapter.setItems(childList);

        gvAdapter.setType(group.TYPE);

        childViewHolder.gridView.setAdapter(gvAdapter);
        childViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is read from the grid's own adapter, which is the one bound just above.
                YDAPPInfo.DATABean childInfo = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);

                // Taps made before setListener is called are dropped.
                if (listener != null) {
                    listener.onItemClick3(childInfo, groupPosition);
                }
            }
        });

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // Returns one child row when DATA exists, even if it is empty, and none when DATA is null.
        return groups.get(groupPosition).DATA == null ? 0 : 1;
    }

    public YDAPPInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * A non-"0" group with null or empty DATA is type 1 and gets no header, while every TYPE "0"
     * group keeps its header even when empty.
     */
    @Override
    public int getGroupType(int groupPosition) {//控制显示空视图还是表头文字
        YDAPPInfo info = getGroup(groupPosition);
        if (!info.TYPE.equals("0") && (info.DATA == null || info.DATA.size() == 0)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Every header draw also casts the parent to ExpandableListView and expands this group. As
        // a result groups stay open, and a collapse is undone when the header is drawn again.
        Context context = parent.getContext();

        ((ExpandableListView) parent).expandGroup(groupPosition);

        switch (getGroupType(groupPosition)) {
            case 0: {
                PageGroupViewHolder groupViewHolder;

                if (convertView == null) {
                    groupViewHolder = new PageGroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_title, parent, false);

                    groupViewHolder.title = convertView.findViewById(R.id.appage_app_title_name);

                    convertView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (PageGroupViewHolder) convertView.getTag();
                }

                YDAPPInfo info = getGroup(groupPosition);
                // An empty YYFL clears the text the possibly recycled header already shows.
                if (!TextUtils.isEmpty(info.YYFL)) {
                    groupViewHolder.title.setText(info.YYFL);
                } else {
                    groupViewHolder.title.setText("");
                }
                break;
            }
            case 1: {
                // Type 1 gets a new bare View with no content in place of the title layout.
                convertView = new View(context);
                break;
            }
        }

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Grid cells handle the taps, so the child row itself is not selectable.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Stores the list by reference and redraws every group.
     */
    public void setGroups(List<YDAPPInfo> groups) {
        this.groups = groups;

        notifyDataSetChanged();
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }
}
