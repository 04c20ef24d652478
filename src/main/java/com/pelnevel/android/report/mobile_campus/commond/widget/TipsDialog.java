/*
 * Shows a title-less dialog with a message and two buttons, routing them to onCancel and
 * onConfirm. Both of these only dismiss unless a subclass overrides them. The message is kept in a
 * field so it can be set before the dialog's views exist.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 提示框：一段提示文字，“取消”关闭，“确定”交给 onConfirm（默认只关闭，调用方覆写）。
 */
public class TipsDialog extends Dialog {
    private TextView messageView;
    /**
     * Holds the text between setMessage and onCreate, since messageView is null until onCreate
     * runs.
     */
    private CharSequence message;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mobile_campus_dialog_tips);
        messageView = findViewById(R.id.tvTipsMessage);
        messageView.setText(message);
        findViewById(R.id.tvTipsCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        findViewById(R.id.tvTipsConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    /** 提示文字 */
    public void setMessage(CharSequence message) {
        this.message = message;
        // Before the first show only the field is updated, and onCreate applies it.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /** 点击“确定” */
    public void onConfirm() {
        dismiss();
    }

    /** 点击“取消” */
    public void onCancel() {
        dismiss();
    }
}
