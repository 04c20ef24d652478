/*
 * Puts an optional notice in front of opening an app. A blank or whitespace-only notice calls the
 * listener at once. Otherwise an alert shows the notice, and the listener runs only when the
 * positive button is pressed; the negative button just closes it. The helper keeps the last dialog
 * it built, so a new check can dismiss that dialog first.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 打开应用前的学校公告：服务器对该应用没有公告时直接放行；有公告时先弹出公告，
 * 用户点“继续”才放行，点“取消”不打开。
 */
public class AppOpenHelper {

    public interface OnSchoolNoticeListener {
        /** 可以打开应用 */
        void onSuccess();
    }

    private AlertDialog noticeDialog;

    /**
     * @param notice 服务器返回的应用公告，可为空
     */
    public void checkNotice(Context context, String notice, final OnSchoolNoticeListener listener) {
        if (TextUtils.isEmpty(notice) || TextUtils.isEmpty(notice.trim())) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // Dismissing the old dialog first keeps two notice dialogs from stacking when checks come
        // in quickly.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog = new AlertDialog.Builder(context)
                .setTitle("公告")
                .setMessage(notice)
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .create();
        noticeDialog.show();
    }
}
