/*
 * Shows route plans as horizontal cells with one tracked selection, falling back to a single
 * unclickable placeholder cell when there are no plans. getItemCount sets isEmpty as a side
 * effect, and onBindViewHolder reads it after calling getItemCount at position 0. Cell widths come
 * from the screen width measured in the constructor. A tap stores the new selection, redraws every
 * cell so only that one appears selected, and then reports the position through
 * RouteSelectListener.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.PlanIndex;

import java.util.List;

/**
 * 方案列表
 */
public class RoutePlanListAdapter extends RecyclerView.Adapter<RoutePlanListAdapter.PlanViewHolder> {

    private List<PlanIndex> planIndexes;
    /**
     * Index of the highlighted plan; setPlans leaves it unchanged, so clearSelection is needed to
     * go back to the first plan.
     */
    private int selectedPosition = 0;
    /**
     * Written only by getItemCount: true when there are no plans and the single counted row is the
     * placeholder.
     */
    private boolean isEmpty = false;
    private RouteSelectListener routeSelectListener;
    /**
     * Pixel width of the screen, used to size each cell to the full or half width.
     */
    private int screenWidth;

    public RoutePlanListAdapter(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 重置选择标识为第一项
     */
    public void clearSelection() {
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PlanViewHolder holder, final int position) {
        // Width rule: with more than one row each cell is half the screen, e.g. 540 px of a 1080
        // px screen, so two fit side by side; a single row takes the full width.
        if (position == 0) {
            holder.emptyView.setVisibility(View.GONE);
            if (getItemCount() > 1) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                // With no plans the one row shows "暂无方案", stays selected and drops any click
                // listener a recycled holder carried, then returns before planIndexes is read.
                if (isEmpty) {
                    holder.titleView.setText("");
                    holder.distanceView.setText("");
                    holder.timeView.setText("暂无方案");
                    holder.itemView.setSelected(true);
                    holder.itemView.setOnClickListener(null);
                    return;
                }
            }
        } else {
            // emptyView is hidden on the first cell and shown on every later one, and each later
            // cell is half the screen wide.
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        PlanIndex planIndex = planIndexes.get(position);
        holder.titleView.setText(planIndex.title);
        holder.distanceView.setText(planIndex.distance);
        holder.timeView.setText(planIndex.time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh is needed so the previously selected cell is rebound and loses
                // its selected state.
                notifyDataSetChanged();
                if (routeSelectListener != null) {
                    routeSelectListener.onItemSelected(position);
                }
            }
        });
        // Both branches are set because a recycled holder may still be marked selected from
        // another position.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_school_item_plan_list, parent, false));
    }

    /**
     * 更新数据源
     *
     * @param plans 路线方案
     */
    public void setPlans(List<PlanIndex> plans) {
        this.planIndexes = plans;
        notifyDataSetChanged();
    }

    /**
     * 方案条目数
     *
     * @return 条目数
     */
    @Override
    public int getItemCount() {
        // Never returns 0: a null or empty plan list still counts one row, the placeholder.
        if (planIndexes != null && planIndexes.size() != 0) {
            isEmpty = false;
            return planIndexes.size();
        } else {
            isEmpty = true;
            return 1;
        }
    }

    /**
     * 监听器绑定
     *
     * @param routeSelectListener RouteSelectListener对象
     */
    public void setRouteSelectListener(RouteSelectListener routeSelectListener) {
        this.routeSelectListener = routeSelectListener;
    }

    /**
     * 自定义ViewHolder
     */
    static class PlanViewHolder extends RecyclerView.ViewHolder {

        View emptyView;
        TextView titleView;
        TextView distanceView;
        TextView timeView;

        public PlanViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_linear);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * 处理方案选择回调
     */
    public interface RouteSelectListener {
        void onItemSelected(int position);
    }
}
