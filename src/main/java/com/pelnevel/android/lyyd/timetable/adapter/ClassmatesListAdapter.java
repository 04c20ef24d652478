/*
 * Owns a private copy of the students and draws each one as a row of a layout the caller chooses.
 * New data arrives only through notifyDataSetChanged(List), which replaces the copy and redraws.
 * Because of the copy, later edits to the caller's list do not show until that method is called
 * again.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of students: name initial, name, class/major and, for top scorers, the score.
 */
public class ClassmatesListAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * Never null. An absent list is kept as an empty one, so getCount needs no null check.
     */
    private final List<ClassmateEntity> items = new ArrayList<>();

    public ClassmatesListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Copies the list and redraws. */
    public void notifyDataSetChanged(List<ClassmateEntity> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ClassmateEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ClassmateEntity item = getItem(position);
        TextView icon = convertView.findViewById(R.id.icon);
        TextView name = convertView.findViewById(R.id.tv_name);
        TextView sub = convertView.findViewById(R.id.tv_sub);
        TextView score = convertView.findViewById(R.id.tv_score);
        String xm = item.getXm() == null ? "" : item.getXm();
        // The first character of the name becomes the icon text, so "Ann" gives "A". An empty or
        // null name leaves the icon blank.
        icon.setText(xm.length() > 0 ? xm.substring(0, 1) : "");
        name.setText(xm);
        // The class name is used first. The major name is the fallback only when the class name is
        // null or empty.
        String info = TextUtils.isEmpty(item.getBjmc()) ? item.getZymc() : item.getBjmc();
        sub.setText(info == null ? "" : info);
        score.setText(item.getCj() == null ? "" : item.getCj());
        // Rows without a score hide the score view. Setting GONE or VISIBLE on every call keeps a
        // recycled row from carrying another student's state.
        score.setVisibility(TextUtils.isEmpty(item.getCj()) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
