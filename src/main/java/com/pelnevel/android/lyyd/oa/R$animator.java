/*
 * Static int IDs for animator resources; the private constructor blocks instantiation.
 */
package com.pelnevel.android.lyyd.oa;

public final class R$animator {

    public static final int design_appbar_state_list_animator=0x7f020000;

    public static final int scale_with_alpha=0x7f020001;

    private R$animator() {
        super();
    }
}
