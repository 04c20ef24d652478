package com.pelnevel.android.report.mobile_campus;

/**
 * Ids of the bindable properties and layout variables of this module's binding layouts, as the
 * data binding compiler would generate them (0 means "all properties").
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int user = 2;
}
