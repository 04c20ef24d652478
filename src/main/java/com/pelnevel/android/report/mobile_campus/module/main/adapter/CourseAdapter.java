/*
 * Shows the day's courses as one vlayout row that holds a horizontal RecyclerView of cards. The
 * outer adapter reports one item when data is non-empty and none otherwise. Its bind only tells
 * the inner CardAdapter to redraw. CardAdapter is an inner class that reads the outer data field
 * directly, so setData updates both levels through one shared list. Card taps go to the optional
 * CourseClickListener with the course bean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.ArrayList;
import java.util.List;

/**
 * iCampus 今日课程：一行横向滚动的课程卡片（课程名、节次与时间、地点），点击交给 CourseClickListener。
 */
public class CourseAdapter extends DelegateAdapter.Adapter<CourseAdapter.CourseRowHolder> {

    public interface CourseClickListener {
        void onCourseClick(View view, ICampusList.COURSEBean.COURSEDATABean course);
    }

    /**
     * One helper is created here and returned on every onCreateLayoutHelper call, so the
     * background set in the constructor stays.
     */
    private final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private List<ICampusList.COURSEBean.COURSEDATABean> data = new ArrayList<>();
    private CourseClickListener listener;

    public CourseAdapter() {
        layoutHelper.setBgColor(0xFFFFFFFF);
    }

    public void setData(List<ICampusList.COURSEBean.COURSEDATABean> data) {
        this.data = data == null ? new ArrayList<ICampusList.COURSEBean.COURSEDATABean>() : data;
        notifyDataSetChanged();
    }

    public void setOnCourseClickListener(CourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public CourseRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_view_course_row, parent, false);
        return new CourseRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseRowHolder holder, int position) {
        // The outer bind draws no cards itself. Notifying the inner adapter makes it re-read data,
        // which setData may have replaced since the holder was made.
        holder.cardAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero or one row: an empty list removes the section entirely instead of showing an empty
        // strip.
        return data.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 28;
    }

    class CourseRowHolder extends RecyclerView.ViewHolder {
        final RecyclerView recyclerView;
        /**
         * Each row holder owns its card adapter, and this section binds at most one row.
         */
        final CardAdapter cardAdapter = new CardAdapter();

        CourseRowHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvCourses);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(cardAdapter);
        }
    }

    /** 横向的课程卡片 */
    class CardAdapter extends RecyclerView.Adapter<CardHolder> {
        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mobile_campus_item_course_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            // Indexes the outer data field, so it sees whatever setData stored last.
            final ICampusList.COURSEBean.COURSEDATABean course = data.get(position);
            holder.nameView.setText(TextUtils.isEmpty(course.KCMC) ? "" : course.KCMC);
            holder.timeView.setText(formatTime(course));
            holder.placeView.setText(TextUtils.isEmpty(course.SKDD) ? "" : course.SKDD);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCourseClick(v, course);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /** “第1-2节 08:00-09:40”，缺项时省略 */
    static String formatTime(ICampusList.COURSEBean.COURSEDATABean course) {
        // With JC empty, KSSJ 08:00 and JSSJ empty, the result is just 08:00. An end time alone
        // adds nothing, because it is appended only inside the start-time branch.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(course.JC)) {
            sb.append("第").append(course.JC).append("节");
        }
        if (!TextUtils.isEmpty(course.KSSJ)) {
            // The space goes in only when a period label came first.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(course.KSSJ);
            if (!TextUtils.isEmpty(course.JSSJ)) {
                sb.append('-').append(course.JSSJ);
            }
        }
        return sb.toString();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView timeView;
        final TextView placeView;

        CardHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvCourseName);
            timeView = itemView.findViewById(R.id.tvCourseTime);
            placeView = itemView.findViewById(R.id.tvCoursePlace);
        }
    }
}
