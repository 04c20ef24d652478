package com.pelnevel.android.lyyd.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the older person selector: the department, its sub-departments and its people.
 */
public class SelectorInfo implements Serializable {
    public String CODE;
    public String NAME;
    public List<DepartmentBean> DEPARTMENTS;
    public List<SearchAllUser.UserBean> USERS;

    public static class DepartmentBean implements Serializable {
        public String CODE;
        public String NAME;
        public String COUNT;
    }
}
