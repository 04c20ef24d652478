/*
 * Base RecyclerView adapter for subclasses that supply getItem and create their own holders.
 * setItems replaces the backing list and refreshes it. onBindViewHolder attaches a click handler
 * that reports to the optional listener. A subclass that overrides onBindViewHolder must call
 * super, or its rows lose this click handling.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 泛型支持的 item单击事件的适配器
 * 说明：
 * 就只是封装了一下普通的基本的适配器, 添加可点击的item
 * 事件处理交给外界(adpater)处理
 */
public abstract class ClickableListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    /**
     * Raw-typed listener, so the item type is not checked at compile time; while it is null,
     * clicks are ignored.
     */
    protected ItemClickListener listener;//与外界进行关联的处理接口

    /**
     * 设置数据
     */
    public void setItems(List<T> datas) {
        items = datas;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<T> getData() {
        return items;
    }

    /**
     * 获取item的数据
     */
    public abstract T getItem(int position);

    /**
     * 统一单击事件处理
     */
    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        // A new listener replaces the old one on each bind, so a recycled view never reports a
        // stale row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the holder's adapter position at click time and the item that getItem
                // returns for the position captured at bind time.
                if (listener != null)
                    listener.onItemClick(v, holder.getAdapterPosition(), getItem(position));
            }
        });
    }

    public interface ItemClickListener<T> {
        /**
         * @param item 数据
         * @param position 位置
         */
        void onItemClick(View v, int position, T item);
    }
}
