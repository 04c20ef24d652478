/*
 * Declares the views of the settings layout as final, non-null fields that a subclass fills once
 * through the protected constructor; the class holds no data variables, so it has no setters.
 */
package com.pelnevel.android.report.mobile_campus.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Abstract: ActivitySettingBindingImpl supplies the view lookup and the dirty-flag methods.
 */
public abstract class ActivitySettingBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout aboutAppBtn;
    @NonNull
    public final TextView aboutAppName;
    @NonNull
    public final TextView cacheSize;
    @NonNull
    public final LinearLayout cleanCache;
    @NonNull
    public final TextView feedback;
    @NonNull
    public final LinearLayout fontSize;
    @NonNull
    public final LinearLayout llGesturePwdLayout;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llUpdate;
    @NonNull
    public final LinearLayout llUrgentMessage;
    @NonNull
    public final SwitchCompat pushSetting;
    @NonNull
    public final SwitchCompat scUrgentMessage;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView update;
    @NonNull
    public final TextView versionName;
    /**
     * Arguments are stored field by field in the order of the parameter list. The subclass casts
     * each argument from its bindings array, so a change in argument order would put a view under
     * the wrong field or throw ClassCastException.
     */
    protected ActivitySettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout aboutAppBtn, TextView aboutAppName, TextView cacheSize, LinearLayout cleanCache
        , TextView feedback, LinearLayout fontSize, LinearLayout llGesturePwdLayout
        , LinearLayout llShare, LinearLayout llUpdate, LinearLayout llUrgentMessage, SwitchCompat pushSetting
        , SwitchCompat scUrgentMessage, TextView tvLogout, TextView tvPrivacy, TextView update
        , TextView versionName) {
        // _localFieldCount is the number of observed local fields the base class tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutAppBtn = aboutAppBtn;
        this.aboutAppName = aboutAppName;
        this.cacheSize = cacheSize;
        this.cleanCache = cleanCache;
        this.feedback = feedback;
        this.fontSize = fontSize;
        this.llGesturePwdLayout = llGesturePwdLayout;
        this.llShare = llShare;
        this.llUpdate = llUpdate;
        this.llUrgentMessage = llUrgentMessage;
        this.pushSetting = pushSetting;
        this.scUrgentMessage = scUrgentMessage;
        this.tvLogout = tvLogout;
        this.tvPrivacy = tvPrivacy;
        this.update = update;
        this.versionName = versionName;
    }
}
