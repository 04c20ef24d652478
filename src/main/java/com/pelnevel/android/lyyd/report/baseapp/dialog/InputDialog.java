/*
 * Dialog that collects one line of text. createContentView builds the title, the hinted field and
 * two buttons, and keeps the field so getContent can read it later. Each button passes the current
 * text to the OnInputListener, which decides whether to dismiss. Without a listener, either button
 * just closes the dialog and the text is dropped.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 输入对话框：标题、输入框（提示文字）、取消和确认。两个按钮都把当前输入交给OnInputListener，由它决定是否关闭。
 */
public class InputDialog extends AbstractBaseDialog {

    public interface OnInputListener {
        void onConfirm(InputDialog dialog, String content);

        void onCancel(InputDialog dialog, String content);
    }

    private final String title;
    private final String hint;
    private final OnInputListener listener;
    /**
     * Set only when createContentView runs; until then it is null.
     */
    private EditText editText;

    public InputDialog(Context context, String title, String hint, OnInputListener listener) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.listener = listener;
        initWindow();
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.appcore_dialog_input, null);
        TextView titleView = view.findViewById(R.id.appcore_input_title);
        editText = view.findViewById(R.id.appcore_input_edit);
        titleView.setText(title);
        editText.setHint(hint);
        view.findViewById(R.id.appcore_input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getContent is read at click time, so the listener gets exactly what is in
                    // the field at that moment, possibly an empty string.
                    listener.onCancel(InputDialog.this, getContent());
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.appcore_input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(InputDialog.this, getContent());
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * 当前输入的文字
     */
    public String getContent() {
        // Before the content view exists this yields "" instead of failing; for example, calling
        // getContent right after construction returns "".
        return editText == null ? "" : editText.getText().toString();
    }
}
