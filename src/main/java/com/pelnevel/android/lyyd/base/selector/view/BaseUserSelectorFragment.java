/*
 * Base for the fragments the selector activity swaps in: it records whether onCreateView has run
 * and holds the SelectorDataSource they read from. The activity calls loadData each time it shows
 * a fragment, so subclasses refresh their content there.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorDataSource;

public abstract class BaseUserSelectorFragment extends BaseFragmentEx {

    private boolean created;
    abstract void loadData();
    protected SelectorDataSource selector;
    public boolean isCreated() {
        return created;
    }
    protected void setSelector(SelectorDataSource selectorDataSource) {
        selector = selectorDataSource;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        created = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
