/*
 * Shows the signed-in user's account details and this device's ANDROID_ID, and binds the device
 * through DeviceBindService. shouldInterceptIntent parses the "result" extra as JSON into a
 * PolymerizationResultBean, and initViews passes that bean's domain to DeviceBindService. A
 * non-empty "result" extra is therefore needed before initViews runs. The activity is its own
 * click listener, registered in initData for the bind and question views. Binding sends the
 * ANDROID_ID and Build.MODEL, shows a toast with the outcome and closes the screen on success.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PolymerizationResultBean;
import com.pelnevel.android.report.mobile_campus.module.main.service.DeviceBindService;

public class FingerBindDeviceActivity extends BaseActivityEx implements View.OnClickListener {
    // 传入的 JSON 结果
    String scanResult;

    // 解析后的结果，提供域名
    PolymerizationResultBean polymerizationResult;

    // 账号
    TextView accountView;

    // 姓名
    TextView nameView;

    // 性别
    TextView genderView;

    // 所属单位
    TextView departmentView;

    // IC卡号
    TextView icCardView;

    // 手机号码
    TextView phoneView;

    // ANDROID_ID
    TextView androidIdView;

    // 绑定设备
    TextView bindDeviceView;

    // 有疑问
    TextView questionView;

    /**
     * Created in initViews with the domain from the parsed scan result; onClick uses it.
     */
    DeviceBindService deviceService;

    /**
     * 绑定view
     */
    private void bindViews() {
        // Views are looked up before fillUserInfo writes to them, so that call must come last in
        // bindViews.
        accountView = findViewById(R.id.tvAccount);
        nameView = findViewById(R.id.tvName);
        genderView = findViewById(R.id.tvGender);
        departmentView = findViewById(R.id.tvDepartment);
        icCardView = findViewById(R.id.tvIcCardNum);
        phoneView = findViewById(R.id.tvPhone);
        androidIdView = findViewById(R.id.tvAndroidId);

        bindDeviceView = findViewById(R.id.tvBindDevice);
        questionView = findViewById(R.id.tvHasQuestion);

        // 填充用户信息
        fillUserInfo();
    }

    /**
     * 获取安卓设备的ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        // Reads ANDROID_ID through the content resolver. Both the screen and the bind request call
        // this, so the ID shown is the one sent.
        String androidId = Settings.System.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * 获取设备机型
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 填充用户信息。
     */
    private void fillUserInfo() {
        // Each field shows the session user's value as returned, with no formatting.
        UserEntity userInfo = SessionManager.getCurrentUser();

        accountView.setText(userInfo.getUserId());
        nameView.setText(userInfo.getUserName());
        genderView.setText(userInfo.getSex());
        departmentView.setText(userInfo.getDepartment());
        icCardView.setText(userInfo.getIdentity());
        phoneView.setText(userInfo.getMobileNo());
        androidIdView.setText(getAndroidId(context));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_setting_bind_device;
    }

    @Override
    public void initViews() {
        bindViews();

        // Needs polymerizationResult, which is set only when the "result" extra was non-empty.
        deviceService = new DeviceBindService(polymerizationResult.getDomain());
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        this.scanResult = intent.getStringExtra("result");
        if (!TextUtils.isEmpty(scanResult)) {
            Gson gson = new Gson();
            // Gson maps the JSON fields onto the bean by name; an empty or absent extra leaves
            // polymerizationResult null.
            polymerizationResult = gson.fromJson(scanResult, PolymerizationResultBean.class);
        }
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onClick(View v) {
        // One listener serves both views, so it branches on the view id.
        if (v.getId() == R.id.tvBindDevice) {
            String deviceId = getAndroidId(context);
            // 设备机型
            String deviceModel = getDeviceModel();
            // The first argument "1" is passed through as is; the ID and model are read fresh on
            // each click.
            deviceService.bindDevice("1", deviceId, deviceModel, new JsonCallback<String>(String.class) {
                @Override
                public void onFinish(Object datas) {

                }

                @Override
                public void onSuccess(String requestId, String result, String message, String data, Object tag) {
                    // No loading dialog is shown, so onFinish has nothing to close; success toasts
                    // and closes, and failure only toasts.
                    showToast("绑定成功");
                    finish();
                }

                @Override
                public void onFailure(String errorMessage, String exception, String requestId, Object tag) {
                    showToast("绑定失败");
                }
            });
        } else if (v.getId() == R.id.tvHasQuestion) {
            // 跳转到通用 H5 页面
            Bundle bundle = new Bundle();
            // Opens the common web page by activity name, giving its title and url under the
            // "navigationBarTitle" and "url" keys.
            bundle.putString("navigationBarTitle", "");
            bundle.putString("url", "");
            openActivityByName(context, AppConstants.COMMON_WEB_ACTIVITY, bundle);
        }
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(context.getResources().getString(R.string.mobile_campus_my_bind_device));
    }

    @Override
    public void initData() {
        // Listeners are set here, after initViews has found the views and created deviceService.
        bindDeviceView.setOnClickListener(this);
        questionView.setOnClickListener(this);
    }
}
