/*
 * Shows each CourseDetailEntity's getKcmc text in the tv_name view of a layout the caller chooses,
 * with null shown as empty. getView reuses a recycled row and sets its text again on each call.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.List;

/**
 * Lists course names; holds the caller's list, so notifyDataSetChanged shows its changes.
 */
public class ChooseCourseNameAdapter extends BaseAdapter {
    private final Context context;
    private final List<CourseDetailEntity> courses;
    /**
     * Any layout passed here must contain a TextView with id tv_name, which getView looks up on
     * every row.
     */
    private final int layoutId;

    public ChooseCourseNameAdapter(Context context, List<CourseDetailEntity> courses, int layoutId) {
        this.context = context;
        this.courses = courses;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getItem is never reached for it.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public CourseDetailEntity getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the caller's list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        String kcmc = getItem(position).getKcmc();
        name.setText(kcmc == null ? "" : kcmc);
        return convertView;
    }
}
