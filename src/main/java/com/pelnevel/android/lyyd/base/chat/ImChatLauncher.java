/*
 * Opens the IM chat screen for a one-to-one or group conversation. For a private chat,
 * registAndChat shows a loading dialog and asks the server to register the other user, which
 * returns both sides' IM details. The signature and IM id are cached in UserSession when none is
 * stored, then loginAndStartChat logs into TUIKit if needed and builds a C2C ChatInfo. For a group
 * chat, openGroupChat starts the member and profile lookups in GroupMembersCallback and
 * UserProfilesCallback, which call back into startChat. loadUserInfoAndSetCallback fetches the IM
 * user info separately and forwards the result to the callback set with setUserCallback.
 */
package com.pelnevel.android.lyyd.base.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.UserSession;
import com.pelnevel.android.lyyd.base.api.ImUserApi;
import com.pelnevel.android.lyyd.base.bean.ImUserEntity;
import com.pelnevel.android.lyyd.base.messaging.ChatHelper;
import com.pelnevel.android.lyyd.base.view.ImActivity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.core.base.model.BaseModel;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ImChatLauncher extends BaseModel {

    /**
     * This field is read when each response event arrives, not when the request starts, so it must
     * be set before the result comes back. While it is null, results are dropped.
     */
    private JsonCallback<ImUserEntity> userCallback;

    /**
     * Every request of this launcher goes through this one ImUserApi instance.
     */
    private ImUserApi imApi = new ImUserApi();

    /**
     * 聊天界面跳转
     * @param context 上下文对象
     * @param chatInfo 聊天界面所需参数
     */
    final void startChat(final Context context, final ChatInfo chatInfo) {
        // Every chat path ends here. The ChatInfo travels as the chatInfo extra, and
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen.
        Intent intent = new Intent(context, ImActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录 & 开启聊天界面
     */
    private void loginAndStartChat(Context context, ImUserEntity userInfo) {
        // When a session already exists, the login step is skipped. Both branches build the same
        // C2C ChatInfo from the other user's IM id and nickname, and a null nickname becomes an
        // empty string.
        if (ChatHelper.isLoggedIn()) {
            //已登录
            DialogUtil.dismissLoading();
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(userInfo.getOtherImUserId());
            chatInfo.setChatName(StringUtil.nullToEmpty(userInfo.getOtherNickName()));
            startChat(context, chatInfo);
        } else {
            // im登录
            TUIKit.login(StringUtil.nullToEmpty(userInfo.getImUserId()), StringUtil.nullToEmpty(userInfo.getUserSig()), new IUIKitCallBack() {
                // On login failure the chat does not open; the user sees a toast with the error
                // code and message, and the same text is logged.
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    DialogUtil.dismissLoading();
                    YBGToastUtil.show(context, "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    LogUtil.info(ImActivity.class, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    DialogUtil.dismissLoading();
                    LogUtil.info(ImActivity.class, "imLogin 登录成功");
                    ChatHelper.logSelfProfile();

                    // A successful login leads to the same ChatInfo as the already-logged-in
                    // branch, built only after the own profile has been logged.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(userInfo.getOtherImUserId());
                    chatInfo.setChatName(StringUtil.nullToEmpty(userInfo.getOtherNickName()));
                    startChat(context, chatInfo);
                }
            });
        }
    }

    /**
     * 群聊：拉取群成员资料后打开聊天界面
     * @param context 上下文
     * @param chatInfo 聊天界面参数
     */
    public void openGroupChat(Context context, ChatInfo chatInfo) {
        // The group id comes from chatInfo.getId(), and the same ChatInfo object is later passed
        // unchanged to startChat.
        TIMGroupManager.getInstance().getGroupMembers(chatInfo.getId(), new GroupMembersCallback(this, context, chatInfo));
    }

    /**
     * 获取imUserInfo,失败或者成功会回调setUserCallback设置的回调
     */
    public void loadUserInfoAndSetCallback() {
        // Only onFinish, onFailure and onSuccess are forwarded, each with its arguments unchanged;
        // onStart keeps the JsonCallback default.
        imApi.loadImUserInfo(new JsonCallback<ImUserEntity>(ImUserEntity.class) {
            @Override
            public void onFinish(Object tag) {
                if(userCallback != null) {
                    userCallback.onFinish(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(userCallback != null) {
                    userCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, ImUserEntity content, Object tag) {
                if(userCallback != null) {
                    userCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }
    /**
     * 聊天（私聊）
     * @param context 上下文对象
     * @param otherUserId 聊天对象ID
     * @param otherUserType 聊天对象类型
     */
    public void registAndChat(final Context context, final String otherUserId, final String otherUserType) {
        // The loading dialog shown here is dismissed by the failure path or by either branch of
        // loginAndStartChat, so onFinish needs no action.
        DialogUtil.showLoading(context);
        imApi.registIm(otherUserId, otherUserType, new JsonCallback<ImUserEntity>(ImUserEntity.class) {
            @Override
            public void onFinish(Object tag) {

            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                DialogUtil.dismissLoading();
                // The server's error message is shown as given, and no chat opens.
                YBGToastUtil.show(context, errorMsg);
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, ImUserEntity content, Object tag) {
                // 尚未保存IM账号信息时先保存
                if(TextUtils.isEmpty(UserSession.getUserSig())) {
                    // Only a response that arrives while no signature is stored fills UserSession;
                    // otherwise the stored signature and IM id are kept, even if this response
                    // carries different values.
                    UserSession.setUserSig(StringUtil.nullToEmpty(content.getUserSig()));
                    UserSession.setImUserId(StringUtil.nullToEmpty(content.getImUserId()));
                }
                // The login inside uses the signature and IM id from this response, not the values
                // held in UserSession.
                loginAndStartChat(context, content);
            }
        });
    }

    /**
     * Returns this so the call can chain into loadUserInfoAndSetCallback.
     */
    public ImChatLauncher setUserCallback(JsonCallback<ImUserEntity> callback) {
        this.userCallback = callback;
        return this;
    }
}
