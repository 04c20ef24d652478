package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupBaseInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's ContactListView, built in code: a list of contacts loaded from the IM SDK
 * by data source (the logged-in user's groups, or the users they have chatted with), with a tap
 * listener.
 */
public class ContactListView extends LinearLayout {

    /** What loadDataSource loads. */
    public static class DataSource {
        public static final int FRIEND_LIST = 1;
        public static final int GROUP_LIST = 3;
        public static final int CONTACT_LIST = 4;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private final RecyclerView mRecyclerView;
    private final ContactAdapter mAdapter = new ContactAdapter();
    private OnItemClickListener mOnItemClickListener;

    public ContactListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setDataSource(List<ContactItemBean> data) {
        mAdapter.setData(data);
    }

    public void loadDataSource(int dataSource) {
        switch (dataSource) {
            case DataSource.GROUP_LIST:
                loadGroupList();
                break;
            case DataSource.FRIEND_LIST:
            case DataSource.CONTACT_LIST:
                loadChattedUsers();
                break;
            default:
                setDataSource(new ArrayList<ContactItemBean>());
                break;
        }
    }

    private void loadGroupList() {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("loadGroupList failed, code = " + code + ", desc = " + desc);
                setDataSource(new ArrayList<ContactItemBean>());
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> groups) {
                List<ContactItemBean> list = new ArrayList<>();
                for (TIMGroupBaseInfo group : groups) {
                    list.add(new ContactItemBean(group.getGroupId()).setNickname(group.getGroupName()));
                }
                setDataSource(list);
            }
        });
    }

    private void loadChattedUsers() {
        final List<String> ids = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.C2C) {
                ids.add(conversation.getPeer());
            }
        }
        if (ids.isEmpty()) {
            setDataSource(new ArrayList<ContactItemBean>());
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                setDataSource(new ArrayList<ContactItemBean>());
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                List<ContactItemBean> list = new ArrayList<>();
                for (TIMUserProfile profile : profiles) {
                    list.add(new ContactItemBean(profile.getIdentifier()).setNickname(profile.getNickName()));
                }
                setDataSource(list);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class ContactHolder extends RecyclerView.ViewHolder {
        ContactHolder(View itemView) {
            super(itemView);
        }
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactHolder> {
        final List<ContactItemBean> data = new ArrayList<>();

        void setData(List<ContactItemBean> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setBackgroundColor(Color.WHITE);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
            return new ContactHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull final ContactHolder holder, int position) {
            final ContactItemBean bean = data.get(position);
            String name = !TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark()
                    : !TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : bean.getId();
            ((TextView) holder.itemView).setText(name);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
