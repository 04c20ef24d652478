package com.pelnevel.android.lyyd.base.bean;

import java.io.Serializable;

/**
 * A quick-pick tab of the older person selector (e.g. "my department").
 */
public class FastSelect implements Serializable {
    public String CODE;
    public String NAME;
}
