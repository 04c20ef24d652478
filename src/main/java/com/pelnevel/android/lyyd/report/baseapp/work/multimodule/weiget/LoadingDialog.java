/*
 * Blocking loading indicator, sized with a width ratio of 0.4 and not closed by touches outside
 * it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends AbstractBaseDialog {

    public LoadingDialog(Context context) {
        super(context);
        initWindow();
        setWidthRatio(0.4f);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.appcore_dialog_loading, null);
    }
}
