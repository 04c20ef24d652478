package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's MessageLayout: the RecyclerView of a chat's messages (own messages on the
 * right, others on the left with the sender). Like TUIKit, adapter position 0 is a header row, so
 * message i sits at position i + 1. A long press or a tap on the sender goes to the
 * OnItemClickListener; showItemPopMenu offers copy and delete for a message.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final MessageAdapter mAdapter = new MessageAdapter();
    private OnItemClickListener mOnItemClickListener;
    private PopupWindow mPopupWindow;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Replaces the messages (oldest first). */
    public void setDataSource(List<MessageInfo> messages) {
        mAdapter.data.clear();
        if (messages != null) {
            mAdapter.data.addAll(messages);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Appends messages at the end. */
    public void addMessageInfos(List<MessageInfo> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = mAdapter.data.size() + 1;
        mAdapter.data.addAll(messages);
        mAdapter.notifyItemRangeInserted(start, messages.size());
    }

    /** Removes the message at data index (adapter position index + 1). */
    public void deleteMessage(int index) {
        if (index >= 0 && index < mAdapter.data.size()) {
            mAdapter.data.remove(index);
            mAdapter.notifyItemRemoved(index + 1);
        }
    }

    public void scrollToEnd() {
        if (mAdapter.getItemCount() > 0) {
            scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /** Shows copy / delete for the message at data index, anchored at view. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) {
            return;
        }
        Context context = getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E6333333"));
        bg.setCornerRadius(dp(4));
        menu.setBackground(bg);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.addView(menuItem(context, "复制", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        Object extra = messageInfo.getExtra();
                        clipboard.setPrimaryClip(ClipData.newPlainText("message", extra == null ? "" : extra.toString()));
                    }
                    dismissPopMenu();
                }
            }));
        }
        // Delete here removes the message from its conversation and from the list itself, unlike
        // TUIKit, which hands the menu's actions to an OnPopActionClickListener set by the chat
        // layout.
        menu.addView(menuItem(context, "删除", new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageInfo.remove();
                int at = mAdapter.data.indexOf(messageInfo);
                deleteMessage(at >= 0 ? at : index);
                dismissPopMenu();
            }
        }));
        dismissPopMenu();
        mPopupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(view, view.getWidth() / 2, -view.getHeight());
    }

    private void dismissPopMenu() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

    private TextView menuItem(Context context, String text, OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setPadding(dp(14), dp(8), dp(14), dp(8));
        item.setOnClickListener(listener);
        return item;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class MessageHolder extends ViewHolder {
        final TextView sender;
        final TextView content;

        MessageHolder(View itemView, TextView sender, TextView content) {
            super(itemView);
            this.sender = sender;
            this.content = content;
        }
    }

    private class MessageAdapter extends Adapter<MessageHolder> {
        final List<MessageInfo> data = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewType == 0) {
                return new MessageHolder(row, null, null);
            }
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            TextView sender = new TextView(context);
            sender.setTextColor(Color.parseColor("#999999"));
            sender.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(sender, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView content = new TextView(context);
            content.setTextColor(Color.parseColor("#333333"));
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.setPadding(dp(10), dp(8), dp(10), dp(8));
            content.setMaxWidth(dp(240));
            row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MessageHolder(row, sender, content);
        }

        @Override
        public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {
            if (position == 0) {
                return;
            }
            final MessageInfo info = data.get(position - 1);
            LinearLayout row = (LinearLayout) holder.itemView;
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            holder.sender.setText(info.getFromUser());
            holder.sender.setVisibility(info.isSelf() ? View.GONE : View.VISIBLE);
            Object extra = info.getExtra();
            holder.content.setText(extra == null ? "" : extra.toString());
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(info.isSelf() ? Color.parseColor("#A5D8FF") : Color.WHITE);
            bubble.setCornerRadius(dp(6));
            holder.content.setBackground(bubble);
            holder.content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                        return true;
                    }
                    return false;
                }
            });
            holder.sender.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size() + 1;
        }
    }
}
