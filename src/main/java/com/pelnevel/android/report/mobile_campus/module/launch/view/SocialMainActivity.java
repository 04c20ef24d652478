/*
 * Hosts the campus social feed and a toolbar menu that leads to the user's own posts, following
 * and follower lists, and messages. On view setup it reuses or adds the feed fragment, then asks a
 * FriendshipPresenter for the current user's profile when school circle phone status is present,
 * or clears the stored nickname otherwise. The presenter answers through the FriendshipView
 * callbacks, and onUserInfo writes the nickname to Hawk storage. The toolbar button assigned in
 * setupToolbar gets its click handler in initData, so setupToolbar must run first. On destroy the
 * shared SocialManager is released.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityLauncher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.manager.SocialManager;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.social.friendship.FriendshipView;
import com.pelnevel.android.lyyd.social.friendship.MyPostActivity;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendshipPresenter;
import com.pelnevel.android.lyyd.social.social.view.SocialFragmentEx;
import com.pelnevel.android.lyyd.social.social.view.SocialMessageActivity;
import com.pelnevel.android.report.mobile_campus.module.support.StartupHelper;

import java.lang.reflect.Field;
import java.util.List;

public class SocialMainActivity extends SocialBaseActivity implements FriendshipView {
    /**
     * Assigned in setupToolbar from the toolbar's right image; initData attaches the popup-menu
     * handler to it.
     */
    private ImageView moreButton;
    /**
     * Holds either the fragment restored by tag or a newly added one; it is null until initViews
     * runs, which is why refreshFragment checks it before forwarding the refresh.
     */
    private SocialFragmentEx fragment;
    private FriendshipPresenter presenter;

    @Override
    protected void refreshFragment() {
        if (fragment != null) {
            fragment.refresh();
        }
    }

    /**
     * Puts the list type under the "UserListType" extra and launches through context cast to
     * ActivityLauncher, so context must implement that interface or a ClassCastException is
     * thrown.
     */
    private void openUserList(FriendshipUserListActivity.UserListType userListType) {
        Intent intent = new Intent(context, FriendshipUserListActivity.class);
        intent.putExtra("UserListType", userListType);
        ((ActivityLauncher) context).startActivityDirect(intent);
    }

    private void openMessages() {
        openActivity(SocialMessageActivity.class);
    }

    /**
     * Copies the logged-in user's id, name, type and school id into the extras; this assumes
     * SessionManager has a current user, because the result is used without a null check.
     */
    private void openMyPosts() {
        Intent intent = new Intent(context, MyPostActivity.class);
        UserEntity userInfo = SessionManager.getCurrentUser();
        intent.putExtra("user_id", userInfo.getUserId());
        intent.putExtra("user_name", userInfo.getUserName());
        intent.putExtra("user_type", userInfo.getUserType());
        intent.putExtra("school_id", userInfo.getSchoolId());
        startActivityDirect(intent);
    }

    @SuppressLint("RestrictedApi")
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.mobile_campus_social_menu, popupMenu.getMenu());
        // Force the popup to show item icons via its private helper
        try {
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper menuPopupHelper = (MenuPopupHelper) field.get(popupMenu);
            menuPopupHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        popupMenu.show();
        // Setting the listener after show() still works because item clicks arrive later from user
        // input; every item, matched or not, returns true, so each click is consumed.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.post) {
                    openMyPosts();
                } else if (id == R.id.follow) {
                    openUserList(FriendshipUserListActivity.UserListType.FOLLOWING);
                } else if (id == R.id.fans) {
                    openUserList(FriendshipUserListActivity.UserListType.FOLLOWER);
                } else if (id == R.id.iMessage) {
                    openMessages();
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.social_main_activity;
    }

    @Override
    public void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag first keeps a recreated activity from adding a second copy when the
        // fragment manager restores the old one; the lookup string must equal the class's simple
        // name that add uses as the tag.
        fragment = (SocialFragmentEx) fragmentManager.findFragmentByTag("SocialFragmentEx");
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = new SocialFragmentEx();
            transaction.add(R.id.fl_container, fragment, fragment.getClass().getSimpleName());
            transaction.show(fragment);
            transaction.commit();
        }

        // The presenter reports back through this activity's FriendshipView methods, so
        // loadUserInfo's result arrives later in onUserInfo.
        presenter = new FriendshipPresenter(this);
        // Without school circle phone status no profile is requested, and the stored nickname is
        // overwritten with an empty string so a value kept from before is not read.
        if (GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            presenter.loadUserInfo(SessionManager.getCurrentUser().getSchoolId(),
                    SessionManager.getCurrentUser().getUserId(),
                    SessionManager.getCurrentUser().getUserType());
        } else {
            //清除昵称
            com.orhanobut.hawk.Hawk.put("nickname", "");
        }
        StartupHelper.init();
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(context.getResources().getString(R.string.school_community));
        moreButton = toolbarHelper.showRightImageHideText(R.mipmap.social_more);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SocialManager is released only after the base class has finished its own teardown.
        SocialManager.release();
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public void onListLoaded(List<String> list) {

    }

    @Override
    public void onUserInfo(UserInfo user) {
        // A null user leaves the stored nickname as it was, so a failed load keeps the earlier
        // value.
        if (user != null) {
            String nickname = user.getNickName();
            AppLogger.log("setUserInfo", "nickName = " + nickname);
            com.orhanobut.hawk.Hawk.put("nickname", nickname);
        }
    }


    @Override
    public void initData() {
        // Dereferences moreButton, which only setupToolbar assigns; if initData ran first this
        // would throw NullPointerException.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(moreButton);
            }
        });
    }
}
