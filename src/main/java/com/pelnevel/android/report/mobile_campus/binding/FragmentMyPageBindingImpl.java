/*
 * Binds a UserEntity to the my-page views. setUser sets dirty bit 0x1 and markAllDirty sets bit
 * 0x2, and either one makes executeBindings recompute the name and department text.
 * executeBindings snapshots and clears the flags under the lock, reads the user's name and
 * department, and writes them to tvUserName and tvUserDepartment through TextViewBindingAdapter.
 * The other views are only located and handed to the base class.
 */
package com.pelnevel.android.report.mobile_campus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.R;

public class FragmentMyPageBindingImpl extends FragmentMyPageBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 21 are found by view id. Slots 0 (root), 1 (tvUserName) and 2
        // (tvUserDepartment) are not listed; they are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDetail, 3);
        sViewsWithIds.put(R.id.avatar_container, 4);
        sViewsWithIds.put(R.id.imgUser, 5);
        sViewsWithIds.put(R.id.textUser, 6);
        sViewsWithIds.put(R.id.tvUserJob, 7);
        sViewsWithIds.put(R.id.tvParentDepartment, 8);
        sViewsWithIds.put(R.id.imgArrow, 9);
        sViewsWithIds.put(R.id.tvCollect, 10);
        sViewsWithIds.put(R.id.tvAdd, 11);
        sViewsWithIds.put(R.id.llLayout1, 12);
        sViewsWithIds.put(R.id.tvUserQrCode, 13);
        sViewsWithIds.put(R.id.tvQuestion, 14);
        sViewsWithIds.put(R.id.tvFeedback, 15);
        sViewsWithIds.put(R.id.tvPassword, 16);
        sViewsWithIds.put(R.id.llLayout2, 17);
        sViewsWithIds.put(R.id.tvDownload, 18);
        sViewsWithIds.put(R.id.tvFileManager, 19);
        sViewsWithIds.put(R.id.tvSetting, 20);
        sViewsWithIds.put(R.id.tvLogout, 21);
    }
    /**
     * Bit 0x1 means the user changed and 0x2 means everything must be rebound. The start value -1
     * is replaced by markAllDirty in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count, so the indices run from 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes the base-class field mRoot, which the following lines then use
        // directly.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            );
        // Clears the layout tag on the root and the tags on the two bound text views after
        // mapBindings has read them.
        this.mRoot.setTag(null);
        this.tvUserDepartment.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Replaces the flags instead of ORing them. For example, a pending 0x1 becomes 0x2,
            // which still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(@Nullable UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            // ORing keeps any pending 0x2; right after construction the flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of BR.user, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(com.pelnevel.android.report.mobile_campus.BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A setUser that arrives during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUserName = null;
        boolean userIsNullUserName = false;
        java.lang.String userDepartment = null;
        java.lang.String stringValueOfTvUserDepartment = null;
        com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity user = mUser;
        java.lang.String stringIsNullUserUserNameTvUserNameAndroidStringMobileCampusUnloginNameUserUserName = null;

        // Runs when either the user bit 0x1 or the all-dirty bit 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, the name and department stay null. TextUtils.isEmpty(null) is
                // true, so the name becomes the mobile_campus_unlogin_name string, and "/" + null
                // gives "/null".
                if (user != null) {
                    // read user.userName
                    userUserName = user.getUserName();
                    // read user.department
                    userDepartment = user.getDepartment();
                }
                // read TextUtils.isEmpty(user.userName)
                userIsNullUserName = android.text.TextUtils.isEmpty(userUserName);
                // read "/" + user.department
                stringValueOfTvUserDepartment = "/" + userDepartment;
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsNullUserName) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read TextUtils.isEmpty(user.userName) ? @string/mobile_campus_unlogin_name : user.userName
                stringIsNullUserUserNameTvUserNameAndroidStringMobileCampusUnloginNameUserUserName = ((userIsNullUserName) ? (tvUserName.getResources().getString(R.string.mobile_campus_unlogin_name)) : (userUserName));
        }
        // Example: a user named "abc" in department "Sales" yields tvUserName "abc" and
        // tvUserDepartment "/Sales". A user with an empty name gets the unlogin string but keeps
        // "/Sales".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserDepartment, stringValueOfTvUserDepartment);
            TextViewBindingAdapter.setText(this.tvUserName, stringIsNullUserUserNameTvUserNameAndroidStringMobileCampusUnloginNameUserUserName);
        }
    }
}
