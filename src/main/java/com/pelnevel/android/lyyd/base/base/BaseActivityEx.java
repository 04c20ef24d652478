/*
 * Base activity that reacts to app-wide events: it turns new IM messages into notifications, shows
 * a logout dialog when the forced-offline event arrives, and on each resume loads the system
 * switch and may show the urgent-message dialog. The resumed flag is set in onResume and cleared
 * in onPause, and both dialogs check it, so only the foreground activity shows them. The urgent
 * dialog is created in initViews2, and the resume path only reaches it once that dialog exists.
 * The static skip flag in ForegroundTracker is shared across activities: once one activity shows
 * the urgent dialog, the others stop showing it until ForegroundTracker clears the flag.
 * setContentView can wrap the page layout with a title row when a subclass supplies title text.
 */
package com.pelnevel.android.lyyd.base.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.api.TodoApi;
import com.pelnevel.android.lyyd.base.base.statecontroller.EmptyStateController;
import com.pelnevel.android.lyyd.base.bean.UrgentMessageBean;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.globalinfo.request.SystemSwitchRequest;
import com.pelnevel.android.lyyd.base.messaging.NotificationHelper;
import com.pelnevel.android.lyyd.base.widget.UrgentMessageDialog;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public abstract class BaseActivityEx extends BaseActivity {
    /**
     * IM消息监听
     */
    public static IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> list) {
            // Each message gets its own profile lookup, so a batch of three messages makes three
            // lookups even when they come from the same peer.
            for (final TIMMessage timMessage : list) {
                //获取会话对方的用户资料
                List<String> users = new ArrayList<>();
                users.add(timMessage.getConversation().getPeer());
                TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // A null or empty profile list posts nothing.
                        if (timUserProfiles != null && !timUserProfiles.isEmpty()) {
                            NotificationHelper notificationHelper = NotificationHelper.getInstance();
                            notificationHelper.showMessageNotification(timMessage, timUserProfiles.get(0).getNickName());
                            notificationHelper.flags |= 0;
                        }
                    }
                });
            }
        }
    };

    /**
     * When a subclass sets this to false, onResume skips the switch lookup and sets the shared
     * skip flag instead.
     */
    public boolean checkSystemSwitch = true;
    public boolean resumed = false; //当前Activity是否在前台
    /**
     * Set to false to make this activity ignore the offline event.
     */
    public boolean kickOutEnabled = true;
    /**
     * Created on the first offline event and reused afterwards, so its title and message stay the
     * ones chosen from that first error code.
     */
    ConfirmDialog confirmDialog;
    /**
     * Stays null until initViews2 runs; onResume checks for null before using it.
     */
    UrgentMessageDialog urgentMessageDialog;

    @Override
    protected StateController createStateController() {
        // Tapping retry on the empty state does nothing without a network connection. With a
        // connection it calls checkNetworkAndToast.
        return new EmptyStateController(new EmptyStateController.RetryListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetworkAvailable()) {
                    return;
                }

                checkNetworkAndToast();
            }
        });
    }

    @Override
    public void initViews2() {
        urgentMessageDialog = new UrgentMessageDialog(getActivityContext());
        // Confirming opens the urgent message list, passing "which" set to "jj" in the bundle, and
        // then dismisses the dialog.
        urgentMessageDialog.setOnConfirmListener(new UrgentMessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog v) {
                Bundle b = new Bundle();
                b.putString("which", "jj");
                openActivityByName(context, AppConstants.URGENT_MESSAGE_LIST, b);
                v.dismiss();
            }
        });
    }

    @Override
    public void onEventBusReceived(EventBusBean eventBus) {
        int code = eventBus.getCode();
        // Only code 19 is handled, and only while this activity is resumed and kickOutEnabled is
        // true; every other event is ignored here.
        if (resumed && kickOutEnabled) {
            if (code == 19) { //下线通知
                final int errorCode = (Integer) eventBus.getData();
                if (confirmDialog == null) {
                    // Error code 1000 selects the "下线通知" title and message; any other code selects
                    // the login-expiry wording. Both buttons show a loading dialog and post a
                    // logout request with the current userId and userType. They differ only in
                    // what runs once the request finishes.
                    confirmDialog = new ConfirmDialog(context,
                            errorCode == 1000 ? "下线通知" : "温馨提示",
                            errorCode == 1000 ? "登录失效，请重新登录" : "你的账号登录时长超过系统设定值\n登录时效已过期，请重新登录",
                            "退出APP", "重新登录", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog confirmDialog) {
                            DialogUtil.showLoading(context, false);
                            HashMap map = new HashMap<>();
                            map.put("userId", SessionManager.getCurrentUser().getUserId());
                            map.put("userType", SessionManager.getCurrentUser().getUserType());

                            // onSuccess is empty, so the response is ignored. The local logout
                            // runs in onFinish, after the loading dialog is dismissed.
                            HttpClient.post(UrlBuilder.build(SchoolConfigManager.getConfig().getSchoolUrl() + "/mobileapi_ydxy/open/auth/logout", RequestParamUtil.fromMap(map)), new JsonCallback<String>(String.class) {
                                @Override
                                public void onSuccess(String msg, String code, String timeStamp, String data, Object params) {
                                }

                                @Override
                                public void onFinish(Object params) {
                                    super.onFinish(params);
                                    DialogUtil.dismissLoading();
                                    ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivityContext(), "", true);
                                }

                                @Override
                                public void onFailure(String msg, String code, String timeStamp, Object params) {
                                    super.onFailure(msg, code, timeStamp, params);
                                }
                            });
                        }

                        @Override
                        public void onCancel(ConfirmDialog confirmDialog) {
                            DialogUtil.showLoading(context, false);
                            HashMap map = new HashMap<>();
                            map.put("userId", SessionManager.getCurrentUser().getUserId());
                            map.put("userType", SessionManager.getCurrentUser().getUserType());
                            // Same request as the other button, but onFinish exits the app instead
                            // of logging out.
                            HttpClient.post(UrlBuilder.build(SchoolConfigManager.getConfig().getSchoolUrl() + "/mobileapi_ydxy/open/auth/logout", RequestParamUtil.fromMap(map)), new JsonCallback<String>(String.class) {
                                @Override
                                public void onSuccess(String msg, String code, String timeStamp, String data, Object params) {
                                }

                                @Override
                                public void onFinish(Object params) {
                                    super.onFinish(params);
                                    DialogUtil.dismissLoading();
                                    ((BaseApplication) BaselibarayApplication.getApplication()).exitApp(); //退出APP
                                }

                                @Override
                                public void onFailure(String msg, String code, String timeStamp, Object params) {
                                    super.onFailure(msg, code, timeStamp, params);
                                }
                            });
                        }
                    });
                }
                // The dialog is reused, so it may already be visible from an earlier event;
                // checking isShowing avoids a second show call.
                if (resumed && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
        }
    }

    /**
     * Subscribed on the main thread because onEventBusReceived creates and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(EventBusBean eventBus) {
        onEventBusReceived(eventBus);
    }

    /**
     * The layout is wrapped only when getTitleText returns non-empty text and the id is positive;
     * otherwise the superclass handles the id unchanged. The page gets height 0 with weight 1, so
     * it fills whatever height the wrap-content title leaves.
     */
    @Override
    @SuppressLint("ResourceType")
    public void setContentView(@LayoutRes int layoutResID) {
        String titleStr = getTitleText(); //标题文字
        if (!TextUtils.isEmpty(titleStr) && layoutResID > 0) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL); //设置标题和页面控件为垂直方向
            View view = LayoutInflater.from(context).inflate(layoutResID, linearLayout, false);
            // -1 is MATCH_PARENT for the width; the height of 0 lets the weight decide it.
            LinearLayout.LayoutParams pamam = new LinearLayout.LayoutParams(-1, 0);
            pamam.weight = 1;
            // The page is added first and the title is then inserted at index 0, so in this
            // vertical layout the title row sits above the page.
            linearLayout.addView(view, pamam); //留出标题的位置
            TextView textView = new TextView(context);
            textView.setTextColor(Color.GRAY);
            textView.setText(titleStr);
            // Color.parseColor throws on a string it cannot parse, so an override must return a
            // valid value such as "#FFFFFF".
            if (!TextUtils.isEmpty(getTitleBgColor())) {
                textView.setBackgroundColor(Color.parseColor(getTitleBgColor()));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // 20dp left padding and 5dp top and bottom, converted to pixels; the right padding is
            // 0.
            textView.setPadding(DensityUtil.dip2px(20), DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5));
            linearLayout.addView(textView, 0, params);
            // This resolves to the View overload of setContentView, not this int overload, so it
            // does not loop back here.
            setContentView(linearLayout);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * 获取当前页面的标题
     */
    public String getTitleText() {
        return null;
    }

    /**
     * Null leaves the title's default background.
     */
    public String getTitleBgColor() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that dialogs from callbacks that finish after the pause are not shown.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (checkSystemSwitch) { //系统开关和紧急提醒，每次切换到前台时再获取一次
            // A cached switch is used directly. Without one, the switch is requested, cached when
            // msg is "0", and then goes through the same urgent check. Both paths need the skip
            // flag clear and the urgent dialog created and not showing.
            SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch2();
            if (systemSwitch == null) {
                new SystemSwitchRequest().request(new JsonCallback<SystemSwitch>(SystemSwitch.class) {
                    @Override
                    public void onSuccess(String msg, String code, String timeStamp, SystemSwitch systemSwitch, Object params) {
                        // Only msg "0" counts as success; any other value neither caches the
                        // switch nor shows anything.
                        if ("0".equals(msg)) {
                            GlobalParamInfo.getInstance().setSystemSwitch(systemSwitch);
                            if (!ForegroundTracker.isSkipUrgentCheck() && urgentMessageDialog != null && !urgentMessageDialog.isShowing()) {
                                showUrgentMessage(systemSwitch);
                            }
                        }
                    }

                    @Override
                    public void onFinish(Object params) {
                    }

                    @Override
                    public void onFailure(String msg, String code, String timeStamp, Object params) {
                    }
                }).send();
            } else {
                if (!ForegroundTracker.isSkipUrgentCheck() && urgentMessageDialog != null && !urgentMessageDialog.isShowing()) {
                    showUrgentMessage(systemSwitch);
                }
            }
        } else { //设置为跳过紧急提醒
            // Setting the shared flag here also suppresses the urgent dialog on activities resumed
            // later. It stays set until ForegroundTracker clears it when an activity stops while
            // none is resumed.
            ForegroundTracker.setSkipUrgentCheck(true);
        }
    }

    /**
     * The urgent list is fetched only when personalDetailPage.isUrgentRemind is "1" and the Hawk
     * value "isOpenUrgentMessage" is true; that value defaults to true when it was never stored.
     */
    private void showUrgentMessage(SystemSwitch systemSwitch) {
        if (systemSwitch == null) {
            return;
        }
        boolean openUrgentMessage = Hawk.get("isOpenUrgentMessage", true);
        SystemSwitch.PersonalDetailPageBean personalDetailPage = systemSwitch.personalDetailPage;
        if (personalDetailPage != null
                && "1".equals(personalDetailPage.isUrgentRemind) && openUrgentMessage) {
            new TodoApi().loadUrgentList(new JsonCallback<UrgentMessageBean>(UrgentMessageBean.class) {
                @Override
                public void onSuccess(String msg, String code, String timeStamp, UrgentMessageBean data, Object params) {
                    // Checked again after the load, because the activity may have paused or the
                    // dialog may have appeared in the meantime. A total of 0 shows nothing. A
                    // total of 3 sets the unread count to 3, shows the dialog and sets the skip
                    // flag, so activities resumed later do not show it again.
                    if (resumed && !urgentMessageDialog.isShowing() && data.total > 0 && resumed) {
                        urgentMessageDialog.setUnreadCount(data.total);
                        urgentMessageDialog.show();
                        ForegroundTracker.setSkipUrgentCheck(true);
                    }
                }

                @Override
                public void onFinish(Object params) {
                }

                @Override
                public void onFailure(String msg, String code, String timeStamp, Object params) {
                }
            });
        }
    }

    @Override
    public void requestPermission(int requestCode, PermissionCallback listener) {
        // 仅当应用有已启动的Activity时才执行权限请求
        if (ForegroundTracker.hasStartedActivity()) {
            // Without a started activity, the request is dropped and this method never calls the
            // listener.
            super.requestPermission(requestCode, listener);
        }
    }
}
