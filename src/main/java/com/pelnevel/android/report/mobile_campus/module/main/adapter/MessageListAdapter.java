/*
 * Backs the message-centre ListView, showing for each notice its title, content, sender, time,
 * unread dot and urgent marker, plus a selection box in edit mode. Data comes in through setData
 * or addData, or by editing the list returned by getDatas and calling notifyDataSetChanged.
 * getView rebinds every row from datas and the current mode, and wires tap and long-press to
 * OnItemActionListener with the row's position; the listener's owner decides what each does.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心列表：标题、内容、发送人和时间，未读消息带红点，紧急消息带“紧急”标记。
 * 模式 0 为普通浏览，模式 1 为编辑（每行显示选择框，选中状态取 isSelected）。
 * 点击和长按交给 OnItemActionListener。
 */
public class MessageListAdapter extends BaseAdapter {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    public interface OnItemActionListener {
        void onItemLongClick(int position);

        void onItemClick(int position);
    }

    private final Context context;
    private final OnItemActionListener listener;
    private final List<MainNotificationV2> datas = new ArrayList<>();
    /**
     * Starts in normal mode; only MODE_EDIT is checked, so any other value behaves as normal.
     */
    private int mode = MODE_NORMAL;

    public MessageListAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards to show or hide the boxes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** 替换全部数据 */
    public void setData(List<MainNotificationV2> list) {
        // Clearing first means a null argument leaves an empty list.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 追加一页数据 */
    public void addData(List<MainNotificationV2> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 列表持有的数据（可直接增删后 notifyDataSetChanged） */
    public List<MainNotificationV2> getDatas() {
        // Returns the live list, not a copy, so changes made through it show up at the next
        // refresh.
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MainNotificationV2 getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainNotificationV2 item = datas.get(position);
        holder.titleView.setText(TextUtils.isEmpty(item.TITLE) ? "" : item.TITLE);
        holder.contentView.setText(TextUtils.isEmpty(item.CONTENT) ? "" : item.CONTENT);
        holder.senderView.setText(TextUtils.isEmpty(item.SENDBY) ? "" : item.SENDBY);
        holder.timeView.setText(TextUtils.isEmpty(item.SENDTIME) ? "" : item.SENDTIME);
        holder.unreadView.setVisibility("1".equals(item.STATE) ? View.VISIBLE : View.GONE);
        holder.emcView.setVisibility(item.isEmc == 1 ? View.VISIBLE : View.GONE);
        // Boxes appear only in edit mode, but their checked state is bound in both modes from
        // isSelected.
        holder.checkBox.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(item.isSelected);
        // The box itself ignores taps, so a tap always reaches the row's click listener; the box
        // changes only when isSelected changes and the row is bound again.
        holder.checkBox.setClickable(false);
        // Listeners are re-created on each bind so a recycled row reports the position it now
        // shows, not the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final CheckBox checkBox;
        final View unreadView;
        final TextView titleView;
        final TextView emcView;
        final TextView contentView;
        final TextView senderView;
        final TextView timeView;

        ViewHolder(View view) {
            checkBox = view.findViewById(R.id.cbMessageSelect);
            unreadView = view.findViewById(R.id.vMessageUnread);
            titleView = view.findViewById(R.id.tvMessageTitle);
            emcView = view.findViewById(R.id.tvMessageEmc);
            contentView = view.findViewById(R.id.tvMessageContent);
            senderView = view.findViewById(R.id.tvMessageSender);
            timeView = view.findViewById(R.id.tvMessageTime);
        }
    }
}
