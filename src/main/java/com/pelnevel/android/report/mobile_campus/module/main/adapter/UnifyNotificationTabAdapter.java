/*
 * Builds a horizontal row of text tabs from a list of tab beans and reports taps back to the owner
 * through OnTabClickListener. The owner supplies data with setTabs and marks the highlighted tab
 * with setSelectedPosition. Each bind compares the row's position with selectedPosition to choose
 * the selected-state background and text colour. The expanded flag only widens the outer padding
 * of the first and last tabs.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class UnifyNotificationTabAdapter extends RecyclerView.Adapter<UnifyNotificationTabAdapter.TabViewHolder> {

    private Context context;

    /**
     * Replaced wholesale by setTabs rather than copied; getItemCount treats a null list as zero
     * rows, but onBindViewHolder assumes a non-null list.
     */
    List<MainList.Data17Bean.TabBean> tabs = new ArrayList<>();
    OnTabClickListener listener;

    /**
     * Fixed at construction; when true the first tab gets 15dp left padding and the last tab 45dp
     * right padding instead of 4dp.
     */
    boolean expanded;

    /**
     * Starts at 0, so the first tab shows as selected until the owner sets another index.
     */
    int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public UnifyNotificationTabAdapter(Context context) {
        this.context = context;
    }

    public UnifyNotificationTabAdapter(Context context, boolean expanded){
        this.context=context;
        this.expanded = expanded;
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        final MainList.Data17Bean.TabBean tab = tabs.get(position);
        // Built anew for every bind; the drawable switches between the two fills according to the
        // text view's selected state, which is set a few lines below.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dpToPx(context, 4))
                .setSelectedSolidColor(Color.parseColor("#191B68B7"),Color.parseColor("#F8F8F8"))
                .build();
        // The last-item check runs first, so with a single tab (position 0 is also the last) the
        // last-tab padding wins. Example with expanded and three tabs: position 0 gets 15/8/4/8
        // dp, position 1 gets 4/8/4/8 dp, and position 2 gets 4/8/45/8 dp.
        if (position == tabs.size() - 1) {
            holder.layout.setPadding(DensityUtil2.dpToPx(context, 4), DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context,expanded ? 45: 4), DensityUtil2.dpToPx(context, 8));
        } else if (position == 0) {
            holder.layout.setPadding(DensityUtil2.dpToPx(context, expanded ? 15:4), DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context, 4), DensityUtil2.dpToPx(context, 8));
        }else {
            holder.layout.setPadding(DensityUtil2.dpToPx(context, 4), DensityUtil2.dpToPx(context, 8), DensityUtil2.dpToPx(context, 4), DensityUtil2.dpToPx(context, 8));
        }
        holder.tabText.setText(tab.getTabName());
        holder.tabText.setBackground(drawable);
        // The selected state drives the background drawable, and the text colour is chosen by the
        // same comparison, so both stay in step.
        holder.tabText.setSelected(selectedPosition == position);
        holder.tabText.setTextColor(Color.parseColor(selectedPosition == position ? "#1B68B7" : "#999999"));
        holder.tabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a position looked up
                // at click time.
                if (listener != null) listener.onTabClick(position);
            }
        });
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mobile_campus_view_unify_notification_tab_item, parent, false));
    }

    public void setTabs(List<MainList.Data17Bean.TabBean> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index; rows keep their old highlight until they are bound again, so the
     * caller must trigger a refresh such as notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }


    static class TabViewHolder extends RecyclerView.ViewHolder {

        BLTextView tabText;
        LinearLayout layout;

        TabViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            tabText = itemView.findViewById(R.id.tvTab);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

}
