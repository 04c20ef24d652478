package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;

/**
 * QR code scanning screen. The camera is a device this build has no driver for: the decoded
 * text comes from the Intent extra EXTRA_SCAN_CODE. Once a code is read, the screen returns
 * RESULT_OK with the text under "result"; backing out gives RESULT_CANCELED.
 */
public class ScanBookQRNewActivity extends BaseActivity {

    /** Extra of the result Intent holding the decoded text. */
    public static final String EXTRA_RESULT = "result";
    /** Optional extra of the starting Intent: the code the stand-in camera "sees". */
    public static final String EXTRA_SCAN_CODE = "scan_code";

    private TextView hintView;
    private boolean delivered;

    @Override
    protected int getLayoutResId() {
        return R.layout.framework_activity_scan_qr;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.framework_scan_title));
    }

    @Override
    public void initViews() {
        hintView = findViewTyped(R.id.scan_hint);
        hintView.setText(R.string.framework_scan_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan();
    }

    /** Asks the camera for a code; delivers it when there is one. */
    public void scan() {
        if (delivered) {
            return;
        }
        String code = getIntent().getStringExtra(EXTRA_SCAN_CODE);
        if (!TextUtils.isEmpty(code)) {
            onCodeScanned(code);
        }
    }

    /** Returns the decoded text to the caller and closes the screen. */
    public void onCodeScanned(String text) {
        if (delivered) {
            return;
        }
        delivered = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public String getPageName() {
        return "扫一扫";
    }
}
