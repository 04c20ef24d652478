/*
 * Supplies one vlayout section of a RecyclerView that shows news entries as a vertical list of
 * MainNewsView rows. The owner passes in the entries through setItems, plus an item click listener
 * and the two type strings. Each bind passes the two type strings unchanged to the row, together
 * with the entry's PICTURE, TITLE, SUBTITLE and TIME. onCreateViewHolder builds a bare
 * MainNewsView, and onBindViewHolder fills it and wires its click to report the entry and its
 * position.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsView;

import java.util.ArrayList;
import java.util.List;

public class MainNewsAdapter extends DelegateAdapter.Adapter<MainNewsAdapter.MainNewsViewHolder> {

    /**
     * Both strings start as "1" and are forwarded as-is to each row when it binds. Changing them
     * triggers no notify, so rows already on screen keep the old values until they rebind.
     */
    private String sourceType = "1", subType = "1";

    /**
     * Starts empty, so getItemCount is 0 before setItems. It must stay non-null, because the count
     * and the lookups call it directly.
     */
    private List<MainList.Data2Bean.NEWSLISTBean> newsList = new ArrayList<>();
    private ItemClickListener<MainList.Data2Bean.NEWSLISTBean> itemClickListener;

    public MainNewsAdapter() {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public MainList.Data2Bean.NEWSLISTBean getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(MainNewsViewHolder holder, final int position) {
        final MainList.Data2Bean.NEWSLISTBean item = getItem(position);
        // The cast holds because onCreateViewHolder only ever creates MainNewsView item views.
        final MainNewsView mainNewsView = (MainNewsView) holder.itemView;

        mainNewsView.setData(sourceType,subType, item.PICTURE, item.TITLE, item.SUBTITLE, item.TIME);

        // A new listener replaces the previous one on each bind, so a recycled row reports the
        // entry it was bound to last. Clicks are dropped while no item listener is set.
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
    public MainNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNewsView mainNewsView = new MainNewsView(context);
        return new MainNewsViewHolder(mainNewsView);
    }

    static class MainNewsViewHolder extends RecyclerView.ViewHolder {
        public MainNewsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setItems(List<MainList.Data2Bean.NEWSLISTBean> items) {
        // Keeps the caller's list itself rather than a copy, then rebinds the whole section.
        this.newsList = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<MainList.Data2Bean.NEWSLISTBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 5, while the other adapters here use 6, 7 and 9. This
        // keeps rows built from different widget classes apart, so the cast in onBindViewHolder
        // always sees a MainNewsView.
        return 5;
    }

    public void setType(String type) {
        this.sourceType = type;
    }

    public void setSubType(String subType){this.subType=subType;}
}
