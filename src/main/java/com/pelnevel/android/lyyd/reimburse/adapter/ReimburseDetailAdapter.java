/*
 * Binds each ReimbursedV2.ParamBean to a RecyclerView row that shows its name and value. setData
 * replaces the adapter's own copy of the list without notifying, so the caller must call a notify
 * method before the RecyclerView shows the change. Holder looks up both text views once, when the
 * row is created.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Name/value rows of an expense's detail.
 */
public class ReimburseDetailAdapter extends RecyclerView.Adapter<ReimburseDetailAdapter.Holder> {
    private final List<ReimbursedV2.ParamBean> data = new ArrayList<>();

    /** Replaces the rows; call notifyDataSetChanged afterwards. */
    public void setData(List<ReimbursedV2.ParamBean> list) {
        // A null list clears the rows; nothing is redrawn until a notify call is made.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because the RecyclerView attaches the row
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_reimburse_item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ReimbursedV2.ParamBean bean = data.get(position);
        // Null names and values are shown as empty text, so a reused holder drops the previous
        // row's text.
        holder.name.setText(bean.NAME == null ? "" : bean.NAME);
        holder.value.setText(bean.VALUE == null ? "" : bean.VALUE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            value = itemView.findViewById(R.id.tv_value);
        }
    }
}
