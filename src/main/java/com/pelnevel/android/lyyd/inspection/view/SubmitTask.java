/*
 * Runs a comment update with changed photos on the worker thread started by uploadPhotosAndSubmit,
 * which has already split the photos into newPhotoPaths and uploadedUuids. If local photos are
 * pending, it compresses and uploads them first and lets PhotoUploadCallback send the update.
 * Otherwise it joins the kept uuids with commas and sends updateComment directly, answered by
 * SubmitCallback. The ratings arrive as strings read on the UI thread.
 */
package com.pelnevel.android.lyyd.inspection.view;

import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SubmitTask implements Runnable {
    final NewAddRecordActivity activity;
    final String totalStars;
    final String cleanStars;
    final String briefStars;
    final String electStars;

    SubmitTask(NewAddRecordActivity activity, String totalStars, String cleanStars, String briefStars, String electStars) {
        this.activity = activity;
        this.totalStars = totalStars;
        this.cleanStars = cleanStars;
        this.briefStars = briefStars;
        this.electStars = electStars;
    }

    @Override
    public void run() {
        // Any pending local photo forces the upload branch; only a change that keeps or removes
        // remote photos goes straight to the update.
        if (activity.newPhotoPaths != null && activity.newPhotoPaths.isEmpty() == false) {
            List<String> compressedPhotoList = new ArrayList<>();
            for (int i = 0; i < activity.newPhotoPaths.size(); i++) {
                compressedPhotoList.add(ImageLoadUtil.compressImage(activity.newPhotoPaths.get(i), PathConfig.compressDir));
            }

            activity.submitFiles.clear();
            for (int i = 0; i < compressedPhotoList.size(); i++) {
                String filePath = compressedPhotoList.get(i);
                File file = new File(filePath);
                SubmitFileBean submitFileBean = new SubmitFileBean();
                submitFileBean.setFilePath(filePath);
                submitFileBean.setFileName(file.getName());
                // Each file gets its own key, pic1, pic2 and so on, unlike the single imgs key
                // used when adding a record.
                submitFileBean.setKeyName("pic" + (i + 1));
                activity.submitFiles.add(submitFileBean);
            }
            activity.api.uploadPhotos(activity.submitFiles,
                    new PhotoUploadCallback(SubmitTask.this, String.class));
        } else {
            // Kept uuids u1 and u2 are sent as u1,u2.
            String photoUuids = StringUtil.join(activity.uploadedUuids, ",");
            activity.api.updateComment(activity.contentEdit.getText().toString(),
                    photoUuids,
                    totalStars,
                    cleanStars,
                    briefStars,
                    electStars,
                    activity.detailId,
                    new SubmitCallback(SubmitTask.this, String.class));
        }
    }
}
