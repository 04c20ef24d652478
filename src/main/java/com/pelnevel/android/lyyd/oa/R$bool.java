/*
 * Static int IDs for boolean resources, type byte 0x05, read through resource lookups; the class
 * is never instantiated.
 */
package com.pelnevel.android.lyyd.oa;

public final class R$bool {

    public static final int abc_action_bar_embed_tabs=0x7f050000;

    public static final int abc_allow_stacked_button_bar=0x7f050001;

    public static final int abc_config_actionMenuItemAllCaps=0x7f050002;

    public static final int default_circle_indicator_centered=0x7f050003;

    public static final int default_circle_indicator_snap=0x7f050004;

    public static final int default_line_indicator_centered=0x7f050005;

    public static final int default_title_indicator_selected_bold=0x7f050006;

    public static final int default_underline_indicator_fades=0x7f050007;

    /**
     * Like the other entries, this holds only the resource ID, not the boolean value, which has to
     * be read from resources at runtime.
     */
    public static final int mobile_campus_is_dev_version=0x7f050008;

    private R$bool() {
        super();
    }
}
