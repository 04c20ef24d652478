/*
 * Binds this device using server data passed in as a JSON "result" extra. shouldInterceptIntent
 * parses that extra into resultBean. initViews checks that fingerprint hardware is available,
 * reads ANDROID_ID, and sends the bind request to the domain taken from resultBean. On failure the
 * bind-device screen opens, and on success the device-login screen opens; both receive the raw
 * result string, then this activity finishes. Without fingerprint support or without a result, no
 * request is sent and the activity stays open.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PolymerizationResultBean;
import com.pelnevel.android.report.mobile_campus.module.main.service.DeviceBindService;

/**
 * 绑定设备
 */
public class PolymerizationActivity extends BaseActivityEx {

    String result;
    PolymerizationResultBean resultBean;
    DeviceBindService deviceService;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_polymerization;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initViews() {
        // 指纹检测
        FingerprintHelper fingerTool = new FingerprintHelper(context, new FingerprintHelper.OnStatusChangeListener() {
            @Override
            public void onStatusChange(int status) {
                AppLogger.log("onStatusChange", "status = " + status);
            }
        });
        // Returns early with no request and no navigation when fingerprint support is not
        // available.
        if (!fingerTool.isAvailable()) {
            return;
        }

        // 获取手机唯一标识码
        String androidId = getAndroidId(context);
        AppLogger.log("手机唯一识别码", "androidId = " + androidId);

        // resultBean is null when the "result" extra was empty, and the bind request needs its
        // domain.
        if (resultBean == null) {
            return;
        }
        deviceService = new DeviceBindService(resultBean.getDomain());
        deviceService.bindDevice(androidId, new JsonCallback<String>(String.class) {
            @Override
            public void onFailure(String userMsg, String sysMsg, String code, Object tag) {
                // Success and failure both forward the same raw "result" JSON; they differ only in
                // the target screen, whose name comes from a string resource.
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                IntentUtil.startActivity(getString(R.string.mobile_campus_bind_device), bundle);
                finish();
            }

            @Override
            public void onSuccess(String userMsg, String sysMsg, String code, String data, Object tag) {
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                IntentUtil.startActivity(getString(R.string.mobile_campus_device_login), bundle);
                finish();
            }

            @Override
            public void onFinish(Object tag) {

            }
        });

    }


    // 获取手机唯一标识码
    public static String getAndroidId(Context mContext) {
        // Static and given a Context, so it reads ANDROID_ID through Settings.System without
        // depending on this activity instance.
        ContentResolver cr = mContext.getContentResolver();
        String android_id = Settings.System.getString(cr, Settings.System.ANDROID_ID);
        return android_id;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean shouldInterceptIntent(Intent bundle) {
        // Parsing happens only when the extra is non-empty; otherwise resultBean stays null and
        // initViews stops before binding.
        result = bundle.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            resultBean = gson.fromJson(result, PolymerizationResultBean.class);
        }

        return true;
    }
}
