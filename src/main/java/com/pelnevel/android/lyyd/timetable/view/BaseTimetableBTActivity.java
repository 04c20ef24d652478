package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

/**
 * Base of the timetable module's screens with a toolbar.
 */
public abstract class BaseTimetableBTActivity extends BaseActivityEx {
}
