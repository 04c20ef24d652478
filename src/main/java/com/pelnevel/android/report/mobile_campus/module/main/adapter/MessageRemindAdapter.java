/*
 * Renders a single message-reminder row from an inflated layout: a title taken from one
 * MainNotificationV2, a "more" link, and an unread counter driven by BadgeUtil.getBadge(). Each
 * bind recomputes the counter, hiding it at zero and capping its text at "9+". Taps on the title
 * go to MessageRemindListener.onTitleClick with the stored notification, while taps on the more
 * link or on the counter both go to onMoreClick. setNotification does not refresh the list, so the
 * caller must notify or rebind before a new title appears.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

public class MessageRemindAdapter extends DelegateAdapter.Adapter<MessageRemindAdapter.MessageRemindHolder> {
    /**
     * May stay null; in that case the bind leaves the title text as it was.
     */
    private MainNotificationV2 notification;
    private MessageRemindListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item, which matches getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public MessageRemindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MessageRemindHolder holder = new MessageRemindHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_message_remind, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageRemindHolder holder, int position) {
        if (notification != null) {
            // A null or empty TITLE both become an empty string, because TextUtils.isEmpty treats
            // the two alike.
            holder.title.setText(TextUtils.isEmpty(notification.TITLE) ? "" : notification.TITLE);
        }

        // Counts up to 9 are shown as they are: a badge of 5 shows "5" and a badge of 12 shows
        // "9+". Zero or a negative value hides the counter.
        if (BadgeUtil.getBadge() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            if (BadgeUtil.getBadge() > 9) {
                holder.count.setText("9+");
            } else {
                holder.count.setText(BadgeUtil.getBadge() + "");
            }
        } else {
            holder.count.setVisibility(View.GONE);
        }

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the notification held at click time, which is null if none was ever
                    // set.
                    listener.onTitleClick(notification);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
        // The counter triggers the same callback as the more link.
        holder.count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 13, the same value that NotificationListAdapter returns.
        return 13;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setNotification(MainNotificationV2 notification) {
        // Only stores the value; no notifyDataSetChanged follows, so the title changes at the next
        // bind.
        this.notification = notification;
    }

    public void setListener(MessageRemindListener listener) {
        this.listener = listener;
    }

    static class MessageRemindHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView more;
        TextView count;

        /**
         * Looks up the three TextViews once per holder so that every bind can reuse them.
         */
        MessageRemindHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvText);
            more = itemView.findViewById(R.id.tvMore);
            count = itemView.findViewById(R.id.tvMessageCount);
        }
    }

    public interface MessageRemindListener {
        void onTitleClick(MainNotificationV2 notification);

        void onMoreClick();
    }
}
