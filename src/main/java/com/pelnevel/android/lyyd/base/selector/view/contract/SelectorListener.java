package com.pelnevel.android.lyyd.base.selector.view.contract;

import java.util.List;

/**
 * Receives the users chosen in the person selector (null when nothing changed).
 */
public interface SelectorListener {
    void onSelected(List list);
}
