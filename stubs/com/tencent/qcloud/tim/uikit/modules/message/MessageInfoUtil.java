/*
 * Only text elements become text entries here; isGroup is ignored, and every other element becomes
 * a custom entry whose extra is its type in brackets, whereas TUIKit gives image, sound, video and
 * file elements their own message types.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's MessageInfoUtil: turns IM SDK messages into displayable MessageInfos and
 * builds messages to send.
 */
public class MessageInfoUtil {

    /** One MessageInfo per element of msg; null for a null or empty message. */
    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage msg, boolean isGroup) {
        if (msg == null || msg.getElementCount() == 0) {
            return null;
        }
        List<MessageInfo> list = new ArrayList<>();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            MessageInfo info = new MessageInfo();
            info.setFromUser(msg.getSender());
            info.setSelf(msg.isSelf());
            info.setTIMMessage(msg);
            if (elem != null && elem.getType() == TIMElemType.Text) {
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(((TIMTextElem) elem).getText());
            } else {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[" + (elem == null ? TIMElemType.Invalid : elem.getType()) + "]");
            }
            list.add(info);
        }
        return list;
    }

    /** All MessageInfos of msgs, in order. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> msgs, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (msgs != null) {
            for (TIMMessage msg : msgs) {
                List<MessageInfo> infos = TIMMessage2MessageInfo(msg, isGroup);
                if (infos != null) {
                    list.addAll(infos);
                }
            }
        }
        return list;
    }

    /** A text message ready to send. */
    public static MessageInfo buildTextMessage(String message) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        msg.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setSelf(true);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(message);
        info.setTIMMessage(msg);
        return info;
    }
}
