/*
 * Uploads the locally stored step rows on the IntentService worker thread, handling one start
 * request at a time. onHandleIntent returns early when no user is logged in or when
 * StepDataManager returns no rows to upload. Otherwise it passes the rows to uploadSteps and
 * deletes them one by one only when the result string is exactly "true". Any other result, and any
 * failure, leaves the rows stored.
 */
package com.pelnevel.android.lyyd.timetable.step.impl;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.model.manager.StepDataManager;
import com.pelnevel.android.lyyd.timetable.step.entity.StepDataEntity;

import java.util.List;

/**
 * description:计步数据上传服务
 *
 */
public class UploadStepService extends IntentService {

    /**
     * 步数数据控制类对象
     */
    private StepDataManager stepDataManager = new StepDataManager();


    public UploadStepService() {
        // IntentService uses this name for its worker thread.
        super("Step-Upload");
    }

    @Override
    public void onCreate() {
        LogUtil.d(getClass(), "步数上传服务已启动");
        super.onCreate();

    }

    //该方法参数intent即为startService时传递的intent
    //在该方法内编写需要执行的异步任务
    @Override
    protected void onHandleIntent(Intent intent) {
        //上传数据
        //1.判断是否有登录过;没有不上传
        if (!LifeManagerSession.isLoggedIn()) {
            LogUtil.d(getClass(),"上传失败，用户未登录");
            return;
        }
        //2.读取需要上传的步数数据
        final List<StepDataEntity> list = stepDataManager.queryStepsToUpload();
        // A null list and an empty list are treated the same: the method logs and returns without
        // calling the network.
        if (list == null || list.isEmpty()) {
            LogUtil.d(getClass(),"上传失败，没有需要上传的数据");
            return;
        }
        // The list is final so the callback deletes exactly the rows that were sent, not rows
        // stored while the request was in flight.
        stepDataManager.uploadSteps(list, new JsonCallback<String>(String.class) {
            @Override
            public void onSuccess(String requestCode, String message, String content, String result, Object object) {
                if (!TextUtils.isEmpty(result)) {
                    // Only the exact string "true" counts as success. An empty result, or any
                    // other text, leaves every row in the database.
                    if ("true".equals(result)) {
                        //上传成功
                        for (StepDataEntity entity : list) {
                            //删除已经上传的步数数据
                            stepDataManager.deleteStep(entity);
                        }
                    }
                }
            }

            @Override
            public void onFinish(Object object) {

            }

            @Override
            public void onFailure(String requestCode, String message, String content, Object object) {

            }
        });
    }


    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogUtil.d(getClass(), "接收指令——准备上传数据");
        // The super call queues the intent for onHandleIntent and returns IntentService's default
        // restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
