package com.pelnevel.android.lyyd.base.view.contract;

/**
 * Told when a selector page changes its selection.
 */
public interface SelectorListener {
    void onSelectionChanged(int position, boolean check);
}
