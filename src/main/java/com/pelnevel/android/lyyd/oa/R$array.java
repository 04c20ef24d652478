/*
 * Gives each array resource a static int ID of the form 0x7fTTEEEE, where 7f is the app package,
 * TT is 03 for arrays and EEEE is the entry index. Code passes these IDs to resource lookups
 * rather than reading arrays here, and the class holds no state.
 */
package com.pelnevel.android.lyyd.oa;

public final class R$array {

    /**
     * Entry index 0 of the array type; the shown entries rise in alphabetical order of name.
     */
    public static final int emoji_filter=0x7f030000;

    public static final int group_join_type=0x7f030001;

    public static final int indexable_letter=0x7f030002;

    public static final int jazzy_effects=0x7f030003;

    public static final int light_filter_fellow=0x7f030004;

    public static final int light_filter_sex=0x7f030005;

    public static final int love_state=0x7f030006;

    public static final int lunar_first_of_month=0x7f030007;

    public static final int lunar_str=0x7f030008;

    /**
     * The index jumps from 0x0008 to 0x000e here, so IDs are not consecutive and one must never be
     * computed by adding to another.
     */
    public static final int month_string_array=0x7f03000e;

    public static final int report_reason=0x7f03000f;

    /**
     * The country group IDs run a to z from 0x7f030010 to 0x7f030029: 0x29 minus 0x10 is 25,
     * giving 26 entries, one per letter.
     */
    public static final int smssdk_country_group_a=0x7f030010;

    public static final int smssdk_country_group_b=0x7f030011;

    public static final int smssdk_country_group_c=0x7f030012;

    public static final int smssdk_country_group_d=0x7f030013;

    public static final int smssdk_country_group_e=0x7f030014;

    public static final int smssdk_country_group_f=0x7f030015;

    public static final int smssdk_country_group_g=0x7f030016;

    public static final int smssdk_country_group_h=0x7f030017;

    public static final int smssdk_country_group_i=0x7f030018;

    public static final int smssdk_country_group_j=0x7f030019;

    public static final int smssdk_country_group_k=0x7f03001a;

    public static final int smssdk_country_group_l=0x7f03001b;

    public static final int smssdk_country_group_m=0x7f03001c;

    public static final int smssdk_country_group_n=0x7f03001d;

    public static final int smssdk_country_group_o=0x7f03001e;

    public static final int smssdk_country_group_p=0x7f03001f;

    public static final int smssdk_country_group_q=0x7f030020;

    public static final int smssdk_country_group_r=0x7f030021;

    public static final int smssdk_country_group_s=0x7f030022;

    public static final int smssdk_country_group_t=0x7f030023;

    public static final int smssdk_country_group_u=0x7f030024;

    public static final int smssdk_country_group_v=0x7f030025;

    public static final int smssdk_country_group_w=0x7f030026;

    public static final int smssdk_country_group_x=0x7f030027;

    public static final int smssdk_country_group_y=0x7f030028;

    public static final int smssdk_country_group_z=0x7f030029;

    /**
     * The index steps from 0x0029 to 0x002b, another break in the sequence.
     */
    public static final int solar_festival=0x7f03002b;

    public static final int solar_term=0x7f03002c;

    public static final int special_festivals=0x7f03002d;

    public static final int tradition_festival=0x7f03002e;

    public static final int week_string_array=0x7f03002f;

    public static final int wifi_update=0x7f030030;

    public static final int year_view_week_string_array=0x7f030031;

    /**
     * Private so this holder of constants is never instantiated; super() only runs Object's
     * constructor.
     */
    private R$array() {
        super();
    }
}
