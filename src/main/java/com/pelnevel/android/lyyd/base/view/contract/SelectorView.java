package com.pelnevel.android.lyyd.base.view.contract;

/**
 * A page of the older person selector.
 */
public interface SelectorView {
}
