/*
 * Holds a user id and an ordered list of gesture point indexes. The no-argument constructor leaves
 * both null, and only the list has a getter.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import java.util.List;

/**
 * 某个用户保存的手势密码（按顺序经过的点序号）。
 */
public class GesturePwdBean {
    private String userId;
    private List<Integer> gesturePwds;

    public GesturePwdBean() {
    }

    public GesturePwdBean(String userId, List<Integer> gesturePwds) {
        this.userId = userId;
        this.gesturePwds = gesturePwds;
    }

    public List<Integer> getGesturePwds() {
        return gesturePwds;
    }
}
