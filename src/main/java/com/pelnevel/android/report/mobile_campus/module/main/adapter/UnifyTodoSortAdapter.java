/*
 * Shows a list of source names from which one is highlighted as the current choice, and reports
 * row taps through OnSortItemClickListener. The owner supplies rows with setSorts and moves the
 * highlight with setSelectedPosition. Each bind compares the row's position with selectedPosition
 * to choose the text colour, a trailing check icon and the background.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;

import java.util.List;

public class UnifyTodoSortAdapter extends RecyclerView.Adapter<UnifyTodoSortAdapter.SortViewHolder> {

    private List<UnifyTodoSortBean> sorts;
    private Context context;

    OnSortItemClickListener listener;

    /**
     * Defaults to 0, so the first row shows as chosen until the owner sets another index.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public UnifyTodoSortAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, final int position) {
        final UnifyTodoSortBean bean = sorts.get(position);
        holder.contentView.setText(bean.getSourceName());
        // Both branches set the text colour, icon and background, so a recycled view never keeps
        // the highlight from a row it showed earlier.
        if (selectedPosition == position) {
            holder.contentView.setTextColor(Color.parseColor("#5290D1"));
            // The icon goes in the right-hand drawable slot; the other branch passes 0 for every
            // slot, which removes it.
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_unify_todo_sort_select, 0);
            holder.contentView.setBackgroundColor(Color.parseColor("#0c3a7df0"));
        } else {
            holder.contentView.setTextColor(Color.parseColor("#333333"));
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                if (listener != null) listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mobile_campus_item_unify_todo_sort, parent, false));
    }

    public void setSorts(List<UnifyTodoSortBean> sorts) {
        this.sorts = sorts;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSortItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Only stores the index; the highlight moves when rows are bound again, so the caller must
     * trigger a refresh.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return sorts == null ? 0 : sorts.size();
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        SortViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tvContent);
        }
    }

    public interface OnSortItemClickListener{
        void onItemClick(View view, int position);
    }
}
