/*
 * Handles the reply to the comment update sent after new photos were uploaded. Finishing dismisses
 * the loading dialog. Code 3500 gets a fixed retry toast and other failures show the server
 * message. An ok state code reports success.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;

class SubmitAfterUploadCallback extends JsonCallback<String> {
    final PhotoUploadCallback uploadCallback;

    SubmitAfterUploadCallback(PhotoUploadCallback uploadCallback, Class clazz) {
        super(clazz);
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFinish(Object flag) {
        uploadCallback.task.activity.dismissLoading();
    }

    @Override
    public void onFailure(String code, String message, String extra, Object flag) {
        if (code.equals("3500")) {
            uploadCallback.task.activity.showShortToast("操作异常，请重试", 0);
        } else {
            uploadCallback.task.activity.showShortToast(message, 0);
        }
    }

    @Override
    public void onSuccess(String code, String stateCode, String msg, String extra, Object flag) {
        // Unlike SubmitCallback, success returns RESULT_OK and closes the screen rather than
        // reloading the detail.
        if ("ok".equals(stateCode)) {
            uploadCallback.task.activity.showShortToast("操作成功", 0);
            uploadCallback.task.activity.setResult(Activity.RESULT_OK);
            uploadCallback.task.activity.finish();
        }
    }
}
