/*
 * Extends the JSON callback for UserEntity with extra login hooks. Every hook here has an empty
 * body, so a subclass overrides only the ones it needs and the rest do nothing.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 账号登录的结果回调（LoginService.setLoginCallback）：除通用的开始/成功/失败/结束外，
 * 还有登录页自己的钩子——提示信息、警告、取消、完成，以及密码错误时清空密码框。
 */
public class ActivityProgressCallback extends JsonCallback<UserEntity> {

    /**
     * Passes the entity class straight on to JsonCallback.
     */
    public ActivityProgressCallback(Class<UserEntity> clazz) {
        super(clazz);
    }

    /**
     * 需要提示但不算失败的情况
     */
    public void onWarning(String msg) {
    }

    /**
     * 登录被取消（例如缺少账号或密码，未发出请求）
     */
    public void onCancel() {
    }

    /**
     * 一次登录流程结束（成功或失败之后）
     */
    public void onComplete() {
    }

    /**
     * 服务器拒绝了账号或密码，密码框应清空
     */
    public void onClearPassword() {
    }

    /**
     * 显示一条提示
     */
    public void showMessage(String msg) {
    }
}
