package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's ConversationListLayout: a RecyclerView of the conversation rows (title,
 * last message, time, unread badge) with tap and long-press listeners. It follows the
 * ConversationManagerKit's list while attached.
 */
public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private final ConversationAdapter mAdapter = new ConversationAdapter();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private final ConversationManagerKit.DataListener mDataListener = new ConversationManagerKit.DataListener() {
        @Override
        public void onDataChanged(List<ConversationInfo> conversations) {
            setDataSource(conversations);
        }
    };

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setDataSource(List<ConversationInfo> conversations) {
        mAdapter.setData(conversations);
    }

    /** Loads the list now and follows later changes. */
    public void loadConversation() {
        ConversationManagerKit.getInstance().addDataListener(mDataListener);
        setDataSource(ConversationManagerKit.getInstance().getConversations());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().addDataListener(mDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConversationManagerKit.getInstance().removeDataListener(mDataListener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class RowHolder extends ViewHolder {
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        RowHolder(View itemView, TextView title, TextView message, TextView time, TextView unread) {
            super(itemView);
            this.title = title;
            this.message = message;
            this.time = time;
            this.unread = unread;
        }
    }

    private class ConversationAdapter extends Adapter<RowHolder> {
        final List<ConversationInfo> data = new ArrayList<>();

        void setData(List<ConversationInfo> conversations) {
            data.clear();
            if (conversations != null) {
                data.addAll(conversations);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), dp(10), dp(15), dp(10));
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(68)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            TextView message = new TextView(context);
            message.setTextColor(Color.parseColor("#999999"));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextColor(Color.parseColor("#999999"));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            side.addView(time);
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(18));
            unread.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#F44336"));
            badge.setCornerRadius(dp(9));
            unread.setBackground(badge);
            side.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18)));
            row.addView(side);
            return new RowHolder(row, title, message, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
            final ConversationInfo info = data.get(position);
            holder.title.setText(info.getTitle());
            Object extra = info.getLastMessage() == null ? null : info.getLastMessage().getExtra();
            holder.message.setText(extra == null ? "" : extra.toString());
            holder.time.setText(info.getLastMessageTime() == 0 ? ""
                    : DateFormat.format("MM-dd HH:mm", info.getLastMessageTime() * 1000));
            holder.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            holder.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F4F4F4") : Color.WHITE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
