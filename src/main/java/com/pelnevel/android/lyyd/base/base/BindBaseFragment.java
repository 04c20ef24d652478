/*
 * Lets a subclass build its view in code through createContentView instead of a layout id, which
 * is why getLayoutId returns 0. When shouldRestoreState accepts the arguments, the created view
 * becomes rootView and initViews, initToolbar and initData run in that order.
 */
package com.pelnevel.android.lyyd.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindBaseFragment extends BaseFragmentEx {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If shouldRestoreState is false, the base view is used; createContentView is not called.
        if (!shouldRestoreState(getArguments())) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // A null view skips all three init calls, and onCreateView returns null.
            rootView = createContentView(container, false);
            if (rootView != null) {
                initViews();
                initToolbar();
                initData();
            }
            return rootView;
        }
    }

    /**
     * 创建View
     */
    protected abstract View createContentView(final ViewGroup container, boolean animate);
}
