/*
 * Backs a ListView of notices: each row shows title, content, sender and send time, a red dot for
 * unread items and a marker for urgent ones. setData replaces the held list and addData appends a
 * page; both copy the entries into the adapter's own list and refresh. getView recycles rows
 * through a ViewHolder kept in the view tag. Unlike MessageListAdapter it never shows the
 * selection box and sets no click handlers on rows.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版消息（通知公告）列表：标题、内容摘要、发送人和时间，未读带红点。点击由列表的 OnItemClickListener 处理。
 */
public class MainMessageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter; the caller's entries are copied in, the caller's list itself is not
     * kept.
     */
    private final List<MainNotification> datas = new ArrayList<>();

    public MainMessageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MainNotification> list) {
        // Cleared first, so a null list empties the view.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MainNotification> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MainNotification getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets its holder stored in the tag; a recycled row reuses it, skipping the
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainNotification item = datas.get(position);
        holder.titleView.setText(TextUtils.isEmpty(item.TITLE) ? "" : item.TITLE);
        holder.contentView.setText(TextUtils.isEmpty(item.CONTENT) ? "" : item.CONTENT);
        holder.senderView.setText(TextUtils.isEmpty(item.SENDBY) ? "" : item.SENDBY);
        holder.timeView.setText(TextUtils.isEmpty(item.SENDTIME) ? "" : item.SENDTIME);
        // STATE "1" marks an unread notice; any other value, including null, hides the dot.
        holder.unreadView.setVisibility("1".equals(item.STATE) ? View.VISIBLE : View.GONE);
        holder.emcView.setVisibility(item.isEmc == 1 ? View.VISIBLE : View.GONE);
        // The shared row layout has a selection box; this list always hides it.
        holder.checkView.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        final View checkView;
        final View unreadView;
        final TextView titleView;
        final TextView emcView;
        final TextView contentView;
        final TextView senderView;
        final TextView timeView;

        ViewHolder(View view) {
            checkView = view.findViewById(R.id.cbMessageSelect);
            unreadView = view.findViewById(R.id.vMessageUnread);
            titleView = view.findViewById(R.id.tvMessageTitle);
            emcView = view.findViewById(R.id.tvMessageEmc);
            contentView = view.findViewById(R.id.tvMessageContent);
            senderView = view.findViewById(R.id.tvMessageSender);
            timeView = view.findViewById(R.id.tvMessageTime);
        }
    }
}
