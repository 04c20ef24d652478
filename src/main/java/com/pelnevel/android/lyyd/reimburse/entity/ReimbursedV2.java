package com.pelnevel.android.lyyd.reimburse.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One unreimbursed expense with its detail rows (name/value pairs).
 */
public class ReimbursedV2 implements Serializable {
    public String XLH;
    public String TITLE;
    public String AMOUNT;
    public String DATE;
    public List<ParamBean> PARAM_LIST;

    public static class ParamBean implements Serializable {
        public String NAME;
        public String VALUE;
    }
}
