package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends AbstractBaseDialog {

    private TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        initWindow();
        setWidthRatio(0.4f);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.appcore_dialog_loading, null);
        textView = view.findViewById(R.id.appcore_loading_text);
        return view;
    }

    /**
     * 提示文字，空时用默认文字
     */
    public void setMessage(String message) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(message) ? context.getString(R.string.appcore_loading) : message);
        }
    }
}
