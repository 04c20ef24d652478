/*
 * Feeds a list view from the adapter's own copy of ReimbursedV2 items, one row per item showing
 * its title, date and amount. setData swaps the copy and triggers a redraw, and getView reuses a
 * recycled row when one is given and rewrites all three texts.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of unreimbursed expenses: title, date and amount.
 */
public class ExpenseAdapterV2 extends BaseAdapter {
    /**
     * The adapter keeps its own copy and does not hold the caller's list, so later edits to that
     * list need another setData call.
     */
    private final List<ReimbursedV2> data = new ArrayList<>();

    /** Replaces the rows and redraws. */
    public void setData(List<ReimbursedV2> list) {
        data.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ReimbursedV2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay attached to items across setData
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled row is offered; a recycled row keeps its old texts
        // until they are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_reimburse_item_expense, parent, false);
        }
        // Null fields are shown as empty text, so a recycled row never keeps a previous item's
        // value.
        ReimbursedV2 item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.TITLE == null ? "" : item.TITLE);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.DATE == null ? "" : item.DATE);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(item.AMOUNT == null ? "" : item.AMOUNT);
        return convertView;
    }
}
