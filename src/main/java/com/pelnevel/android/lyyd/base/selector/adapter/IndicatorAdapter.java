/*
 * Shows a path of departments in a RecyclerView as a stack. push appends a department and scrolls
 * to it; popTo cuts the path back to a given index. Each item is a TextView with the department
 * name. Every item except the last uses the first color and a trailing arrow; the last uses the
 * second color and has no arrow. Clicks report the department and its position to an
 * IndicatorClickListener, which can call popTo to step back.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;

import java.util.LinkedList;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {

    private LinkedList<SelectorDepartment> departments = new LinkedList<>();
    private IndicatorClickListener listener;
    private Drawable arrowDrawable;
    private RecyclerView recyclerView;

    /**
     * Index 0 colors every item except the last; index 1 colors the last item.
     */
    private int[] colors = new int[]{Color.parseColor("#1B68B7"), Color.parseColor("#333333")};

    public IndicatorAdapter(Context context, RecyclerView recyclerView) {
        arrowDrawable = context.getResources().getDrawable(R.mipmap.mobile_campus_base_next);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set once here
        // to its minimum size.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        this.recyclerView = recyclerView;
    }

    private SelectorDepartment getDepartment(int position) {
        return departments.get(position);
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh it or push a department afterwards
     * for the view to update.
     */
    public void clear() {
        departments.clear();
    }

    @Override
    public void onBindViewHolder(IndicatorViewHolder holder, final int position) {
        TextView textView = (TextView) holder.itemView;
        // A null or empty BMMC is shown as "未知".
        textView.setText(TextUtils.isEmpty(getDepartment(position).BMMC) ? "未知" : getDepartment(position).BMMC);
        textView.setTextColor(position == getItemCount() - 1 ? colors[1] : colors[0]);
        textView.setCompoundDrawables(null, null, position == getItemCount() - 1 ? null : arrowDrawable, null);
        // The listener is read when the click happens, so one set after binding still receives it;
        // the position is the one captured at bind time.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getDepartment(position), position);
                }
            }
        });
    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_indicator, parent, false));
    }

    @Override
    public int getItemCount() {
        return departments == null ? 0 : departments.size();
    }

    static class IndicatorViewHolder extends RecyclerView.ViewHolder {

        IndicatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void push(SelectorDepartment d) {
        if (d == null) {
            return;
        }

        departments.addLast(d);

        notifyDataSetChanged();
        // Scrolls to the new last item so the latest department stays visible.
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    public void popTo(int pos) {
        // pos must lie in 0 to size−2. Example: with [A,B,C,D], popTo(1) removes D and C and
        // leaves [A,B]; popTo(3) (already the last index) or popTo(-1) returns at once.
        if (pos < 0 || pos >= departments.size() - 1) {
            return;
        }

        while (departments.size() - 1 > pos) {
            departments.removeLast();
        }

        // No scroll follows a pop.
        notifyDataSetChanged();
    }

    public void setListener(IndicatorClickListener listener) {
        this.listener = listener;
    }

    public interface IndicatorClickListener {
        public void onItemClick(View view, SelectorDepartment d, int position);
    }
}
