/*
 * Contract a selector screen uses to read and change selection state: the current department,
 * department and user maps keyed by string, an observable set of selected users, plus hooks for
 * installing a ListLoadTask and a SelectorListener.
 */
package com.pelnevel.android.lyyd.base.selector.view.contract;

import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;

import java.util.List;
import java.util.Map;

public interface SelectorDataSource {
    boolean selectUsers(List<SelectorUser> list, boolean flag);

    SelectorDepartment getCurrentDepartment();

    ObservableSet<SelectorUser> getSelectedUsers();

    void setListLoader(ListLoadTask loader);

    Map<String, SelectorDepartment> getDepartments();

    Map<String, SelectorUser> getUsers();

    void setSelectorListener(SelectorListener listener);

}
