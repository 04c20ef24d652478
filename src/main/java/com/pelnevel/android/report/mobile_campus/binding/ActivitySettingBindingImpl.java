/*
 * Builds the settings screen binding. The public constructor has mapBindings collect the root and
 * 16 id-listed views into a 17-slot array; the private constructor hands them to
 * ActivitySettingBindingBase, attaches this binding to the root view and marks it dirty. The
 * layout has no bound expressions, so executeBindings only clears the dirty flags.
 */
package com.pelnevel.android.report.mobile_campus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

public class ActivitySettingBindingImpl extends ActivitySettingBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which is not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update, 1);
        sViewsWithIds.put(R.id.clean_cache, 2);
        sViewsWithIds.put(R.id.cachesize, 3);
        sViewsWithIds.put(R.id.font_size, 4);
        sViewsWithIds.put(R.id.push_setting, 5);
        sViewsWithIds.put(R.id.llUrgentMessage, 6);
        sViewsWithIds.put(R.id.scUrgentMessage, 7);
        sViewsWithIds.put(R.id.llGesturePwdLayout, 8);
        sViewsWithIds.put(R.id.feedback, 9);
        sViewsWithIds.put(R.id.tv_privacy, 10);
        sViewsWithIds.put(R.id.about_app_btn, 11);
        sViewsWithIds.put(R.id.about_app_name, 12);
        sViewsWithIds.put(R.id.version_name, 13);
        sViewsWithIds.put(R.id.llUpdate, 14);
        sViewsWithIds.put(R.id.llShare, 15);
        sViewsWithIds.put(R.id.tvLogout, 16);
    }
    /**
     * Starts with every bit set, and markAllDirty in the constructor replaces it with 0x1. It is
     * read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching base-constructor parameter; for example,
        // slot 11 (about_app_btn) becomes a LinearLayout and slot 3 (cachesize) a TextView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[6]
            , (SwitchCompat) bindings[5]
            , (SwitchCompat) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that DataBinderMapperImpl.getDataBinder checked; setRootTag then
        // attaches this binding to the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the 0x1 left by markAllDirty, until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
