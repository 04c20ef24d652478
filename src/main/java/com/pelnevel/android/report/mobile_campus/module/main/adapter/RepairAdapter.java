/*
 * Lists repair records in a linear section: title, state and time per row, with an optional last
 * row for adding a new request. Rows come from setItems; tapping a record calls
 * OnRepairItemClickListener with its bean, and tapping the add row calls the
 * OnEmptyClickListener's onAddClick. The view type is chosen purely by position, so the add row
 * always follows the last record. total and withAdd are fixed at construction; the helper is a
 * field so setMargins can reach it.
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
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.ArrayList;
import java.util.List;

/**
 * iOffice 报修列表：每行标题、状态、时间；withAdd 时（WHTL）末尾多一行“新增报修”，
 * 点击交给 OnEmptyClickListener。total 为服务器给出的报修总数（列表可能只显示其中几条）。
 */
public class RepairAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 32;
    private static final int TYPE_ADD = 33;

    public interface OnRepairItemClickListener {
        void onItemClick(View view, IOfficeList.REPAIRBean.REPAIRDATABean item);
    }

    private final LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
    private final int total;
    private final boolean withAdd;
    private List<IOfficeList.REPAIRBean.REPAIRDATABean> items = new ArrayList<>();
    private OnRepairItemClickListener itemClickListener;
    private RepairEmptyAdapter.OnEmptyClickListener emptyClickListener;

    public RepairAdapter(int total, boolean withAdd) {
        this.total = total;
        this.withAdd = withAdd;
        layoutHelper.setBgColor(0xFFFFFFFF);
    }

    public void setItems(List<IOfficeList.REPAIRBean.REPAIRDATABean> items) {
        // Never null afterwards: null becomes an empty list. Otherwise the caller's list object
        // itself is held, so later changes to it appear only after a refresh.
        this.items = items == null ? new ArrayList<IOfficeList.REPAIRBean.REPAIRDATABean>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRepairItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnEmptyClickListener(RepairEmptyAdapter.OnEmptyClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        layoutHelper.setMargin(left, top, right, bottom);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below items.size() are records and the rest is the add row; with 3 records and
        // withAdd true, positions 0 to 2 are TYPE_ITEM and 3 is TYPE_ADD.
        return position < items.size() ? TYPE_ITEM : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // The add row adds one to the count only when withAdd is set; with no records and withAdd
        // false the section is empty.
        return items.size() + (withAdd ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type gets its own layout and holder class, matching getItemViewType.
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.mobile_campus_view_repaire_empty_whtl, parent, false));
        }
        return new RepairViewHolder(inflater.inflate(R.layout.mobile_campus_item_repair, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add row carries no data, so only its button's listener is set before returning.
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyClickListener != null) {
                        emptyClickListener.onAddClick();
                    }
                }
            });
            return;
        }
        RepairViewHolder repairHolder = (RepairViewHolder) holder;
        // position is below items.size() here, since the add row returned above.
        final IOfficeList.REPAIRBean.REPAIRDATABean item = items.get(position);
        repairHolder.titleView.setText(TextUtils.isEmpty(item.TITLE) ? "" : item.TITLE);
        repairHolder.stateView.setText(TextUtils.isEmpty(item.STATE) ? "" : item.STATE);
        repairHolder.timeView.setText(TextUtils.isEmpty(item.TIME) ? "" : item.TIME);
        // item is final and captured, so a tap reports the record this holder was last bound to.
        repairHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener is read at tap time, so one set later still gets clicks.
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    static class RepairViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView stateView;
        final TextView timeView;

        RepairViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvRepairTitle);
            stateView = itemView.findViewById(R.id.tvRepairState);
            timeView = itemView.findViewById(R.id.tvRepairTime);
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        final TextView addView;

        AddViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.tvAdd);
        }
    }
}
