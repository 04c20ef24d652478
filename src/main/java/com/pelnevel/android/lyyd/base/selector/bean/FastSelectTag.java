package com.pelnevel.android.lyyd.base.selector.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * A quick-pick tag of the person selector.
 */
public class FastSelectTag implements INotProguard {
    public String CODE;
    public String NAME;
}
