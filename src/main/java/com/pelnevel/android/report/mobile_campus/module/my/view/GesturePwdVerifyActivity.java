/*
 * Checks a drawn gesture against the stored pattern before opening the main page. The pattern
 * arrives as JSON in the "jsonStr" extra and is parsed into gesturePwdBean, which initViews needs
 * in order to arm the GesturePwdLayout. The layout's callback sends a correct check to
 * onVerifySuccess and a failed check to startLockCountdown. That method blocks drawing and, when
 * the timer ends, arms check mode again with the same pattern. The locked flag, set by the timer
 * ticks, stops finish() from closing the page while the freeze runs.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdSaver;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GesturePwdBean;
import com.noober.background.view.BLTextView;

import java.util.List;

/**
 * 手势密码验证
 */
public class GesturePwdVerifyActivity extends BaseActivityEx {

    ImageView avatarView;
    BLTextView avatarText;
    TextView phoneView;
    GesturePwdLayout gesturePwdLayout;
    TextView errorTipView;
    GesturePwdBean gesturePwdBean;
    /**
     * Built on the first failed check and reused for later lockouts; onDestroy cancels it and sets
     * it back to null.
     */
    CountDownTimer countDownTimer;
    /**
     * 密码锁定时间，默认60秒解锁
     */
    int lockSeconds = 60;
    /**
     * True from the first tick until onFinish of the countdown; while true, finish() does nothing,
     * so no callback can close the page during a freeze.
     */
    boolean locked = false;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_gesture_pwd_verify;
    }

    @Override
    public void initViews() {
        gesturePwdLayout = (GesturePwdLayout) findViewById(R.id.gplBig);
        errorTipView = (TextView) findViewById(R.id.tvErrorTip);

        avatarView = findViewById(R.id.ivAvatar);
        avatarText = findViewById(R.id.tvAvatar);
        phoneView = findViewById(R.id.tvPhone);
        // Fills the avatar and masked phone before the gesture setup, so they show even when no
        // pattern was passed in.
        refreshUserInfo();

        // With no parsed bean, no callback is set and check mode is never entered, so drawing has
        // no effect.
        if (gesturePwdBean != null) {
            final List<Integer> gesturePwds = gesturePwdBean.getGesturePwds();
            gesturePwdLayout.setGestureFinishedCallback(new GesturePwdLayout.GestureFinishedCallback() {
                @Override
                public void onResetFinish(List<Integer> shortestNums) {
                    AppLogger.log("onResetFinish", shortestNums);
                    showToast("绘制成功");
                    GesturePwdSaver.saveGesturePwd(SessionManager.getCurrentUser().getUserId(), shortestNums);
                    finish();
                }

                @Override
                public void onToast(String msg, int fromSource, int alertTimes) {
                    AppLogger.log("onToast", msg);
                    // Alert counts 1 and 2 leave the tip text as it is; any other count shows the
                    // layout's message.
                    if (alertTimes != 1 && alertTimes != 2) {
                        errorTipView.setText(msg);
                    }
                }

                @Override
                public void onCheckFinish(boolean success) {
                    AppLogger.log("onCheckFinish", "" + success);
                    if (success) {
                        onVerifySuccess();
                    } else {
                        startLockCountdown();
                    }
                }

                @Override
                public void onSwipeMore() {
                    AppLogger.log("onSwipeMore", "onSwipeMore");
                }

                @Override
                public void onSwipeFinish(List<Integer> shortestNums) {
                    AppLogger.log("onSwipeFinish", shortestNums);
                }
            });
            // The same list and 5 are passed again after each lockout, so every unlock starts a
            // fresh check.
            gesturePwdLayout.switchToCheckMode(gesturePwds, 5);
        }
    }

    private void startLockCountdown() {
        // Blocks drawing first, so no further attempts reach the layout during the freeze.
        gesturePwdLayout.setIfAllowInteract(false);
        // Fixed text shown until the first tick arrives; it agrees with lockSeconds only while
        // that keeps its default of 60.
        errorTipView.setText("冻结60s");
        // The timer is built once, so a later change to lockSeconds does not alter an existing
        // timer.
        if (countDownTimer == null) {
            // 60 seconds become 60000 ms, ticking each 1000 ms.
            countDownTimer = new CountDownTimer(lockSeconds * 1000, 1000) {
                @Override
                public void onFinish() {
                    locked = false;
                    gesturePwdLayout.setIfAllowInteract(true);
                    errorTipView.setText("");

                    // Re-arms check mode with the stored pattern so the user can try again after
                    // the freeze.
                    List<Integer> gesturePwds = gesturePwdBean.getGesturePwds();
                    gesturePwdLayout.switchToCheckMode(gesturePwds, 5);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    locked = true;
                    // Division truncates, so 1 is added to show the current second: 59400 ms gives
                    // 59 + 1, shown as "冻结60s".
                    errorTipView.setText("冻结" + (millisUntilFinished / 1000 + 1) + "s");
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 成功校验
     */
    private void onVerifySuccess() {
        errorTipView.setText("校验成功");
        // Opens the main page and then closes this one; locked is not set on this path, so
        // finish() goes ahead.
        openActivityByName(context, AppConstants.MAIN_PAGE, null);
        finish();
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        String jsonStr = intent.getStringExtra("jsonStr");
        // Gson returns null for a null or empty string, which leaves gesturePwdBean null and check
        // mode unarmed.
        gesturePwdBean = new Gson().fromJson(jsonStr, GesturePwdBean.class);
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("身份验证");
    }

    @Override
    public void finish() {
        // Swallows every close request while the lock countdown runs, including the one from a
        // successful reset.
        if (!locked) {
            super.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void refreshUserInfo() {
        UserEntity userEntity = SessionManager.getCurrentUser();
        if (userEntity != null) {
            SystemSwitch.TouXiang ts = GlobalParamInfo.getInstance().getSystemSwitch().touxiang;
            // A switch value of "0" forces a text avatar: the first character of the user name, or
            // the default image if the name is empty; the avatar URL is not consulted.
            if (ts != null && "0".equals(ts.touxiang)) {
                String name = SessionManager.getCurrentUser().getUserName();
                if (!TextUtils.isEmpty(name)) {
                    avatarView.setVisibility(View.GONE);
                    avatarText.setVisibility(View.VISIBLE);
                    avatarText.setText(String.valueOf(name.charAt(0)));
                } else {
                    avatarView.setVisibility(View.VISIBLE);
                    avatarText.setVisibility(View.GONE);
                    avatarView.setImageResource(R.mipmap.default_avatar);
                }
            } else {
                // Otherwise the avatar URL wins when present, and the name-initial fallback is
                // used only when it is empty.
                if (TextUtils.isEmpty(SessionManager.getCurrentUser().getAvatar())) {
                    String name = SessionManager.getCurrentUser().getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        avatarView.setVisibility(View.GONE);
                        avatarText.setVisibility(View.VISIBLE);
                        avatarText.setText(String.valueOf(name.charAt(0)));
                    } else {
                        avatarView.setVisibility(View.VISIBLE);
                        avatarText.setVisibility(View.GONE);
                        avatarView.setImageResource(R.mipmap.default_avatar);
                    }
                } else {
                    avatarView.setVisibility(View.VISIBLE);
                    avatarText.setVisibility(View.GONE);
                    // The stored avatar path is expanded to a full URL, and the default image
                    // stands in while loading and on failure.
                    String avatar = UrlUtil.getFullUrl(userEntity.getAvatar());
                    ImageLoadUtil.displayImage(0, avatar, avatarView,
                            ImageLoadUtil.buildDisplayOptions(1000, R.mipmap.default_avatar, R.mipmap.default_avatar,
                                    R.mipmap.default_avatar, true), 2000);
                }
            }

            // The bound mobile is preferred; the account mobile number is used only when no number
            // is bound.
            String mobileNo = userEntity.getBindMobile();
            String bindMobile = userEntity.getMobileNo();
            if (TextUtils.isEmpty(mobileNo)) {
                mobileNo = bindMobile;
            }
            phoneView.setText(maskPhone(mobileNo));
        }
    }

    /**
     * 手机号码中间部分用星号遮挡
     *
     * @param source 源
     * @return 处理之后的
     */
    public String maskPhone(String source) {
        // Only 11-character input is masked, e.g. "12345678901" becomes "123" + "*****" + "901";
        // null, empty or other lengths give "".
        if (TextUtils.isEmpty(source) || source.length() != 11) {
            return "";
        }
        return source.substring(0, 3) + "*****" + source.substring(8);
    }
}
