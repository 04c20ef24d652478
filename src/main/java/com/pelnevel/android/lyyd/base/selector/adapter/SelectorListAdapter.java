/*
 * Lists the contents of one SelectorDepartment in a single RecyclerView: first its child
 * departments (CHILD, view type 1), then its staff (STAFF, view type 2). A department row has a
 * checkbox that is checked when its getSelectedCount is above zero, plus a "已选择N人" count. Tapping
 * the check area reports a check change; tapping elsewhere reports a click to open that
 * department. A user row shows its first character on one of four colored circles and a checkbox
 * from isCheck. The adapter never changes selection itself: every tap goes to
 * SelectorActionListener, which must update the beans and refresh.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

public class SelectorListAdapter extends RecyclerView.Adapter<SelectorListAdapter.BaseViewHolder> {

    private SelectorDepartment department;
    private SelectorActionListener listener;
    private RecyclerView recyclerView;

    public SelectorListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * pos % 4 chooses one of four circles. Example: pos 5 gives 1, so pink_circle. The caller
     * passes the staff index, so colors start with the first user no matter how many child
     * departments come before.
     */
    private void setCircleBackground(int position, TextView view) {
        //设置图标底色
        switch (position % 4) {
            case 0:
                view.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.blue_circle);
                break;
        }
    }

    public SelectorDepartment getDepartment() {
        return department;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {

            final DepartmentViewHolder departmentHolder = (DepartmentViewHolder) holder;
            // Child departments come first, so a type 1 position is also its index in CHILD.
            final SelectorDepartment d = department.CHILD.get(position);
            departmentHolder.departmentName.setText(TextUtils.isEmpty(d.BMMC) ? "" : d.BMMC);

            departmentHolder.checkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the opposite of the checkbox as shown; the checkbox is not
                        // toggled here and changes only when the row is bound again.
                        listener.onDepartmentChecked(d, !departmentHolder.checkBox.isChecked());
                    }
                }
            });

            departmentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDepartmentClick(d);
                    }
                }
            });

            // The count text is set even when hidden, so a recycled row never shows a stale number
            // once it becomes visible.
            departmentHolder.checkBox.setChecked(d.getSelectedCount() > 0);
            departmentHolder.selectedCount.setVisibility(d.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
            departmentHolder.selectedCount.setText("已选择" + String.valueOf(d.getSelectedCount()) + "人");

        } else {
            final StaffViewHolder staffHolder = (StaffViewHolder) holder;
            // Subtracts the number of child rows to reach the STAFF index. Example: with 3
            // children, position 5 maps to STAFF index 2.
            int pos = position - (department.CHILD == null ? 0 : department.CHILD.size());
            final SelectorUser user = department.STAFF.get(pos);
            // The image avatar is always hidden, and the letter icon is always shown.
            staffHolder.avatar.setVisibility(View.GONE);
            staffHolder.icon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.USERNAME)) {
                // substring(0, 1) takes the first UTF-16 char of the name as the icon letter.
                staffHolder.icon.setText(user.USERNAME.substring(0, 1));
                setCircleBackground(pos, staffHolder.icon);
            } else {
                staffHolder.icon.setText("");
                setCircleBackground(pos, staffHolder.icon);
            }

            staffHolder.userName.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
            staffHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Same pattern as the department check: reports the opposite of the shown
                        // checkbox and leaves the actual change to the listener.
                        listener.onUserChecked(user, !staffHolder.checkBox.isChecked());
                    }
                }
            });

            staffHolder.checkBox.setChecked(user.isCheck());
        }
        // Only the last row of the whole list, child or staff, hides its line.
        holder.lineView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types 1 and 2 come from getItemViewType.
        if (viewType == 1) {
            return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_department_v2, parent, false));
        } else {
            return new StaffViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_user_v2, parent, false));
        }
    }


    /**
     * Shared base so onBindViewHolder can set the divider line for both row types.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        View lineView;

        BaseViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    static class DepartmentViewHolder extends BaseViewHolder {
        TextView departmentName;
        TextView selectedCount;
        CheckBox checkBox;
        FrameLayout checkContainer;

        DepartmentViewHolder(View convertView) {
            super(convertView);
            departmentName = convertView.findViewById(R.id.tv_department);
            selectedCount = convertView.findViewById(R.id.tv_selected);
            checkBox = convertView.findViewById(R.id.cb_check);
            // The check container is a separate click target, so tapping it checks the department
            // while tapping the rest of the row opens it.
            checkContainer = convertView.findViewById(R.id.fl_check);
        }
    }

    static class StaffViewHolder extends BaseViewHolder {
        ImageView avatar;
        TextView icon;
        TextView userName;
        CheckBox checkBox;

        StaffViewHolder(View convertView) {
            super(convertView);
            avatar = convertView.findViewById(R.id.img);
            icon = convertView.findViewById(R.id.icon);
            userName = convertView.findViewById(R.id.tv_user);
            checkBox = convertView.findViewById(R.id.cb_check);
        }
    }

    /**
     * A null department is ignored and the current one stays; with a new department the list
     * returns to the top, if it has any rows.
     */
    public void setDepartment(SelectorDepartment department) {
        if (department == null) {
            return;
        }
        this.department = department;
        notifyDataSetChanged();
        if (getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setListener(SelectorActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Count is the children plus the staff, with a null list counted as 0. Example: 2 children
        // and 3 staff give 5 rows.
        return department == null ? 0 :
                (department.CHILD == null ? 0 : department.CHILD.size()) + (department.STAFF == null ? 0 : department.STAFF.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Reads department without a null check; with no department the count is 0, so there are
        // no positions to ask about.
        return position < (department.CHILD == null ? 0 : department.CHILD.size()) ? 1 : 2;
    }

    public interface SelectorActionListener {
        void onDepartmentClick(SelectorDepartment d);

        void onDepartmentChecked(SelectorDepartment d, boolean checked);

        void onUserChecked(SelectorUser user, boolean checked);
    }
}
