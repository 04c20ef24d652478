/*
 * Plain data holder for one user's profile and login values. It is the type SessionManager caches
 * and hands to UserDataSource. Each field is reached only through its getter and setter, which
 * read or write it directly with no checks, so any value, including null, is accepted and returned
 * as stored. lyyd3_school_id is the one field with two accessor pairs; both pairs read and write
 * the same field.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 用戶信息實體
 */

public class UserEntity implements INotProguard {
    /**
     * isAdmin is text rather than a boolean, so any test of it is a string comparison, and it is
     * null until set.
     */
    private String isAdmin;
    /**
     * SessionManager.getCurrentUser compares this field with "". If the cached instance has an
     * empty userId, the next call reloads the user, but a null userId does not trigger that
     * reload.
     */
    private String userId;
    private String schoolId;
    private String userType;
    /**
     * Stored and returned exactly as given; nothing in this class hashes or clears it.
     */
    private String password;
    private String userName;
    private String identity;
    private String nickname;
    private String sex;
    private String birthday;
    /**
     * The field name starts with a capital letter, unlike the others. Its accessors are getQq and
     * setQq.
     */
    private String Qq;
    private String email;
    private String mobileNo;
    private String avatar;
    private String grade;
    private String department;
    private String className;
    private String lastLoginTime;
    private String firstLoginTime;
    private String type;
    /**
     * Underscore field names such as this one keep the underscore in their accessor names, for
     * example getSession_key and setSession_key.
     */
    private String session_key;
    private String accountStatus;
    private String personStatus;
    private String remark;
    private String jpushId;
    private String businessAddress;
    private String mobileShortNo;
    private String professionName;
    private String loveStatus;
    private String bindRenRen;
    private String bindWechat;
    private String bindQq;
    private String bindWeibo;
    //用户绑定的手机号码
    private String bindMobile;
    //用户绑定的支付宝账号
    private String bindAli;

    /**
     * 学校开关列表
     */
    private List<String> school_switch;
    /**
     * buttonSwitch is a single String, while the school_switch field above it is a list of
     * strings; the two are separate, and nothing here links them.
     */
    private String buttonSwitch;
    private String passwAlterTip;
    private String updateSecret_url;
    private String parentDepartment;
    private String operatingName;
    private String operatingContent;
    /**
     * verifyPhone is text and is independent of the boolean hasPhone below. Setting one does not
     * change the other.
     */
    private String verifyPhone;

    /**
     * have phone
     */
    private boolean hasPhone;
    /**
     * 别名
     */
    private String alias;

    /**
     * lyyd3的schoolID
     */
    private String lyyd3_school_id;
    /**
     * As a primitive boolean it starts as false on a new instance until setIs_cas_bind_device is
     * called. The same holds for hasPhone and isLoginBindPhoneTips.
     */
    private boolean is_cas_bind_device;
    /**
     * CAS绑定手机号的地址
     */
    private String cas_bind_url;
    /**
     * CAS绑定的手机号
     */
    private String cas_bind_phone;

    /**
     * 是否登录绑定过手机号的tag
     */
    private String isLoginBindPhone;

    /**
     * 是否登录绑定过tips
     */
    private boolean isLoginBindPhoneTips;
    /**
     * 登录绑定跳转页面
     */
    private String loginBindPhonePage;
    /**
     * 登录绑定第三方跳转页面
     */
    private String loginBindOtherPage;

    /**
     * 籍贯
     */
    private String nativePlace;

    /**
     * position and tag have no documented meaning here. They are plain strings with the same
     * direct get and set.
     */
    private String position;
    private String tag;
    /**
     * 用户的状态
     */
    private String flag;


    /**
     * These two values are held exactly as set, with no derivation or encoding inside this class.
     */
    private String ydxy_cas_appid;
    private String ydxy_cas_secret;

    /**
     * Each getter returns the field itself; for the String fields this is an immutable value, so
     * callers cannot alter the entity through it.
     */
    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindAli() {
        return bindAli;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindQq() {
        return bindQq;
    }

    public String getBindRenRen() {
        return bindRenRen;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public String getBindWeibo() {
        return bindWeibo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getButtonSwitch() {
        return buttonSwitch;
    }

    public String getCas_bind_phone() {
        return cas_bind_phone;
    }

    public String getCas_bind_url() {
        return cas_bind_url;
    }

    public String getClassName() {
        return className;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstLoginTime() {
        return firstLoginTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getGrade() {
        return grade;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Returns null on an instance that never had setIsAdmin called, not "false".
     */
    public String getIsAdmin() {
        return isAdmin;
    }

    /**
     * Reads the String field isLoginBindPhone. The similarly named isLoginBindPhoneTips() reads
     * the separate boolean field.
     */
    public String getIsLoginBindPhone() {
        return isLoginBindPhone;
    }


    public String getJpushId() {
        return jpushId;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLoginBindOtherPage() {
        return loginBindOtherPage;
    }

    public String getLoginBindPhonePage() {
        return loginBindPhonePage;
    }

    public String getLoveStatus() {
        return loveStatus;
    }

    /**
     * Same value as getLyyd3_school_id; both getters return the one lyyd3_school_id field.
     */
    public String getLyyd3SchoolId() {
        return lyyd3_school_id;
    }

    /**
     * Duplicate of getLyyd3SchoolId, so whichever setter last wrote the field decides what both
     * getters return.
     */
    public String getLyyd3_school_id() {
        return lyyd3_school_id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileShortNo() {
        return mobileShortNo;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperatingContent() {
        return operatingContent;
    }

    public String getOperatingName() {
        return operatingName;
    }

    public String getParentDepartment() {
        return parentDepartment;
    }

    public String getPasswAlterTip() {
        return passwAlterTip;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public String getPosition() {
        return position;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getQq() {
        return Qq;
    }

    public String getRemark() {
        return remark;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Returns the stored list reference, not a copy. Changes made through it show up in this
     * entity, and it is null until set.
     */
    public List<String> getSchool_switch() {
        return school_switch;
    }

    public String getSession_key() {
        return session_key;
    }

    public String getSex() {
        return sex;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getUpdateSecret_url() {
        return updateSecret_url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getVerifyPhone() {
        return verifyPhone;
    }

    public String getYdxy_cas_appid() {
        return ydxy_cas_appid;
    }

    public String getYdxy_cas_secret() {
        return ydxy_cas_secret;
    }

    /**
     * Named isHasPhone because the field itself is hasPhone; it returns false on a fresh instance.
     */
    public boolean isHasPhone() {
        return hasPhone;
    }

    public boolean isIs_cas_bind_device() {
        return is_cas_bind_device;
    }

    /**
     * Returns the boolean field of the same name, which is false by default.
     */
    public boolean isLoginBindPhoneTips() {
        return isLoginBindPhoneTips;
    }

    /**
     * Like every setter below, this overwrites the field without validation, so passing null
     * clears it.
     */
    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindAli(String bindAli) {
        this.bindAli = bindAli;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindQq(String bindQq) {
        this.bindQq = bindQq;
    }

    public void setBindRenRen(String bindRenRen) {
        this.bindRenRen = bindRenRen;
    }

    public void setBindWechat(String bindWechat) {
        this.bindWechat = bindWechat;
    }

    public void setBindWeibo(String bindWeibo) {
        this.bindWeibo = bindWeibo;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setButtonSwitch(String buttonSwitch) {
        this.buttonSwitch = buttonSwitch;
    }

    public void setCas_bind_phone(String cas_bind_phone) {
        this.cas_bind_phone = cas_bind_phone;
    }

    public void setCas_bind_url(String cas_bind_url) {
        this.cas_bind_url = cas_bind_url;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstLoginTime(String firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Stores the primitive directly, so it cannot be null.
     */
    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsLoginBindPhone(String isLoginBindPhone) {
        this.isLoginBindPhone = isLoginBindPhone;
    }

    public void setIs_cas_bind_device(boolean is_cas_bind_device) {
        this.is_cas_bind_device = is_cas_bind_device;
    }

    public void setJpushId(String jpushId) {
        this.jpushId = jpushId;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginBindOtherPage(String loginBindOtherPage) {
        this.loginBindOtherPage = loginBindOtherPage;
    }

    public void setLoginBindPhonePage(String loginBindPhonePage) {
        this.loginBindPhonePage = loginBindPhonePage;
    }

    /**
     * The parameter name differs from the field name isLoginBindPhoneTips, so the assignment needs
     * no this qualifier.
     */
    public void setLoginBindPhoneTips(boolean loginBindPhoneTips) {
        isLoginBindPhoneTips = loginBindPhoneTips;
    }

    public void setLoveStatus(String loveStatus) {
        this.loveStatus = loveStatus;
    }

    /**
     * Writes the same field as setLyyd3_school_id; calling either one changes what both getters
     * return.
     */
    public void setLyyd3SchoolId(String lyyd3SchoolId) {
        this.lyyd3_school_id = lyyd3SchoolId;
    }

    /**
     * Second writer of lyyd3_school_id. The last of the two setters to run wins.
     */
    public void setLyyd3_school_id(String lyyd3_school_id) {
        this.lyyd3_school_id = lyyd3_school_id;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileShortNo(String mobileShortNo) {
        this.mobileShortNo = mobileShortNo;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperatingContent(String operatingContent) {
        this.operatingContent = operatingContent;
    }

    public void setOperatingName(String operatingName) {
        this.operatingName = operatingName;
    }

    public void setParentDepartment(String parentDepartment) {
        this.parentDepartment = parentDepartment;
    }

    public void setPasswAlterTip(String passwAlterTip) {
        this.passwAlterTip = passwAlterTip;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    /**
     * The lower-case parameter qq does not shadow the capitalised field Qq, which is why this is a
     * bare assignment.
     */
    public void setQq(String qq) {
        Qq = qq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Later changes the caller makes to
     * that list are seen through getSchool_switch.
     */
    public void setSchool_switch(List<String> school_switch) {
        this.school_switch = school_switch;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateSecret_url(String updateSecret_url) {
        this.updateSecret_url = updateSecret_url;
    }

    /**
     * Setting "" here on the instance SessionManager has cached makes its next getCurrentUser
     * reload the user from UserDataSource.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVerifyPhone(String verifyPhone) {
        this.verifyPhone = verifyPhone;
    }

    public void setYdxy_cas_appid(String ydxy_cas_appid) {
        this.ydxy_cas_appid = ydxy_cas_appid;
    }

    /**
     * The last accessor; like the others it only assigns, and a null argument leaves the field
     * null.
     */
    public void setYdxy_cas_secret(String ydxy_cas_secret) {
        this.ydxy_cas_secret = ydxy_cas_secret;
    }
}
