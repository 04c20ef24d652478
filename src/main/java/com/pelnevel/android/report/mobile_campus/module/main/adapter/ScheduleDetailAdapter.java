/*
 * Lists the schedule entries of one selected day in a linear section, showing a time range, title
 * and optional address. ScheduleHeaderAdapter calls setData with the chosen day's entries and
 * swaps this adapter in or out of the delegate; a tap hands the entry to ScheduleClickListener.
 * formatTime turns start and end date-times into the range shown.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.ArrayList;
import java.util.List;

/**
 * iCampus 日程：选中日期的日程列表（时间、标题、地点），点击交给 ScheduleClickListener。
 */
public class ScheduleDetailAdapter extends DelegateAdapter.Adapter<ScheduleDetailAdapter.ScheduleViewHolder> {

    public interface ScheduleClickListener {
        void onScheduleClick(View view, ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleDetail);
    }

    private final LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> data = new ArrayList<>();
    private ScheduleClickListener listener;

    public ScheduleDetailAdapter() {
        layoutHelper.setBgColor(0xFFFFFFFF);
    }

    public void setData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> data) {
        // A null list becomes empty, so the count drops to 0. Otherwise the caller's list is held
        // directly.
        this.data = data == null ? new ArrayList<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail>() : data;
        notifyDataSetChanged();
    }

    public void setMargins(int left, int top, int right, int bottom) {
        layoutHelper.setMargin(left, top, right, bottom);
    }

    public void setOnScheduleClickListener(ScheduleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_schedule_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        final ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail = data.get(position);
        // Built from KSSJ and JSSJ by formatTime below.
        holder.timeView.setText(formatTime(detail));
        holder.titleView.setText(TextUtils.isEmpty(detail.TITLE) ? "" : detail.TITLE);
        holder.addressView.setText(TextUtils.isEmpty(detail.ADDRESS) ? "" : detail.ADDRESS);
        // An entry without an address hides the address line instead of leaving an empty line.
        holder.addressView.setVisibility(TextUtils.isEmpty(detail.ADDRESS) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener read at tap time; detail is the entry bound to this row.
                if (listener != null) {
                    listener.onScheduleClick(v, detail);
                }
            }
        });
    }

    /** 取“yyyy-MM-dd HH:mm”中的时间部分，拼成“08:00-09:00” */
    static String formatTime(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail) {
        // Each side keeps the text after its last space; with KSSJ ending " 08:00" and JSSJ ending
        // " 09:30" the result is "08:00-09:30".
        String start = timePart(detail.KSSJ);
        String end = timePart(detail.JSSJ);
        // Without an end time only the start is shown, and when both are empty the result is "".
        // If only the end is present the result starts with "-", for example "-09:30".
        if (TextUtils.isEmpty(end)) {
            return start;
        }
        return start + "-" + end;
    }

    private static String timePart(String dateTime) {
        // Null and empty both give "".
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Only the part after the final space is kept; a value with no space is returned whole.
        int space = dateTime.lastIndexOf(' ');
        return space >= 0 ? dateTime.substring(space + 1) : dateTime;
    }

    @Override
    public int getItemCount() {
        // No entries means no rows; the empty view is swapped in by ScheduleHeaderAdapter, not
        // shown here.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 30;
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final TextView titleView;
        final TextView addressView;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvScheduleTime);
            titleView = itemView.findViewById(R.id.tvScheduleTitle);
            addressView = itemView.findViewById(R.id.tvScheduleAddress);
        }
    }
}
