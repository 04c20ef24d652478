/*
 * Declares the views of the fragment_my_page layout plus one data variable, the UserEntity in
 * mUser. A subclass fills the view fields once through the protected constructor and implements
 * setUser to store the user and trigger a rebind.
 */
package com.pelnevel.android.report.mobile_campus.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * Abstract: FragmentMyPageBindingImpl supplies the view lookup, setUser and executeBindings.
 */
public abstract class FragmentMyPageBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgUser;
    @NonNull
    public final RelativeLayout layoutDetail;
    /**
     * Unlike the other two bindings, the root LinearLayout is a public field here. It is passed in
     * as a constructor argument rather than kept privately by the subclass.
     */
    @NonNull
    public final LinearLayout mRoot;
    @NonNull
    public final LinearLayout llLayout1;
    @NonNull
    public final LinearLayout llLayout2;
    @NonNull
    public final TextView textUser;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvUserDepartment;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvFileManager;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvParentDepartment;
    @NonNull
    public final TextView tvPassword;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvUserJob;
    /**
     * tvUserName and tvUserDepartment are the two views whose text FragmentMyPageBindingImpl
     * derives from mUser; the other views are only held here.
     */
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserQrCode;
    /**
     * Stays null until setUser is called. executeBindings treats null the same as a user with an
     * empty name.
     */
    protected UserEntity mUser;

    /**
     * The 22 views are stored in parameter order. The subclass casts them from its bindings array,
     * so the argument order has to match this list.
     */
    protected FragmentMyPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout avatarContainer, ImageView imgArrow, ImageView imgUser
        , RelativeLayout layoutDetail, LinearLayout mRoot, LinearLayout llLayout1
        , LinearLayout llLayout2, TextView textUser, TextView tvAdd, TextView tvCollect
        , TextView tvUserDepartment, TextView tvDownload, TextView tvFeedback, TextView tvFileManager
        , TextView tvLogout, TextView tvParentDepartment, TextView tvPassword, TextView tvQuestion
        , TextView tvSetting, TextView tvUserJob, TextView tvUserName, TextView tvUserQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarContainer = avatarContainer;
        this.imgArrow = imgArrow;
        this.imgUser = imgUser;
        this.layoutDetail = layoutDetail;
        this.mRoot = mRoot;
        this.llLayout1 = llLayout1;
        this.llLayout2 = llLayout2;
        this.textUser = textUser;
        this.tvAdd = tvAdd;
        this.tvCollect = tvCollect;
        this.tvUserDepartment = tvUserDepartment;
        this.tvDownload = tvDownload;
        this.tvFeedback = tvFeedback;
        this.tvFileManager = tvFileManager;
        this.tvLogout = tvLogout;
        this.tvParentDepartment = tvParentDepartment;
        this.tvPassword = tvPassword;
        this.tvQuestion = tvQuestion;
        this.tvSetting = tvSetting;
        this.tvUserJob = tvUserJob;
        this.tvUserName = tvUserName;
        this.tvUserQrCode = tvUserQrCode;
    }
    /**
     * FragmentMyPageBindingImpl stores the user, flags it dirty, notifies BR.user and requests a
     * rebind; null is accepted.
     */
    public abstract void setUser(@Nullable UserEntity user);
}
