/*
 * ListView adapter for user search results, each row with a name, a department and a checkbox.
 * Selection is not stored here: the checkbox state comes from SelectionListener.isSelected, and a
 * row click reports the opposite state, so the listener owns selection and must refresh the list.
 * Row views are reused through a holder kept in the view's tag.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

import java.util.ArrayList;
import java.util.List;

public class SearchAllAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference from setSearchData, so clear empties that same list.
     */
    private List<SelectorUser> mData;
    private SelectionListener listener;

    /**
     * Does not call notifyDataSetChanged; the caller must do so.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * With no data set it returns a new empty list, so additions to it are not kept.
     */
    public List<SelectorUser> getData(){
        return mData == null ? new ArrayList<SelectorUser>() : mData;
    }

    @Override
    public SelectorUser getItem(int position) {
        // No null check; it is only reached for positions below getCount, which is 0 when mData is
        // null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_search, parent, false);
            viewHolder = new SearchViewHolder(convertView);
            // The holder is stored in the tag so a recycled convertView reuses its looked-up child
            // views.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        final SelectorUser user = getItem(position);
        viewHolder.nameView.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
        viewHolder.departmentView.setText(TextUtils.isEmpty(user.getBMMC()) ? "" : user.getBMMC());
        // With no listener every row shows unchecked.
        viewHolder.checkBox.setChecked(listener != null && listener.isSelected(user));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Toggles from the listener's current state, not from the checkbox on screen.
                    listener.onSelectionChanged(!listener.isSelected(user), user);
                }
            }
        });

        // INVISIBLE hides the last row's divider but keeps its space.
        viewHolder.divider.setVisibility(position == getCount() -1 ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }


    /**
     * A RecyclerView.ViewHolder used here only to hold child views for the ListView tag.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView departmentView;
        CheckBox checkBox;
        View divider;

        SearchViewHolder(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.tv_name);
            departmentView = convertView.findViewById(R.id.tv_department);
            checkBox = convertView.findViewById(R.id.cb_check);
            divider = convertView.findViewById(R.id.line);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged after setting data.
     */
    public void setSearchData(List<SelectorUser> searchData) {
        this.mData = searchData;
    }

    public interface SelectionListener{
        boolean isSelected(SelectorUser user);
        void onSelectionChanged(boolean selected, SelectorUser user);
    }
}
