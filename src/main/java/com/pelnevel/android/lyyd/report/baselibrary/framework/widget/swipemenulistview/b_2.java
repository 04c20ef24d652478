package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

/**
 * Menu creator: fills the swipe menu of each row view type.
 */
public interface b_2 {

    /** Adds the buttons of menu (menu.d() is the row's view type). */
    void a(SwipeMenu menu);
}
