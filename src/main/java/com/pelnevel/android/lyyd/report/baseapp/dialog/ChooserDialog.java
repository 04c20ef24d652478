/*
 * Bottom sheet that offers camera, album or cancel. Every choice goes to one ChooserListener, and
 * when no listener is given each button simply dismisses.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 图片来源选择：拍照、相册、取消（底部弹出）。各选项交给ChooserListener，由它关闭对话框。
 */
public class ChooserDialog extends AbstractBaseDialog {

    public interface ChooserListener {
        void onCamera(ChooserDialog dialog);

        void onAlbum(ChooserDialog dialog);

        void onCancel(ChooserDialog dialog);
    }

    private final ChooserListener listener;

    public ChooserDialog(Context context, ChooserListener listener) {
        super(context);
        this.listener = listener;
        initWindow();
        setWidthRatio(1f);
        setAnimationStyle(0);
        // Cancelling the dialog itself, and not only pressing the cancel button, is reported
        // through onCancel, so the listener gets one hook for both.
        setOnCancelListener(dialog -> {
            if (ChooserDialog.this.listener != null) {
                ChooserDialog.this.listener.onCancel(ChooserDialog.this);
            }
        });
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.appcore_dialog_chooser, null);
        // With a listener present, no button closes the dialog on its own; the listener must call
        // dismiss on the dialog it receives, which also lets it keep the sheet open.
        view.findViewById(R.id.appcore_chooser_camera).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCamera(this);
            } else {
                dismiss();
            }
        });
        view.findViewById(R.id.appcore_chooser_album).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlbum(this);
            } else {
                dismiss();
            }
        });
        // The cancel button calls onCancel directly rather than cancelling the dialog, so onCancel
        // runs once per press.
        view.findViewById(R.id.appcore_chooser_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
