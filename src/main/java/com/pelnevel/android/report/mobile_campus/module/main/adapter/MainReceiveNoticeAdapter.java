/*
 * Supplies a vlayout list section of received-notice rows, each drawn by the shared MainNoticeView
 * widget with the entry's SUBJECT and RELEASETIME. The owner provides the entries through setItems
 * and an optional click listener. onCreateViewHolder makes a bare MainNoticeView, and
 * onBindViewHolder fills it and routes its clicks, carrying the entry and position, to that
 * listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNoticeView;

import java.util.ArrayList;
import java.util.List;

public class MainReceiveNoticeAdapter extends DelegateAdapter.Adapter<MainReceiveNoticeAdapter.ReceiveNoticeViewHolder> {

    /**
     * Empty until setItems is called, so the section shows no rows. It must not become null,
     * because getItemCount calls size() on it.
     */
    private List<MainList.Data6Bean.ReceiveBean.YYDATABean> items = new ArrayList<>();
    private ItemClickListener<MainList.Data6Bean.ReceiveBean.YYDATABean> itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public MainList.Data6Bean.ReceiveBean.YYDATABean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReceiveNoticeViewHolder holder, final int position) {
        // Named mainNewsView, but the cast holds because onCreateViewHolder only creates
        // MainNoticeView items.
        final MainNoticeView mainNewsView = (MainNoticeView) holder.itemView;
        final MainList.Data6Bean.ReceiveBean.YYDATABean item = getItem(position);
        mainNewsView.setData(item.SUBJECT,item.RELEASETIME);
        // Replaced on each bind, so a recycled row reports the entry it was bound to last. Nothing
        // happens on a click until a listener is set.
        mainNewsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, getItem(position), position);
                }
            }
        });
    }

    @Override
    public ReceiveNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNoticeView mainNoticeView = new MainNoticeView(context);
        return new ReceiveNoticeViewHolder(mainNoticeView);
    }

    static class ReceiveNoticeViewHolder extends RecyclerView.ViewHolder {
        public ReceiveNoticeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setItems(List<MainList.Data6Bean.ReceiveBean.YYDATABean> items) {
        // Keeps the caller's list object itself, then asks for a full rebind.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<MainList.Data6Bean.ReceiveBean.YYDATABean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 7 keeps these holders apart from the announcement section's type 6, even
        // though both sections draw MainNoticeView rows.
        return 7;
    }
}
