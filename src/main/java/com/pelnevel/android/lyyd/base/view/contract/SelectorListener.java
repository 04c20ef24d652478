package com.pelnevel.android.lyyd.base.view.contract;

/**
 * The listener that a selector page holds.
 */
public interface SelectorListener {
}
