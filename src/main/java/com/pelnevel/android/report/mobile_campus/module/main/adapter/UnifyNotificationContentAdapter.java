/*
 * Backs the RecyclerView list inside the home-page unified notification card. Rows use the same
 * layout and bind helper as UnifyNotificationAdapter. A tap first opens the notice URL in the web
 * page and then, if a listener is set, reports the bound position to it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页统一通知卡片里的通知列表：点击在网页页面打开通知，并把位置交给 OnContentClickListener。
 */
public class UnifyNotificationContentAdapter extends RecyclerView.Adapter<UnifyNotificationContentAdapter.ContentViewHolder> {

    /**
     * Receives the index of the tapped row within the list last passed to setDatas.
     */
    public interface OnContentClickListener {
        void onContentClick(int position);
    }

    private final Context context;
    private final List<UnifyNotificationBean> datas = new ArrayList<>();
    private OnContentClickListener listener;

    public UnifyNotificationContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all notices, and a null list leaves the list empty. notifyDataSetChanged rebinds
     * every holder.
     */
    public void setDatas(List<UnifyNotificationBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_unify_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, final int position) {
        final UnifyNotificationBean bean = datas.get(position);
        UnifyNotificationAdapter.bind(holder.titleView, holder.publisherView, holder.timeView, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnreadBadges.openH5(context, "unifyNotice", bean.getUrl());
                // The listener is optional; without it, the tap still opens the notice.
                if (listener != null) {
                    listener.onContentClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView publisherView;
        final TextView timeView;

        ContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvNoticeTitle);
            publisherView = itemView.findViewById(R.id.tvNoticePublisher);
            timeView = itemView.findViewById(R.id.tvNoticeTime);
        }
    }
}
