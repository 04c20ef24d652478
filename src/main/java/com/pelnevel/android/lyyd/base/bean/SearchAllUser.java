package com.pelnevel.android.lyyd.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a whole-school person search of the older selector.
 */
public class SearchAllUser implements Serializable {
    public String TOTAL;
    public List<UserBean> USERS;

    public static class UserBean implements Serializable {
        public String USERID;
        public String USERNAME;
        public String USERTYPE;
        public String BMMC;
    }
}
