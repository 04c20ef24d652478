/*
 * Models one department in the selection tree: its own users in STAFF, its sub-departments in
 * CHILD, and a cached head count for the whole subtree. Checking a department walks the subtree
 * depth-first and flips each user whose state differs, and each flipped user adjusts its parent's
 * selected count. isAllCheck compares that selected count with the cached head count, so the count
 * must be filled in beforehand, as indexing does.
 */
package com.pelnevel.android.lyyd.base.selector.bean;

import com.pelnevel.android.lyyd.base.selector.node.CountedSelectorNode;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;

import java.util.LinkedList;
import java.util.List;

public class SelectorDepartment extends CountedSelectorNode implements INotProguard {
    public String BMDM;
    public String BMMC;
    public String TYPE;//2:学生
    public List<SelectorDepartment> CHILD;
    public List<SelectorUser> STAFF;

    /**
     * Cached number of users in this department and all its descendants; zero means either not yet
     * computed or an empty subtree.
     */
    private int totalUserCount;

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    /**
     * 计算并设置人员总数
     */
    public void calculateUserCount() {
        // Adds this department's own staff to each child's subtree total; children compute lazily
        // through getTotalUserCount, so one call on the root sums the whole tree, e.g. 1 own user
        // plus children totalling 3 and 6 gives 10.
        int totalCount = 0;
        if (STAFF != null) {
            totalCount = STAFF.size();
        }
        if (CHILD != null && CHILD.size() > 0) {
            for (SelectorDepartment department : CHILD) {
                totalCount += department.getTotalUserCount();
            }
        }
        totalUserCount = totalCount;
    }

    @Override
    public boolean equals(Object o) {
        SelectorDepartment department = (SelectorDepartment) o;
        // Departments are equal when their BMDM codes match, and hashCode uses the same code, so
        // the two stay consistent.
        return BMDM.equals(department.BMDM);
    }

    @Override
    public int hashCode() {
        return BMDM.hashCode();
    }

    @Override
    public boolean isAllCheck() {
        return getSelectedCount() >= totalUserCount;
    }

    @Override
    public List<SelectorUser> check(boolean check) {
        return check(check, null);
    }


    /**
     * 递归选择部门或取消选择
     *
     * @param selectChanged 改变状态(选中或取消选中)
     * @return 变更选择的使用人集合
     */
    @Override
    public List<SelectorUser> check(boolean selectChanged, UserFilter filter) {
        return checkDepartment(this, selectChanged, filter);
    }


    /**
     * 选择部门或取消选择
     *
     * @param department    部门
     * @param selectChanged 改变状态(选中或取消选中)
     * @return 变更选择的使用人集合
     */
    private List<SelectorUser> checkDepartment(SelectorDepartment department, boolean selectChanged, UserFilter filter) {
        // Users are collected in order: this department's own staff first, then each child's
        // subtree in turn.
        List<SelectorUser> changedUsers = new LinkedList<>();
        if (department.STAFF != null) {
            for (SelectorUser user : department.STAFF) {
                //状态不一致的需要选择或取消选择
                if (user.isCheck() != selectChanged) {
                    if (filter == null || filter.matches(user)) {
                        changedUsers.add(user.check(selectChanged));
                    }
                }
            }
        }
        if (department.CHILD != null) {
            for (SelectorDepartment child : department.CHILD) {
                changedUsers.addAll(checkDepartment(child, selectChanged, filter));
            }
        }
        return changedUsers;
    }

    /**
     * 获取该部门人员总数
     *
     * @return 人数
     */
    public int getTotalUserCount() {
        // Only a positive cache is trusted, so a subtree with no users is recounted on every call.
        if (totalUserCount > 0) {
            return totalUserCount;
        }
        calculateUserCount();
        return totalUserCount;
    }

    @Override
    public int getSelectedCount() {
        // A count below zero or above the cached total only shows a toast; the count is still
        // returned unchanged.
        int count = super.getSelectedCount();
        if (count < 0) {
            ToastUtil2.show(BaselibarayApplication.application, "选择人员计算出错:" + count);
        } else if (count > totalUserCount) {
            ToastUtil2.show(BaselibarayApplication.application, "选择人员计算出错:" + count);
        }
        return count;
    }
}
