package com.pelnevel.android.report.mobile_campus.module.app.view;

/**
 * 轻应用页面的旧入口名，页面与 X5LightActivity 相同（按 "appInfo" 等参数打开应用网页）。
 */
public class LightActivity extends X5LightActivity {
}
