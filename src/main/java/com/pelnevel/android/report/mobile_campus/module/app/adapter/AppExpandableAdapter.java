package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:应用列表的adapter，用到了ExpandableListView
 */
@Deprecated
public class AppExpandableAdapter extends BaseExpandableListAdapter {

    static class GroupViewHolder {

        private TextView title;
        private TextView extra;
    }

    static class ChildViewHolder {

        private GridViewInScrollView gridView;
        private TextView emptyView;

        private View divider;
        private View fullLineDivider;
        private View blockDivider;
    }

    private List<YDAPPInfo> groups;
    private List<UnreadNum> unreadNums = new ArrayList<>();
    private Map<String, List<UnreadNum>> unreadNumsByType = new HashMap<>();

    private AppActionListener listener;


    public AppExpandableAdapter() {

    }

    /**
     * Returns the whole DATA list of the group, whatever childPosition is. Each group has a single
     * child row that shows all of its apps in one grid.
     */
    @Override
    public List<YDAPPInfo.DATABean> getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).DATA;
    }

    /**
     * Every child gets id 0. This is acceptable only because hasStableIds returns false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        ChildViewHolder childViewHolder;

        // A recycled view is reused only if it carries a ChildViewHolder tag. Otherwise a fresh
        // grid layout is inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_gridview, parent, false);

            childViewHolder.gridView = convertView.findViewById(R.id.appage_apppage_gridview);

            childViewHolder.emptyView = convertView.findViewById(R.id.appage_apppage_emptyview);

            childViewHolder.divider = convertView.findViewById(R.id.app_divider);
            childViewHolder.fullLineDivider = convertView.findViewById(R.id.app_divider_full_line);
            childViewHolder.blockDivider = convertView.findViewById(R.id.app_divider_block);
            convertView.setTag(childViewHolder);
        }
        YDAPPInfo group = getGroup(groupPosition);

        // Defaults to an empty list, so a group with no unread entries for its TYPE gives the grid
        // an empty list rather than null.
        List<UnreadNum> typeUnreadNums = new ArrayList<>();
        if (unreadNumsByType.containsKey(group.TYPE)) {
            typeUnreadNums = unreadNumsByType.get(group.TYPE);
        }

        final List<YDAPPInfo.DATABean> childList = getChild(groupPosition, childPosition);

        // The "0" group always gets the block divider. When it has no apps it shows the empty view
        // instead of the grid, and tapping that view reports action 2.
        if (group.TYPE.equals("0")) {
            if (group.DATA == null || group.DATA.isEmpty()) {   //显示空界面,
                childViewHolder.emptyView.setVisibility(View.VISIBLE);
                childViewHolder.emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onHeaderAction(2);
                    }
                });
                childViewHolder.gridView.setVisibility(View.GONE);

            } else {//显示已经存在的应用
                childViewHolder.emptyView.setVisibility(View.GONE);
                childViewHolder.gridView.setVisibility(View.VISIBLE);

                // A new grid adapter is built on every bind. The "0" group receives the full
                // unread list, not a per-TYPE subset.
                YDXYAppItemAdapter gvAdapter = new YDXYAppItemAdapter(context);
                gvAdapter.setData(childList);
                gvAdapter.setUnreadNum(unreadNums);
                childViewHolder.gridView.setAdapter(gvAdapter);

                childViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The item is read back from the grid's current adapter, so the click
                        // reports whatever sits at the tapped position.
                        YDAPPInfo.DATABean childInfo = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);

                        if (listener != null) {
                            listener.onItemClick2(childInfo, groupPosition);
                        }
                    }
                });
            }
            childViewHolder.blockDivider.setVisibility(View.VISIBLE);
        } else {
            // For non-"0" groups, the block divider appears only under the last group.
            if (groupPosition == getGroupCount() - 1) {//最后一个表头
                childViewHolder.blockDivider.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.blockDivider.setVisibility(View.GONE);
            }
            childViewHolder.emptyView.setVisibility(View.GONE);

            // The grid is hidden for an empty list; the empty view never shows for these groups.
            if (childList == null || childList.isEmpty()) {
                childViewHolder.gridView.setVisibility(View.GONE);
            } else {
                childViewHolder.gridView.setVisibility(View.VISIBLE);

                YDXYAppItemAdapter gvAdapter = new YDXYAppItemAdapter(context);

                gvAdapter.setType(getGroup(groupPosition).TYPE);

                gvAdapter.setData(childList);
                gvAdapter.setUnreadNum(typeUnreadNums);
                childViewHolder.gridView.setAdapter(gvAdapter);
                childViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        YDAPPInfo.DATABean childInfo = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);

                        if (listener != null) {
                            listener.onItemClick2(childInfo, groupPosition);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * One child row per group. Null DATA gives no row, but an empty non-null list still gives one,
     * so the "0" group can show its empty view.
     */
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).DATA == null ? 0 : 1;
    }

    public YDAPPInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Type 1 is a non-"0" group with no apps; its header becomes a bare View. The "0" group always
     * keeps a real header, even when empty.
     */
    @Override
    public int getGroupType(int groupPosition) {
        YDAPPInfo info = getGroup(groupPosition);
        if (!info.TYPE.equals("0") && (info.DATA == null || info.DATA.size() == 0)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        // Must equal the number of distinct values getGroupType returns (0 and 1), so the two
        // header kinds are recycled separately.
        return 2;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The parent must be an ExpandableListView. Every group is expanded each time its header
        // is drawn, so child grids are always visible.
        Context context = parent.getContext();

        ((ExpandableListView) parent).expandGroup(groupPosition);

        switch (getGroupType(groupPosition)) {
            case 0: {
                GroupViewHolder groupViewHolder;

                // A recycled type-0 header always carries a GroupViewHolder, because type-1 bare
                // Views are kept in a separate recycle pool.
                if (convertView == null) {
                    groupViewHolder = new GroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_app_title, parent, false);

                    groupViewHolder.title = convertView.findViewById(R.id.app_header_title);

                    groupViewHolder.extra = convertView.findViewById(R.id.app_header_extra);

                    convertView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (GroupViewHolder) convertView.getTag();
                }

                YDAPPInfo info = getGroup(groupPosition);
                // An empty YYFL leaves whatever text the possibly recycled header already shows.
                if (!TextUtils.isEmpty(info.YYFL)) {
                    groupViewHolder.title.setText(info.YYFL);
                }
                // Only the "0" group shows the extra button; tapping it reports action 1.
                if (!TextUtils.isEmpty(info.TYPE) && "0".equals(info.TYPE)) {
                    groupViewHolder.extra.setVisibility(View.VISIBLE);
                    groupViewHolder.extra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onHeaderAction(1);
                            }
                        }
                    });
                } else {
                    groupViewHolder.extra.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                // A fresh untagged View each time, so nothing is shown above an empty non-"0"
                // group.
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
     * Children are not selectable. Taps are handled by the item click listener on the grid
     * instead.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Stores the caller's list reference; later changes to that list appear after the next notify.
     */
    public void setGroups(List<YDAPPInfo> groups) {
        this.groups = groups;

        notifyDataSetChanged();
    }

    /**
     * Rebuilds the TYPE index from scratch on every call. Entries with an empty TYPE stay out of
     * the index but remain in the full list used by the "0" group.
     */
    public void setUnreadNums(List<UnreadNum> unreadNums) {
        this.unreadNums = unreadNums;
        if (unreadNums == null || unreadNums.isEmpty()) {
            unreadNumsByType.clear();
        } else {
            unreadNumsByType.clear();
            for (UnreadNum unreadNum : unreadNums) {
                if (!TextUtils.isEmpty(unreadNum.TYPE)) {
                    if (unreadNumsByType.containsKey(unreadNum.TYPE)) {
                        unreadNumsByType.get(unreadNum.TYPE).add(unreadNum);
                    } else {
                        ArrayList<UnreadNum> list = new ArrayList<>();
                        list.add(unreadNum);
                        unreadNumsByType.put(unreadNum.TYPE, list);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface AppActionListener {
        void onItemClick2(YDAPPInfo.DATABean item, int group);

        void onHeaderAction(int action); // 1 表头extra点击，2 空界面点击
    }

    public void setListener(AppActionListener listener) {
        this.listener = listener;
    }
}
