package com.alibaba.android.vlayout.layout;

/**
 * Stand-in for vlayout's SingleLayoutHelper: a block that holds exactly one full-width item.
 */
public class SingleLayoutHelper extends BaseLayoutHelper {

    public SingleLayoutHelper() {
        setItemCount(1);
    }
}
