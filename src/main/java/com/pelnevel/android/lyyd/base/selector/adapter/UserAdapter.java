/*
 * RecyclerView version of the user search list: each row has a name, a department and a checkbox,
 * and uses the same item layout as SearchAllAdapter. Selection is held by the
 * UserSelectionListener: binding asks isSelected, and a row click reports the toggled value.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    private UserSelectionListener listener;
    /**
     * Held by reference from setUsers; the adapter never copies or modifies it.
     */
    private List<SelectorUser> users;


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        final SelectorUser user = users.get(position);
        holder.nameView.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
        holder.departmentView.setText(TextUtils.isEmpty(user.getBMMC()) ? "" : user.getBMMC());
        // With no listener every row shows unchecked.
        holder.checkBox.setChecked(listener != null && listener.isSelected(user));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Toggles from the listener's current state, not from the checkbox on screen.
                    listener.onSelectionChanged(!listener.isSelected(user), user);
                }
            }
        });
        // INVISIBLE hides the divider on the last row but keeps its space.
        holder.divider.setVisibility(position == getItemCount() -1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares mobile_campus_base_item_search with SearchAllAdapter, so that layout must keep
        // the ids tv_name, tv_department, cb_check and line.
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_search, parent, false));
    }



    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView departmentView;
        CheckBox checkBox;
        View divider;

        UserViewHolder(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.tv_name);
            departmentView = convertView.findViewById(R.id.tv_department);
            checkBox = convertView.findViewById(R.id.cb_check);
            divider = convertView.findViewById(R.id.line);
        }
    }

    public void setListener(UserSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; the caller must refresh the RecyclerView.
     */
    public void setUsers(List<SelectorUser> users) {
        this.users = users;
    }

    public List<SelectorUser> getData() {
        // With no users set it returns a new empty list, so additions to it are not kept.
        return users == null ? new ArrayList<SelectorUser>() : users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public interface UserSelectionListener {
        boolean isSelected(SelectorUser user);
        void onSelectionChanged(boolean selected, SelectorUser user);
    }
}
