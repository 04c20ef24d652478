/*
 * Handles the reply when SubmitTask updates the comment without new uploads. Finishing dismisses
 * the loading dialog. Code 3500 gets a fixed retry toast and other failures show the server
 * message. An ok state code shows success and reloads the detail, which also leaves edit mode.
 */
package com.pelnevel.android.lyyd.inspection.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;

class SubmitCallback extends JsonCallback<String> {
    final SubmitTask task;

    SubmitCallback(SubmitTask submitTask, Class clazz) {
        super(clazz);
        this.task = submitTask;
    }

    @Override
    public void onFinish(Object flag) {
        task.activity.dismissLoading();
    }

    @Override
    public void onFailure(String code, String message, String extra, Object flag) {
        if (code.equals("3500")) {
            task.activity.showShortToast("操作异常，请重试", 0);
        } else {
            task.activity.showShortToast(message, 0);
        }
    }

    @Override
    public void onSuccess(String code, String stateCode, String msg, String extra, Object flag) {
        if ("ok".equals(stateCode)) {
            task.activity.showShortToast("操作成功", 0);
            task.activity.loadRecordDetail();
        }
    }
}
