/*
 * Handles the reply to uploading newly picked photos for a comment update. A usable reply is JSON
 * with a non-empty uuid field. Its uuids are appended to the activity's uploadedUuids after those
 * of the kept remote photos, and all are joined with commas. They are then sent with the text and
 * the task's ratings to updateComment, whose reply goes to SubmitAfterUploadCallback. Any other
 * outcome ends with a retry toast and the loading dialog dismissed.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.Arrays;

import org.json.JSONObject;

class PhotoUploadCallback extends JsonCallback<String> {
    final SubmitTask task;

    PhotoUploadCallback(SubmitTask submitTask, Class clazz) {
        super(clazz);
        this.task = submitTask;
    }

    @Override
    public void onFailure(String code, String message, String extra, Object flag) {
        task.activity.showToast("图片上传失败,请重试");
        task.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String code, String status, String msg, String extra1, Object flag) {
        if (!TextUtils.isEmpty(extra1)) {
            try {
                JSONObject jSONObject = new JSONObject(extra1);
                String data = jSONObject.optString("uuid", "");
                if (!TextUtils.isEmpty(data)) {
                    // A uuid of a,b adds two entries and c adds one; with a kept uuid k, the
                    // joined list then reads k,a,b.
                    if (data.contains(",")) {
                        task.activity.uploadedUuids.addAll(Arrays.asList(data.split(",")));
                    } else {
                        task.activity.uploadedUuids.add(data);
                    }
                    String photoUuids = StringUtil.join(task.activity.uploadedUuids, ",");
                    task.activity.api.updateComment(
                            task.activity.contentEdit.getText().toString(),
                            photoUuids,
                            task.totalStars,
                            task.cleanStars,
                            task.briefStars,
                            task.electStars,
                            task.activity.detailId,
                            new SubmitAfterUploadCallback(this, String.class));
                    // Returns so the failure toast below is skipped; the dialog stays up until
                    // SubmitAfterUploadCallback finishes.
                    return;
                }
            } catch (Exception e) {
                String ex = e.toString();
                LogUtil.d(PhotoUploadCallback.class, "图片上传失败" + ex);
            }
        }
        task.activity.showToast("图片上传失败,请重试");
        task.activity.dismissLoading();
    }
}
