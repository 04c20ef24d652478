/*
 * Adapts a list of contact sections for an ExpandableListView, where each InitData group's type
 * string picks both its header layout and which of its lists feeds the child rows. Groups arrive
 * through setGroups, which replaces the list, or appendGroups, which extends it. Either way,
 * expandMatchingGroups asks an ExpandedGroupChecker which group names should start open and
 * records them by position in expandedGroups. getGroupView then reads that record on every bind
 * and expands or collapses the row in the list view to match, so the list follows the adapter's
 * record rather than its own. Contact child rows forward message and call taps to the registered
 * OnContactActionListener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.UserSession;
import com.pelnevel.android.lyyd.contact.OnContactActionListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.helper.ExpandedGroupChecker;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.NetConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;

import java.util.ArrayList;

public class ContactExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Receives message and call taps from contact rows; it may be null, and taps are then ignored.
     */
    private OnContactActionListener listener;
    /**
     * Shared by reference after setGroups, so later changes the caller makes to that list show up
     * here.
     */
    private ArrayList<InitData> groups = new ArrayList<>();
    /**
     * Decides, by group name, which groups should be open when data arrives.
     */
    private ExpandedGroupChecker nameChecker = new ExpandedGroupChecker();
    /**
     * Maps a group position to whether it should be shown expanded; missing keys count as
     * collapsed. Keys are positions, so they go stale if groups are reordered or removed without a
     * reset.
     */
    private SparseArray<Boolean> expandedGroups = new SparseArray<>();

    /**
     * 展开
     */
    private void expandMatchingGroups(boolean isClear, ArrayList<InitData> mInitDataList) {
        // Only setGroups passes true, because there every position is renumbered from zero;
        // appending keeps the existing marks.
        if (isClear) {
            this.expandedGroups.clear();
        }

        if (mInitDataList == null || mInitDataList.size() <= 0) {
            return;
        }

        // Runs after the new items are already in groups, so each new item's position is the old
        // size plus its index. Example: 3 existing groups, append 2 → groups.size() is 5, and the
        // new items get keys 5 − 2 + 0 = 3 and 5 − 2 + 1 = 4.
        for (int i = 0; i < mInitDataList.size(); i++) {
            InitData initData = mInitDataList.get(i);
            if (nameChecker.isExpanded(initData.name)) {
                expandedGroups.put(groups.size() - mInitDataList.size() + i, true);
            }
        }
    }

    /**
     * 根据性别设置头像文字的背景
     */
    private void setGenderBackground(String gender, TextView iconText) {
        // A switch on a null String throws a NullPointerException, so null is turned into ""
        // first; both then fall to the unknown-gender background.
        if (TextUtils.isEmpty(gender)) {
            gender = "";
        }
        switch (gender) {
            case "男":
                iconText.setBackgroundResource(R.drawable.gender_man);
                break;
            case "女":
                iconText.setBackgroundResource(R.drawable.gender_woman);
                break;
            default:
                iconText.setBackgroundResource(R.drawable.gender_unknown);
                break;
        }
    }

    public void appendGroups(ArrayList<InitData> mInitDataList) {
        // The new items must be added before expandMatchingGroups runs, because its position
        // arithmetic depends on the updated size.
        this.groups.addAll(mInitDataList);
        expandMatchingGroups(false, mInitDataList);
        notifyDataSetChanged();
    }

    /**
     * 清空groups数据
     */
    public void clearGroups() {
        // Skips the redraw when there is nothing to clear; the expansion marks are dropped along
        // with the groups because they are keyed by position.
        if (!groups.isEmpty()) {
            groups.clear();
            expandedGroups.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The rows come from the list that matches group.type. Yellow-page and IM-card groups, and
        // any unknown or empty type, report zero children; the chosen list must be non-null,
        // because isEmpty is called on it.
        InitData group = getGroup(groupPosition);

        int count = 0;
        if (group == null || TextUtils.isEmpty(group.type)) {
            return count;
        }

        if (group.type.equals("yellowPage") || group.type.equals("im_card")) {
            return count;
        }

        if (group.type.equals("topContactList")) {
            if (!group.topContactList.isEmpty()) {
                count = group.topContactList.size();
            }
            return count;
        }

        if (group.type.equals("organizationList")) {
            if (!group.rootOrganization.isEmpty()) {
                count = group.rootOrganization.size();
            }
            return count;
        }

        if (group.type.equals("classAddressBook")) {
            if (!group.classAddressBook.isEmpty()) {
                count = group.classAddressBook.size();
            }
            return count;
        }

        if ("myTeacher".equals(group.type)) {
            if (!group.myTeacher.isEmpty()) {
                count = group.myTeacher.size();
            }
        }

        return count;

    }

    @Override
    public int getGroupCount() {
        // Returns groups.size(), which is already 0 for an empty list.
        return groups.isEmpty() ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public InitData getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same type-to-list choice as getChildrenCount, so the positions it accepts are
        // the ones that method reported. Empty or unmatched lists yield null.
        InitData group = getGroup(groupPosition);
        if (group.type.equals("yellowPage") || group.type.equals("im_card")) {
            return null;
        }

        if (group.type.equals("topContactList")) {
            return group.topContactList.isEmpty() ? null : group.topContactList.get(childPosition);
        }

        if (group.type.equals("organizationList")) {
            return group.rootOrganization.isEmpty() ? null : group.rootOrganization.get(childPosition);
        }

        if (group.type.equals("classAddressBook")) {
            return group.classAddressBook.isEmpty() ? null : group.classAddressBook.get(childPosition);
        }

        if ("myTeacher".equals(group.type)) {
            return group.myTeacher.isEmpty() ? null : group.myTeacher.get(childPosition);
        }

        return null;
    }

    public void setGroups(ArrayList<InitData> resultGroups) {
        // Takes the caller's list itself rather than a copy, then rebuilds the expansion marks
        // from scratch so that they index into this list.
        this.groups = resultGroups;
        expandMatchingGroups(true, resultGroups);
        this.notifyDataSetChanged();
    }

    public void setGroupExpanded(int groupPosition, boolean expanded) {
        // Only records the state; it takes effect the next time getGroupView binds this position,
        // because nothing here triggers a redraw.
        expandedGroups.put(groupPosition, expanded);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The child view type picks the recycling pool. Yellow page → 0, top contacts → 1,
        // organization → 2, class address book → 3, my teacher → 4, IM card → 5; any other type
        // falls back to 0. Topcontacts and teachers share a layout but keep separate type numbers.
        InitData group = getGroup(groupPosition);
        if (group.type.equals("yellowPage")) {
            return 0;
        } else if (group.type.equals("topContactList")) {
            return 1;
        } else if (group.type.equals("organizationList")) {
            return 2;
        } else if (group.type.equals("classAddressBook")) {
            return 3;
        } else if ("myTeacher".equals(group.type)) {
            return 4;
        } else if (group.type.equals("im_card")) {
            return 5;
        }

        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return 5;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each case reuses convertView only when it carries a holder tag, and otherwise builds a
        // new view. The list view recycles views per child type, so the tag cast matches the case.
        Context context = parent.getContext();
        InitData group = getGroup(groupPosition);

        int type = getChildType(groupPosition, childPosition);

        View view = null;
        switch (type) {
            // Yellow-page groups have no real children; an empty View with a placeholder holder
            // fills the slot.
            case 0:
                if (convertView == null || convertView.getTag() == null) {
                    view = new View(context);
                    PlaceholderChildHolder child = new PlaceholderChildHolder();
                    child.view = new View(context);
                    view.setTag(child);
                } else {
                    PlaceholderChildHolder child = (PlaceholderChildHolder) convertView.getTag();
                    view = convertView;
                }
                break;
            // Top contacts and teachers both hold TopContactListBean entries and share one row
            // layout. They differ only in the source list, the subtitle field and the id sent to
            // the listener.
            case 1:
            case 4:
                final ContactChildHolder child;
                if (convertView == null || convertView.getTag() == null) {
                    child = new ContactChildHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_child, parent, false);

                    child.avatar = (ImageView) view.findViewById(R.id.img);
                    child.name = (TextView) view.findViewById(R.id.tvName);
                    child.iconText = (TextView) view.findViewById(R.id.icon);
                    child.intro = (TextView) view.findViewById(R.id.tvSub);
                    child.msgButton = (ImageView) view.findViewById(R.id.imgMsg);
                    child.phoneButton = (ImageView) view.findViewById(R.id.imgPhone);

                    view.setTag(child);
                } else {
                    child = (ContactChildHolder) convertView.getTag();
                    view = convertView;
                }

                InitData.TopContactListBean contact = null;
                String intro = "";
                if (type == 1) {
                    contact = group.topContactList.get(childPosition);
                    intro = contact.INTRO;
                } else if (type == 4) {
                    contact = group.myTeacher.get(childPosition);
                    intro = contact.ZW;
                }
                child.intro.setText(TextUtils.isEmpty(intro) ? "" : intro);

                // When a photo path (TX) is present, it is appended to the resource base URL and
                // loaded into the avatar. Otherwise the avatar is hidden and a text badge shows
                // the name's first character on a background chosen by gender (XB).
                if (!TextUtils.isEmpty(contact.TX)) {
                    ImageLoadUtil.displayImage(0, NetConstants.getResourceUrl() + contact.TX, child.avatar, ImageLoadUtil.getDisplayOptions(true), null);

                    child.avatar.setVisibility(View.VISIBLE);
                    child.iconText.setVisibility(View.GONE);
                } else {
                    child.avatar.setVisibility(View.GONE);
                    child.iconText.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(contact.XM)) {
                        child.iconText.setText(contact.XM.substring(0, 1));
                        setGenderBackground(contact.XB, child.iconText);
                    } else {
                        child.iconText.setText("");
                        setGenderBackground(contact.XB, child.iconText);
                    }
                }
                child.name.setText(contact.XM);
                // Prefers BDSJH and falls back to SJHM when BDSJH is empty. If both are empty, the
                // message and call buttons are hidden together.
                final String phone = TextUtils.isEmpty(contact.BDSJH) ? contact.SJHM : contact.BDSJH;
                if (TextUtils.isEmpty(phone)) {
                    child.msgButton.setVisibility(View.GONE);
                    child.phoneButton.setVisibility(View.GONE);
                } else {
                    child.msgButton.setVisibility(View.VISIBLE);
                    child.phoneButton.setVisibility(View.VISIBLE);
                }

                // Top contacts are identified by SCYHID and teachers by GH; the value is captured
                // final so the click listeners below can use it.
                final String targetId = (type == 1) ? contact.SCYHID : contact.GH;

                // A fresh listener is set on every bind, so a recycled row always reports the
                // phone and id of the contact it currently shows.
                child.msgButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // 0 表示发消息
                            listener.onContactClick(0, phone, targetId);
                        }
                    }
                });
                child.phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // 1 表示打电话
                            listener.onContactClick(1, phone, targetId);
                        }
                    }
                });

                // The name is set to 15sp when the configured school id equals "GNYX" and to 17sp
                // otherwise. It is set on every bind, so recycled rows stay consistent.
                if ("GNYX".equals(SchoolConfigManager.getInstance().getSchoolId())) {
                    child.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    child.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }

                break;
            case 2:
                final OrganizeChildHolder organize;
                if (convertView == null || convertView.getTag() == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_child_organize, parent, false);

                    organize = new OrganizeChildHolder();
                    organize.name = (TextView) view.findViewById(R.id.tvName);
                    organize.divider = view.findViewById(R.id.viewDivider);
                    view.setTag(organize);
                } else {
                    view = convertView;
                    organize = (OrganizeChildHolder) view.getTag();
                }
                // Organization rows show the department name (BMMC) from rootOrganization at this
                // child position.
                InitData.RootOrganizationBean organizationBean = group.rootOrganization.get(childPosition);
                organize.name.setText(organizationBean.BMMC);
                // 是最后一个子项时显示分割线、否则隐藏
                if (isLastChild) {
                    organize.divider.setVisibility(View.VISIBLE);
                } else {
                    organize.divider.setVisibility(View.GONE);
                }
                if ("GNYX".equals(SchoolConfigManager.getInstance().getSchoolId())) {
                    organize.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    organize.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                // The right arrow is always drawn; the left icon is left out (resource 0) for the
                // "GNYX" school id.
                organize.name.setCompoundDrawablesWithIntrinsicBounds("GNYX".equals(SchoolConfigManager.getInstance().getSchoolId()) ? 0 : R.mipmap.mobile_campus_contact_os2, 0, R.mipmap.arrow_right1, 0);
                break;
            case 3:
                final OrganizeChildHolder classOrganize;
                if (convertView == null || convertView.getTag() == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_child_organize, parent, false);

                    classOrganize = new OrganizeChildHolder();
                    classOrganize.name = (TextView) view.findViewById(R.id.tvName);
                    classOrganize.divider = view.findViewById(R.id.viewDivider);
                    view.setTag(classOrganize);
                } else {
                    view = convertView;
                    classOrganize = (OrganizeChildHolder) view.getTag();
                }
                // Class rows reuse the organization row layout and show the class name (BJMC).
                // Their divider visibility and text size are never set, so they keep whatever the
                // layout gives them.
                InitData.ClassAddressBookBean classAddressBookBean = group.classAddressBook.get(childPosition);
                classOrganize.name.setText(classAddressBookBean.BJMC);
                classOrganize.name.setCompoundDrawablesWithIntrinsicBounds("GNYX".equals(SchoolConfigManager.getInstance().getSchoolId()) ? 0 : R.mipmap.mobile_campus_contact_os2, 0, R.mipmap.arrow_right1, 0);
                break;
            case 5:
                // IM界面创建
                if (convertView == null || convertView.getTag() == null) {
                    // IM-card groups show no child content, so an empty View carrying an
                    // EmptyChildHolder fills the slot.
                    view = new View(context);
                    EmptyChildHolder empty = new EmptyChildHolder();
                    empty.view = new View(context);
                    view.setTag(empty);
                } else {
                    EmptyChildHolder empty = (EmptyChildHolder) convertView.getTag();
                    view = convertView;
                }

                break;
            default:
                // Not reached for types this adapter produces; it hands back convertView as is,
                // which may be null.
                view = convertView;
                break;
        }
        return view;
    }

    /**
     * 获取通讯录的一级标题数量(分类 )
     */
    @Override
    public int getGroupTypeCount() {
        // Header layouts come in 4 kinds, matching the 0–3 values returned by getGroupType.
        return 4;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Empty, yellow-page and unknown types share type 0. Organization, teacher and class
        // headers share type 2 because they use one layout.
        InitData groupItem = getGroup(groupPosition);
        String type = groupItem.type;
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        switch (type) {
            case "topContactList":
                return 1;
            case "organizationList":
            case "myTeacher":
            case "classAddressBook":
                return 2;
            case "im_card":
                return 3;
            case "yellowPage":
            default:
                return 0;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        final InitData group = getGroup(groupPosition);
        // 动态展开或者收起一级标题
        ExpandableListView expandableListView = (ExpandableListView) parent;
        boolean noData = false;
        // noData is true when the position is not marked expanded. The list view is then opened or
        // closed to match the mark, so its expansion follows expandedGroups on every bind.
        noData = !expandedGroups.get(groupPosition, false);
        if (!noData && !expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.expandGroup(groupPosition);
        } else if (noData && expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.collapseGroup(groupPosition);
        }

        int type = getGroupType(groupPosition);
        View view;
        switch (type) {
            case 0:
                YellowPageGroupHolder yellowPageGroupHolder;
                // Recycling checks only for a null convertView. The list view reuses header views
                // per group type, so the tag holds the holder class for that type.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_group_yellow, parent, false);
                    yellowPageGroupHolder = new YellowPageGroupHolder();
                    yellowPageGroupHolder.title = (TextView) view.findViewById(R.id.tvTitle);
                    view.setTag(yellowPageGroupHolder);
                } else {
                    yellowPageGroupHolder = (YellowPageGroupHolder) convertView.getTag();
                    view = convertView;
                }
                yellowPageGroupHolder.title.setText(group.name);
                break;
            case 1:
                final ContactGroupHolder child;
                if (convertView == null) {
                    child = new ContactGroupHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_group, parent, false);
                    child.container = (LinearLayout) view.findViewById(R.id.layoutContainer);
                    child.title = (TextView) view.findViewById(R.id.tvTitle);
                    child.arrow = (ImageView) view.findViewById(R.id.iv_expand_collapse);
                    view.setTag(child);
                } else {
                    child = (ContactGroupHolder) convertView.getTag();
                    view = convertView;
                }
                // 设置标题名称
                if (getChildrenCount(groupPosition) == 0) {
                    child.container.setVisibility(View.GONE);
                } else {
                    child.container.setVisibility(View.VISIBLE);
                }
                child.title.setText(group.name);
                // The arrow points up when the group is marked expanded and down otherwise,
                // following expandedGroups rather than the isExpanded argument.
                if (!noData) {
                    child.arrow.setImageResource(R.mipmap.arrow_up);
                } else {
                    child.arrow.setImageResource(R.mipmap.arrow_down);
                }
                break;
            case 2:
                final OrganizeGroupHolder organize;
                if (convertView == null) {
                    organize = new OrganizeGroupHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_group_organize, parent, false);
                    organize.container = (LinearLayout) view.findViewById(R.id.layoutContainer);
                    organize.title = (TextView) view.findViewById(R.id.tvTitle);
                    organize.arrow = (ImageView) view.findViewById(R.id.iv_expand_collapse);
                    view.setTag(organize);
                } else {
                    organize = (OrganizeGroupHolder) convertView.getTag();
                    view = convertView;
                }
                // 设置标题名称
                if (getChildrenCount(groupPosition) == 0) {
                    organize.container.setVisibility(View.GONE);
                } else {
                    organize.container.setVisibility(View.VISIBLE);
                }
                organize.title.setText(group.name);
                if (!noData) {
                    organize.arrow.setImageResource(R.mipmap.arrow_up);
                } else {
                    organize.arrow.setImageResource(R.mipmap.arrow_down);
                }
                break;
            case 3:
                ImGroupHolder imGroupHolder;
                if (convertView == null) {
                    imGroupHolder = new ImGroupHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.mobile_campus_contact_view_group_im, parent, false);
                    imGroupHolder.title = (TextView) view.findViewById(R.id.tvTitle);
                    view.setTag(imGroupHolder);
                } else {
                    imGroupHolder = (ImGroupHolder) convertView.getTag();
                    view = convertView;
                }
                // 设置标题名称
                UserSession.setImCardShown(true);
                imGroupHolder.title.setText(group.name);
                break;
            default:
                view = convertView;
                break;
        }

        return view;
    }

    /**
     * May be called at any time; the row click handlers read this field when tapped, so a later
     * call also covers rows that are already bound.
     */
    public void setListener(OnContactActionListener listener) {
        this.listener = listener;
    }

    /**
     * Tag for yellow-page placeholder rows; it marks the view as reusable for that type.
     */
    static class PlaceholderChildHolder {
        View view;
    }

    /**
     * Tag for IM-card placeholder rows; it serves the same purpose for type 5.
     */
    static class EmptyChildHolder {
        View view;
    }

    /**
     * Caches the views of a contact row so that rebinding does not repeat findViewById.
     */
    static class ContactChildHolder {
        ImageView avatar;
        TextView name;
        TextView intro;
        TextView iconText;

        ImageView msgButton;
        ImageView phoneButton;
    }

    /**
     * Shared by organization and class rows; the divider is only toggled for organization rows.
     */
    static class OrganizeChildHolder {
        TextView name;
        View divider;
    }

    /**
     * Header holder for types that share the organize header layout (organization, teacher,
     * class).
     */
    static class OrganizeGroupHolder {
        TextView title;
        LinearLayout container;
        ImageView arrow;
    }

    /**
     * Header holder for the top-contacts section, which has its own header layout.
     */
    static class ContactGroupHolder {
        TextView title;
        LinearLayout container;
        ImageView arrow;
    }

    /**
     * Holder for the IM card header, which only shows a title.
     */
    static class ImGroupHolder {
        TextView title;
    }

    /**
     * Holder for yellow-page and fallback headers, which only show a title.
     */
    static class YellowPageGroupHolder {
        TextView title;
    }
}
