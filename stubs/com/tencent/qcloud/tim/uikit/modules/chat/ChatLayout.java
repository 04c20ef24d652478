package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for TUIKit's ChatLayout, built in code: title bar, message list and an input row.
 * setChatInfo opens the conversation in the IM SDK, shows its messages and marks them read;
 * messages arriving for it while open are appended and read; the send button sends the typed
 * text. exitChat stops following the conversation.
 */
public class ChatLayout extends LinearLayout {

    private static final int PAGE_SIZE = 20;

    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final EditText mInput;
    private final Button mSendButton;
    private ChatInfo mChatInfo;
    private TIMConversation mConversation;

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            onNewMessagesArrived(msgs);
            return false;
        }
    };

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        inputRow.setPadding(padding, padding, padding, padding);
        mInput = new EditText(context);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        inputRow.addView(mInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mSendButton = new Button(context);
        mSendButton.setText("发送");
        inputRow.addView(mSendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Wires the send button. */
    public void initDefault() {
        // In this stub only typed plain text can be sent, whereas TUIKit's chat input also offers
        // emoji, voice and media panels, none of which are built here.
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendMessage(MessageInfoUtil.buildTextMessage(text));
                mInput.setText("");
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public EditText getInputText() {
        return mInput;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        mTitleBar.setTitle(chatInfo.getChatName(), TitleBarLayout.POSITION.MIDDLE);
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        if (mConversation == null) {
            ToastUtil.toastShortMessage("IM not logged in");
            return;
        }
        TIMManager.getInstance().addMessageListener(mMessageListener);
        loadMessages();
    }

    private boolean isGroup() {
        return mChatInfo != null && mChatInfo.getType() == TIMConversationType.Group;
    }

    private void loadMessages() {
        // In this stub only the newest page of 20 messages is ever fetched, whereas TUIKit's chat
        // view also loads older history when the list is scrolled to the top; nothing here asks
        // for a second page.
        mConversation.getMessage(PAGE_SIZE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                List<TIMMessage> oldestFirst = new ArrayList<>(messages);
                Collections.reverse(oldestFirst);
                mMessageLayout.setDataSource(MessageInfoUtil.TIMMessages2MessageInfos(oldestFirst, isGroup()));
                mMessageLayout.scrollToEnd();
                if (!messages.isEmpty()) {
                    mConversation.setReadMessage(messages.get(0), null);
                }
            }
        });
    }

    /** Sends a message built with MessageInfoUtil and shows it once the IM SDK accepts it. */
    public void sendMessage(final MessageInfo message) {
        if (mConversation == null || message == null || message.getTIMMessage() == null) {
            return;
        }
        mConversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("sendMessage failed, code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(timMessage, isGroup());
                mMessageLayout.addMessageInfos(infos);
                mMessageLayout.scrollToEnd();
            }
        });
    }

    private void onNewMessagesArrived(List<TIMMessage> msgs) {
        if (mConversation == null) {
            return;
        }
        List<TIMMessage> mine = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            if (conversation != null && conversation.getType() == mConversation.getType()
                    && TextUtils.equals(conversation.getPeer(), mConversation.getPeer())) {
                mine.add(msg);
            }
        }
        if (mine.isEmpty()) {
            return;
        }
        mMessageLayout.addMessageInfos(MessageInfoUtil.TIMMessages2MessageInfos(mine, isGroup()));
        mMessageLayout.scrollToEnd();
        mConversation.setReadMessage(mine.get(mine.size() - 1), null);
    }

    /** Leaves the chat: marks everything read and stops following the conversation. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        if (mConversation != null) {
            mConversation.setReadMessage(null, null);
        }
    }
}
