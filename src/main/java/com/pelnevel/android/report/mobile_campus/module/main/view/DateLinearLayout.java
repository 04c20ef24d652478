/*
 * A compound view that inflates a fixed row of DateView children and binds calendar items to them
 * by child index. lastSelectedView is shared between the click handler and initView, which keeps
 * at most one date highlighted. setData with init true fills the row and selects the day flagged
 * as today. With init false it only refills the row and reports today through onTodayRefreshed,
 * leaving the selection alone.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.schedule.R;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.lyyd.schedule.widget.DateView;

import java.util.List;

public class DateLinearLayout extends LinearLayout{
    private DateView lastSelectedView;
    private DatePickListener listener;
    private LinearLayout container;

    public DateLinearLayout(Context context) {
        super(context);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflating with attachToRoot true puts the layout under this view, which is why
        // findViewById can reach the container right after.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_schedule_linear_datecontainer,this,true);
        container = (LinearLayout) findViewById(R.id.date_container);
        int childCount = container.getChildCount();
        if (childCount>0){
            for (int i = 0 ; i<childCount;i++){
                final View child = container.getChildAt(i);
                if (child instanceof DateView){
                    // Click handlers are attached once, only to DateView children present in the
                    // inflated layout; views added later get none.
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener registered, taps are ignored entirely, and the
                            // highlight does not move either.
                            if (listener!=null) {
                                // Tapping the date that is already highlighted returns early, so
                                // the listener is not called twice for the same selection.
                                if (lastSelectedView == v && v.isSelected()){
                                    //当前点击的正好是那个选中的日期,那么不用做任何处理
                                    return;
                                }

                                // The previous highlight is cleared before the new one is set, so
                                // only one date stays selected.
                                if (lastSelectedView!=null){
                                    lastSelectedView.setSelected(false);
                                }
                                lastSelectedView = (DateView) v;
                                lastSelectedView.setSelected(true);
                                listener.onDateClick((DateView) child,((DateView) child).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    public void initView(List<CalendarItem> list){
        if (list==null)return;
        // List item i fills child i, so the list needs an entry at every index held by a DateView;
        // for example, 7 date children need at least 7 items, or list.get throws
        // IndexOutOfBoundsException.
        for (int i = 0 ; i<container.getChildCount();i++){
            View child = container.getChildAt(i);
            if (child instanceof DateView){
                //填充数据
                ((DateView) child).setData(list.get(i));
                if (list.get(i).isToday){
                    child.setSelected(true);
                    // If several items are flagged today, the last one wins; if none is,
                    // lastSelectedView keeps its earlier reference.
                    lastSelectedView = (DateView) child;
                }else {
                    child.setSelected(false);
                }
            }
        }


    }

    /**
     *  重新设置数据
     */
    public void refreshView(List<CalendarItem> list){
        if (list==null)return;
        for (int i = 0 ; i<container.getChildCount();i++){
            View child = container.getChildAt(i);
            if (child instanceof DateView){
                //填充数据
                ((DateView) child).setData(list.get(i));
                // Refreshing reports today to the listener but does not change any selected state,
                // unlike initView.
                if (list.get(i).isToday){
                    if (listener!=null){
                        listener.onTodayRefreshed((DateView) child);
                    }
                }
            }
        }

    }
    /**
     *  填充视图显示数据
     */
    public void setData(List<CalendarItem> list,boolean init){
        //填充数据
        if (init){
            initView(list);
        }else {
            refreshView(list);
        }
    }

    /**
     * 监听选中的日期
     */
    public void setOnDatePickListener(DatePickListener listener){
        this.listener = listener;
    }

    public void selectedView() {
    }

    public static interface DatePickListener{
        void onDateClick(DateView selected,CalendarItem calendarItem);
        void onTodayRefreshed(DateView todayView);
    }
}
