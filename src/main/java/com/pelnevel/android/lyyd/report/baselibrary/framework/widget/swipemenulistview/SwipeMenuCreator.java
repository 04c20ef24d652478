package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

/**
 * Menu creator: fills the swipe menu of each row view type.
 */
public interface SwipeMenuCreator {

    /** Adds the buttons of menu (menu.getViewType() is the row's view type). */
    void create(SwipeMenu menu);
}
