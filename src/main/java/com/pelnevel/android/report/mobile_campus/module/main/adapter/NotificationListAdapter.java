/*
 * Shows one tappable row that summarizes notifications. It displays the titles of the first two
 * MainNotificationV2 entries, or a fixed placeholder when there are none, plus either an unread
 * count or a total label depending on BadgeUtil.getBadge(). setNotifications only stores the list,
 * so new content appears at the next bind. The whole container is the click target, and it reports
 * to NotificationClickListener without any item data.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.List;

public class NotificationListAdapter extends DelegateAdapter.Adapter<NotificationListAdapter.NotificationListHolder> {
    /**
     * Only entries 0 and 1 are read; every entry after the second is ignored.
     */
    private List<MainNotificationV2> notifications;
    private NotificationClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public NotificationListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // SingleLayoutHelper and a getItemCount of 1 keep the whole summary in one inflated row.
        return new NotificationListHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_message_remind_jhys, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationListHolder holder, int position) {
        // Null and empty lists both fall through to the placeholder branch.
        if (notifications != null && notifications.size() > 0) {
            MainNotificationV2 notification = notifications.get(0);
            holder.content1.setText(TextUtils.isEmpty(notification.TITLE) ? "" : notification.TITLE);
            // With exactly one entry the second line is hidden; with two or more, it shows the
            // second title.
            if (notifications.size() > 1) {
                holder.content2.setVisibility(View.VISIBLE);
                MainNotificationV2 notification1 = notifications.get(1);
                holder.content2.setText(TextUtils.isEmpty(notification1.TITLE) ? "" : notification1.TITLE);
            } else {
                holder.content2.setVisibility(View.GONE);
            }
        } else {
            // Both lines are reset here so that titles from an earlier bind do not stay on screen.
            holder.content2.setVisibility(View.GONE);
            holder.content1.setText("暂无新消息");
        }

        // Exactly one of unreadNum and total is visible. A badge of 42 shows "42" and hides total,
        // 150 shows "99+", and 0 hides the number and shows total.
        if (BadgeUtil.getBadge() > 0) {
            holder.unreadNum.setVisibility(View.VISIBLE);
            holder.total.setVisibility(View.GONE);
            if (BadgeUtil.getBadge() > 99) {
                holder.unreadNum.setText("99+");
            } else {
                holder.unreadNum.setText(BadgeUtil.getBadge() + "");
            }
        } else {
            holder.unreadNum.setVisibility(View.GONE);
            holder.total.setVisibility(View.VISIBLE);
        }
        // The callback takes no arguments, so it does not say which notification was showing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNotificationClick();
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return 13;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setNotifications(List<MainNotificationV2> notifications) {
        // Only stores the list; the row refreshes only when the adapter is notified or rebound.
        this.notifications = notifications;
    }

    public void setListener(NotificationClickListener listener) {
        this.listener = listener;
    }

    static class NotificationListHolder extends RecyclerView.ViewHolder {
        TextView content1;
        TextView content2;
        LinearLayout container;
        TextView unreadNum;
        TextView total;

        NotificationListHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llLayout);
            content1 = itemView.findViewById(R.id.tvContent1);
            content2 = itemView.findViewById(R.id.tvContent2);
            unreadNum = itemView.findViewById(R.id.tvUnreadNum);
            total = itemView.findViewById(R.id.tvTotal);
        }
    }

    public interface NotificationClickListener {
        void onNotificationClick();
    }
}
