/*
 * Models one selectable person, identified for equality and hashing by USERID alone. Its check
 * state feeds the parent department's selected count, and the student flag and BMMC are read from
 * that parent, so setParent must have been called first, as indexing does.
 */
package com.pelnevel.android.lyyd.base.selector.bean;

import com.pelnevel.android.lyyd.base.selector.node.SelectorNode;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class SelectorUser extends SelectorNode implements INotProguard {
    public String USERID;
    public String USERNAME;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        SelectorUser user = (SelectorUser) o;
        return USERID.equals(user.USERID);
    }

    @Override
    public int hashCode() {
        return USERID.hashCode();
    }

    @Override
    public SelectorUser check(boolean check) {
        // Returning early on an unchanged state keeps the parent's count from being bumped twice
        // for the same user.
        if (isCheck == check) return this;
        isCheck = check;
        if (isCheck) {
            getParent().increaseSelectedCount();
        } else {
            getParent().decreaseSelectedCount();
        }
        return this;
    }

    public boolean isStudent() {
        return "2".equals(((SelectorDepartment) getParent()).TYPE);
    }

    public String getBMMC() {
        return ((SelectorDepartment) getParent()).BMMC;
    }
}
