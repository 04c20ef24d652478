package com.pelnevel.android.lyyd.base.globalinfo.entity;

/**
 * 当前用户的手机绑定状态
 */
public class PhoneStatus {

    /** 已绑定手机号 */
    public boolean hasPhone;
    /** 校园圈可用的手机号已绑定 */
    public boolean hasSchoolCirclePhone;
}
