/*
 * Shows one row with a cell per schedule day and switches the list below it to the chosen day's
 * entries. setScheduleData loads the days and preselects today; bindAdapters supplies the
 * DelegateAdapter plus the detail and empty adapters, one of which must already sit in the
 * delegate. A tap on a cell calls selectDay, which updates the highlight, feeds the day's entries
 * to the detail adapter and, when needed, replaces one adapter with the other at the same index.
 * The whole row is rebuilt on each bind.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * iCampus 日程的星期条：每天一格（星期、日），有日程的日子带圆点，开始时选中今天。
 * 点另一天时把那天的日程交给详情列表；那天没有日程时在同一位置换成空视图（bindAdapters 给出）。
 */
public class ScheduleHeaderAdapter extends DelegateAdapter.Adapter<ScheduleHeaderAdapter.WeekViewHolder> {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> days = new ArrayList<>();
    /**
     * -1 means no day is selected, as when today is not among the days.
     */
    private int selected = -1;

    private DelegateAdapter delegateAdapter;
    private ScheduleDetailAdapter detailAdapter;
    private DelegateAdapter.Adapter emptyAdapter;

    public ScheduleHeaderAdapter() {
        layoutHelper.setBgColor(0xFFFFFFFF);
    }

    public void setScheduleData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> data) {
        // Only resets the selection; it does not call selectDay, so the detail list and the
        // adapter swap are left untouched until a cell is tapped.
        days = data == null ? new ArrayList<ICampusList.SCHEDULEBean.SCHEDULEDATABean>() : data;
        selected = findToday();
        notifyDataSetChanged();
    }

    /**
     * 选择日期时要切换的列表：delegate 中当前放着 detail 或 empty 其中一个。
     */
    public void bindAdapters(DelegateAdapter delegate, ScheduleDetailAdapter detail, DelegateAdapter.Adapter empty) {
        this.delegateAdapter = delegate;
        this.detailAdapter = detail;
        this.emptyAdapter = empty;
    }

    /** 选中第 position 天，并切换下面的列表 */
    public void selectDay(int position) {
        // Out-of-range positions, including -1, are ignored.
        if (position < 0 || position >= days.size()) {
            return;
        }
        selected = position;
        // Redraws the row so the highlight moves to the new cell.
        notifyDataSetChanged();
        List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> details = days.get(position).detail;
        // The detail adapter gets the data even when no delegate is bound, so its rows are ready
        // whichever adapter is shown.
        if (detailAdapter != null) {
            detailAdapter.setData(details);
        }
        if (delegateAdapter == null || detailAdapter == null || emptyAdapter == null) {
            return;
        }
        boolean hasDetail = details != null && !details.isEmpty();
        DelegateAdapter.Adapter show = hasDetail ? detailAdapter : emptyAdapter;
        DelegateAdapter.Adapter hide = hasDetail ? emptyAdapter : detailAdapter;
        // If the adapter to hide is not in the delegate, the right one is already showing and
        // nothing is swapped. Example: with the detail list at index 2 and an empty day chosen,
        // detail is removed and empty is inserted at index 2.
        int index = indexOf(hide);
        if (index >= 0) {
            delegateAdapter.removeAdapter(hide);
            delegateAdapter.addAdapter(index, show);
        }
    }

    private int indexOf(DelegateAdapter.Adapter adapter) {
        for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
            if (delegateAdapter.findAdapterByIndex(i) == adapter) {
                return i;
            }
        }
        return -1;
    }

    private int findToday() {
        // Today's date in the device's default time zone, in the same pattern normalize produces.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (int i = 0; i < days.size(); i++) {
            if (today.equals(normalize(days.get(i).rq))) {
                return i;
            }
        }
        return -1;
    }

    private static String normalize(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Parsing then formatting zero-pads month and day, and parsing stops after the date,
            // so text following it is dropped; unparseable text is compared as-is.
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeekViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_schedule_week, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
        // Cells are inflated afresh on each bind, so old ones are cleared first to avoid
        // duplicates.
        holder.daysLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int i = 0; i < days.size(); i++) {
            final int index = i;
            ICampusList.SCHEDULEBean.SCHEDULEDATABean day = days.get(i);
            View cell = inflater.inflate(R.layout.mobile_campus_item_schedule_day, holder.daysLayout, false);
            TextView weekView = cell.findViewById(R.id.tvWeekDay);
            TextView dateView = cell.findViewById(R.id.tvDayOfMonth);
            View dotView = cell.findViewById(R.id.vScheduleDot);
            bindDay(day.rq, weekView, dateView);
            // INVISIBLE rather than GONE keeps the dot's space, so cells with and without a dot
            // line up.
            dotView.setVisibility(day.detail != null && !day.detail.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            cell.setSelected(i == selected);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != selected) {
                        selectDay(index);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly: seven days give each cell a seventh.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            holder.daysLayout.addView(cell, params);
        }
    }

    private static void bindDay(String rq, TextView weekView, TextView dateView) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(rq);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // For example a Monday gives DAY_OF_WEEK 2 and name index 1.
            weekView.setText(WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            dateView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        } catch (Exception e) {
            // An unparseable date leaves the weekday blank and shows the raw text.
            weekView.setText("");
            dateView.setText(TextUtils.isEmpty(rq) ? "" : rq);
        }
    }

    @Override
    public int getItemCount() {
        // No row at all until there is at least one day.
        return days.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 31;
    }

    static class WeekViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout daysLayout;

        WeekViewHolder(View itemView) {
            super(itemView);
            daysLayout = itemView.findViewById(R.id.llWeekDays);
        }
    }
}
