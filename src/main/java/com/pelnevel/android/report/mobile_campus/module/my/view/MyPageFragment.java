/*
 * Drives the "my" tab from the current session. refreshUser puts the logged-in user, or null, into
 * the data-bound layout, sets the avatar letter and shows logout only when logged in. It runs
 * again on creation, resume, becoming visible and any activity result, so edits made in pages
 * opened from here appear on return. Logout asks for confirmation, tells the server, then ends the
 * local session.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.binding.FragmentMyPageBindingBase;
import com.pelnevel.android.report.mobile_campus.module.account.request.AccountRequest;

/**
 * “我的”页：顶部显示当前用户的姓名与 "/部门"（未登录时显示未登录名称），点击顶部时游客去登录、
 * 已登录用户打开个人信息（昵称、QQ、微信、邮箱的修改页）；下方进入文件管理（我的下载）与设置，
 * 已登录时可退出登录。布局中本应用没有对应页面的入口不显示。
 */
public class MyPageFragment extends Fragment {
    /**
     * Request code for the account edit pages; onActivityResult refreshes for every request and
     * result and does not check it.
     */
    private static final int REQUEST_ACCOUNT = 201;

    private FragmentMyPageBindingBase binding;

    public static MyPageFragment newInstance() {
        return new MyPageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.mobile_campus_fragment_my_page, container, false);
        // 这些入口在本应用中没有对应页面
        binding.tvCollect.setVisibility(View.GONE);
        binding.tvAdd.setVisibility(View.GONE);
        binding.tvUserQrCode.setVisibility(View.GONE);
        binding.tvQuestion.setVisibility(View.GONE);
        binding.tvFeedback.setVisibility(View.GONE);
        binding.tvPassword.setVisibility(View.GONE);
        // Listeners and the first refresh run only after binding is set, since refreshUser does
        // nothing while binding is null.
        bindListeners();
        refreshUser();
        return binding.getRoot();
    }

    private void bindListeners() {
        binding.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to the login route only when the host is a BaseActivity, whose
                // openActivityByName starts it; otherwise the click does nothing.
                if (LifeManagerSession.isLoggedIn()) {
                    showAccountItems();
                } else if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).openActivityByName((BaseActivity) getActivity(), AppConstants.ROUTE_LOGIN, null);
                }
            }
        });
        // One listener is shared by the download and file manager entries, so both open
        // FileManagerActivity.
        View.OnClickListener openFiles = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FileManagerActivity.class));
            }
        };
        binding.tvDownload.setOnClickListener(openFiles);
        binding.tvFileManager.setOnClickListener(openFiles);
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout runs only after the user confirms in the dialog.
                new ConfirmDialog(getActivity(), "确认要退出登录吗？", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                }).show();
            }
        });
    }

    /**
     * 个人信息：昵称、QQ、微信、邮箱，点一项进入其修改页。
     */
    private void showAccountItems() {
        // Kept final so the click lambda passes the same values the list showed.
        final UserEntity user = SessionManager.getCurrentUser();
        // The item order fixes the which index below: 0 nickname, 1 QQ, 2 WeChat, 3 email.
        String[] items = {
                "昵称：" + valueOf(user.getNickname()),
                "QQ：" + valueOf(user.getQq()),
                "微信：" + valueOf(user.getBindWechat()),
                "邮箱：" + valueOf(user.getEmail())
        };
        new AlertDialog.Builder(getActivity())
                .setTitle("个人信息")
                .setItems(items, (dialog, which) -> {
                    Intent intent;
                    switch (which) {
                        case 0:
                            intent = new Intent(getActivity(), ChangeNickNameActivity.class);
                            intent.putExtra("nickname", user.getNickname());
                            break;
                        case 1:
                            // QQ and WeChat share one edit page, told apart by the title and
                            // prefilled with the current value.
                            intent = new Intent(getActivity(), ChangeQqAndWechatActivity.class);
                            intent.putExtra("title", "QQ");
                            intent.putExtra("content", user.getQq());
                            break;
                        case 2:
                            intent = new Intent(getActivity(), ChangeQqAndWechatActivity.class);
                            intent.putExtra("title", "微信");
                            intent.putExtra("content", user.getBindWechat());
                            break;
                        // Any other index, in practice 3 (email), opens the email input page
                        // without passing the current address.
                        default:
                            intent = new Intent(getActivity(), MobileCampusInputEmailActivity.class);
                            break;
                    }
                    // Started for a result so the header refreshes on return through
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_ACCOUNT);
                })
                .show();
    }

    /**
     * Null or empty values show the fixed unset label instead of a blank.
     */
    private static String valueOf(String value) {
        return TextUtils.isEmpty(value) ? "未设置" : value;
    }

    /**
     * 通知服务器退出，无论成功与否都在本机退出登录并回到首页。
     */
    private void logout() {
        // The user is read before the request so its id and type tell the server who is logging
        // out.
        UserEntity user = SessionManager.getCurrentUser();
        new AccountRequest().setCallback(new JsonCallback<String>(String.class) {
            // The local logout is tied to onFinish rather than a success hook and is handed the
            // current activity.
            @Override
            public void onFinish(Object tag) {
                ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivity(), "", true);
            }
        }).logout(user.getUserId(), user.getUserType());
    }

    /**
     * 按当前会话刷新顶部用户信息与退出按钮。
     */
    public void refreshUser() {
        // refreshUser is public and can be called before onCreateView sets binding; in that case
        // it does nothing.
        if (binding == null) {
            return;
        }
        boolean loggedIn = LifeManagerSession.isLoggedIn();
        // A guest gets a null user, so the layout's bindings see no user.
        UserEntity user = loggedIn ? SessionManager.getCurrentUser() : null;
        binding.setUser(user);
        String name = user == null ? null : user.getUserName();
        // The avatar shows the first character of the user name, so a name starting with W shows
        // W; with no name it stays empty.
        binding.textUser.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        binding.tvLogout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Applies the new user now rather than on the next frame, so the bound text and the direct
        // setText changes appear together.
        binding.executePendingBindings();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so it needs a refresh when it becomes
        // visible.
        if (!hidden) {
            refreshUser();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshUser();
    }
}
