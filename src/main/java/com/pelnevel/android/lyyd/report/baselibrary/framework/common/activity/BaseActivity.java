/*
 * Subclasses supply the layout id and override the empty hooks they need (setupToolbar, initData,
 * initViews2, onEventBusReceived, checkNetworkAndToast). The page-state methods forward to a
 * StateController that onCreate makes once. Toasts, loading dialogs and the soft keyboard go
 * through YBGToastUtil and DialogUtil, and onDestroy dismisses this page's dialogs. A permission
 * request maps its request code to a permission set and stores the caller's callback in a
 * SparseArray under that code. When the system answers, the callback gets the result split into
 * granted and denied lists.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.DefaultStateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every page. onCreate asks shouldInterceptIntent (false finishes the page), sets the layout
 * of getLayoutResId, builds the toolbar helper when the layout has a toolbar, then calls initViews,
 * initViews2 and initData. It also pairs analytics page start/end, keeps an EventBus subscription,
 * and runs runtime permission requests by request code.
 */
public abstract class BaseActivity extends AppCompatActivity implements IntentInterceptor, PageNameProvider,
        ActivityProgressCallback, ActivityLauncher {

    /** 默认权限请求码（存储+相机） */
    public static final int REQUEST_CODE_DEFAULT = 122;
    /**
     * Shares the camera-plus-storage set of REQUEST_CODE_DEFAULT, as REQUEST_CODE_CAMERA does;
     * permissionsFor also gives that set for any code it has no case for.
     */
    public static final int REQUEST_CODE_DEFAULT_2 = 128;
    /** 拍照/选择文件 */
    public static final int REQUEST_CODE_CAMERA = 131;
    /**
     * Each of these codes has its own permission set in permissionsFor. The code also keys the
     * pending callback, so two overlapping requests under one code keep only the later callback.
     */
    public static final int REQUEST_CODE_STORAGE = 132;
    public static final int REQUEST_CODE_LOCATION = 133;
    public static final int REQUEST_CODE_WIFI = 134;
    /** 录音 */
    public static final int REQUEST_CODE_RECORD = 145;
    /** 聊天（相机、录音、存储） */
    public static final int REQUEST_CODE_CHAT = 148;

    /**
     * Every storage or location request uses these two arrays, and permissionsFor returns these
     * same array objects rather than new ones.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set to this in onCreate before any hook runs, so subclasses can use it from
     * shouldInterceptIntent onward.
     */
    protected Context context;
    /**
     * Stays null when the layout has no toolbar, or when onCreate ended early because
     * shouldInterceptIntent returned false.
     */
    protected Toolbar toolbar;
    /**
     * Null until onCreate creates it, and stays null if shouldInterceptIntent returned false;
     * while it is null the showDefault* methods do nothing.
     */
    private StateController stateController;
    /**
     * Callbacks waiting for a system permission answer, keyed by request code;
     * onRequestPermissionsResult removes each one as soon as its answer arrives.
     */
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();

    /** 页面布局 */
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A true result lets the page continue. False finishes it before any layout, view setup or
        // EventBus registration, which is why onDestroy checks isRegistered.
        if (!shouldInterceptIntent(getIntent())) {
            finish();
            return;
        }
        // A zero or negative id skips setContentView, for pages that build their views in code.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
        }
        // Created before initViews so views set up there can already be switched between states.
        stateController = createStateController();
        // The toolbar comes after initViews: pages title it with what initViews reads.
        initViews();
        initToolbar();
        initViews2();
        initData();
        // EventBus throws when the same subscriber registers twice, so the check covers a subclass
        // that has already registered itself.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Finds the toolbar views of the layout by their fixed ids. Without a toolbar in the layout
     * setupToolbar is not called.
     */
    protected void initToolbar() {
        // Without a content frame there is nothing to search, so toolbar stays null and
        // setupToolbar is not called.
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // showBackButton is read only here, so an override takes effect only for the toolbar built
        // during onCreate.
        ToolbarHelper helper = new ToolbarHelper(this, content, showBackButton());
        toolbar = helper.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon behaves like the system back key, so a page that
                    // overrides onBackPressed gets the same handling for both.
                    onBackPressed();
                }
            });
            setupToolbar(helper);
        }
    }

    /** 是否显示返回按钮 */
    protected boolean showBackButton() {
        return true;
    }

    /**
     * 配置标题栏，子类重写
     */
    public void setupToolbar(ToolbarHelper toolbarHelper) {
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // An override that returns false finishes the page in onCreate; this default lets every
        // page open.
        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * Runs right after initViews, for bases that add their own views.
     */
    public void initViews2() {
    }

    @Override
    public String getPageName() {
        // Used as the analytics page name in onResume and onPause, so renaming a page class
        // changes the name it is reported under.
        return getClass().getSimpleName();
    }

    protected StateController createStateController() {
        // Override to show a different page set; this page uses the returned controller for all of
        // its state calls.
        return new DefaultStateController();
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewTyped(int id) {
        // The cast is unchecked: asking for the wrong view type still compiles but throws
        // ClassCastException where the result is assigned, and an unknown id gives null.
        return (T) findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started after super.onResume and ended before super.onPause, so each page start has
        // exactly one matching end.
        AnalyticsHelper.onPageStart(this, getPageName());
    }

    @Override
    protected void onPause() {
        AnalyticsHelper.onPageEnd(this, getPageName());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed page;
        // DialogUtil.dismiss(this) then closes dialogs still tied to this window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DialogUtil.dismiss(this);
        super.onDestroy();
    }

    /**
     * 接收eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBus) {
        // ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so
        // onEventBusReceived may touch views.
        onEventBusReceived(eventBus);
    }

    /**
     * 处理eventbus, 子类重写
     */
    public void onEventBusReceived(EventBusBean eventBus) {
    }

    // ---------------------------------------------------------------- page states

    @SuppressWarnings("unchecked")
    public void showDefaultLoadingView(MultiStateView stateView) {
        showDefaultLoadingView(stateView, null);
    }

    @SuppressWarnings("unchecked")
    public void showDefaultLoadingView(MultiStateView stateView, PageInfo pageInfo) {
        if (stateController != null && stateView != null) {
            stateController.renderLoading(stateView, pageInfo);
        }
    }

    public void showDefaultContentView(MultiStateView stateView) {
        showDefaultContentView(stateView, null);
    }

    @SuppressWarnings("unchecked")
    public void showDefaultContentView(MultiStateView stateView, PageInfo pageInfo) {
        if (stateController != null && stateView != null) {
            stateController.renderContent(stateView, pageInfo);
        }
    }

    public void showDefaultEmptyView(MultiStateView stateView) {
        showDefaultEmptyView(stateView, null);
    }

    @SuppressWarnings("unchecked")
    public void showDefaultEmptyView(MultiStateView stateView, PageInfo pageInfo) {
        if (stateController != null && stateView != null) {
            // render is StateController's empty-state method; with a null pageInfo it shows the
            // controller's default empty page, Page.EMPTY for DefaultStateController.
            stateController.render(stateView, pageInfo);
        }
    }

    public void showDefaultErrorView(MultiStateView stateView) {
        showDefaultErrorView(stateView, null);
    }

    /**
     * Shows the error page; its retry button calls checkNetworkAndToast when the network is up.
     */
    @SuppressWarnings("unchecked")
    public void showDefaultErrorView(MultiStateView stateView, PageInfo pageInfo) {
        if (stateController != null && stateView != null) {
            stateController.renderError(stateView, pageInfo);
            // Each call sets the listener again, replacing the previous one. When the network is
            // down, checkNetworkAvailable shows its toast and nothing more runs.
            stateController.setRetryListener(stateView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkNetworkAvailable()) {
                        checkNetworkAndToast();
                    }
                }
            });
        }
    }

    /**
     * 重新加载（错误页重试），默认只检查网络并提示；子类重写以重新加载数据
     */
    public void checkNetworkAndToast() {
        // The default toasts only when the network is down. Reached from the retry button after
        // the network was found up, it shows nothing unless a subclass overrides it.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_or_service_error));
        }
    }

    /**
     * 判断当前是否网络连接正常，不可用时提示
     */
    public boolean checkNetworkAvailable() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            return true;
        }
        // Always a short toast; the length used by showToast is left to YBGToastUtil.show.
        YBGToastUtil.showToast(this, getString(R.string.network_or_service_error), Toast.LENGTH_SHORT);
        return false;
    }

    // ---------------------------------------------------------------- toasts and loading

    public void showToast(String content) {
        YBGToastUtil.show(this, content);
    }

    public void showLongToast(String content) {
        YBGToastUtil.showToast(this, content, Toast.LENGTH_LONG);
    }

    /**
     * @param duration Toast.LENGTH_SHORT / Toast.LENGTH_LONG
     */
    public void showShortToast(String content, int duration) {
        YBGToastUtil.showToast(this, content, duration);
    }

    public void showLoadingDialog(boolean cancelable) {
        // Skipped while the page is finishing, because a dialog cannot be attached to a window
        // that is closing.
        if (!isFinishing()) {
            DialogUtil.showLoading(this, cancelable);
        }
    }

    public void dismissLoading() {
        // Not tied to this page: DialogUtil.dismissLoading is given no activity.
        DialogUtil.dismissLoading();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // A visible progress always means a cancelable dialog; call showLoadingDialog(false)
            // for one the user can't dismiss.
            showLoadingDialog(true);
        } else {
            dismissLoading();
        }
    }

    public void hideKeyboard() {
        DialogUtil.hideKeyboard(this);
    }

    /**
     * 显示或隐藏软键盘
     */
    public void setKeyboardState(boolean show) {
        if (show) {
            // The focused view is null when nothing has focus, and it is passed to
            // DialogUtil.showSoftInput as it is.
            View focus = getCurrentFocus();
            DialogUtil.showSoftInput(this, focus);
        } else {
            DialogUtil.hideKeyboard(this);
        }
    }

    public void postDelayedOnContent(Runnable runnable, long delay) {
        // With no content frame the runnable is dropped and never runs; posting it on the view
        // runs it on the main thread.
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.postDelayed(runnable, delay);
        }
    }

    // ---------------------------------------------------------------- window

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared for a custom status bar colour to apply. The
            // layout flags let the content draw under the status bar while its insets stay stable.
            // Below Lollipop nothing changes.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setStatusBarColorCompat(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Finishes the page; with animate the closing page slides out, without it no transition runs.
     */
    public void finishWithAnimation(boolean animate) {
        // Calls the superclass finish directly, so an override of finish in a subclass does not
        // run.
        super.finish();
        if (animate) {
            // overridePendingTransition must follow finish; an enter value of 0 means the page
            // underneath appears without an animation of its own.
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    // ---------------------------------------------------------------- navigation

    public void openActivityByName(Context context, String name, Bundle extras) {
        // Starts the activity from the context passed in, not from this page.
        IntentUtil.startActivity(context, name, extras);
    }

    public void openActivityByNameForResult(Activity activity, String name, Bundle extras, int requestCode) {
        IntentUtil.startActivityForResultByName(activity, name, extras, requestCode);
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivityDirect(Intent target) {
        startActivity(target);
    }

    @Override
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // Must come right after startActivity to replace the default transition: the new page
        // pushes in from the right while this one fades and shrinks.
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    @Override
    public void startActivityForResultWithAnim(Intent target, int requestCode) {
        startActivityForResult(target, requestCode);
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    /**
     * startActivityForResult without the page transition.
     */
    public void startActivityForResultNoAnim(Intent target, int requestCode) {
        startActivityForResult(target, requestCode);
        // Zero for both values turns the transition off entirely.
        overridePendingTransition(0, 0);
    }

    /**
     * Trimmed text of a text view ("" for none).
     */
    public String getTextViewValue(TextView textView) {
        // Example: "  abc " gives "abc", and a null view gives "".
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    // ---------------------------------------------------------------- permissions

    /**
     * Permissions asked for under each request code.
     */
    protected String[] permissionsFor(int requestCode) {
        // Example: 133 gives the two location permissions, while 999 has no case, falls to default
        // and gives camera plus storage.
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                return STORAGE;
            case REQUEST_CODE_LOCATION:
                return LOCATION;
            case REQUEST_CODE_WIFI:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE};
            case REQUEST_CODE_RECORD:
                return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case REQUEST_CODE_CHAT:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case REQUEST_CODE_CAMERA:
            case REQUEST_CODE_DEFAULT:
            case REQUEST_CODE_DEFAULT_2:
            default:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public void requestPermission(PermissionCallback callback) {
        requestPermission(REQUEST_CODE_DEFAULT, callback);
    }

    public void requestStoragePermission(PermissionCallback callback) {
        requestPermission(REQUEST_CODE_STORAGE, callback);
    }

    public void requestLocationPermission(PermissionCallback callback) {
        requestPermission(REQUEST_CODE_LOCATION, callback);
    }

    public void requestWifiPermission(PermissionCallback callback) {
        requestPermission(REQUEST_CODE_WIFI, callback);
    }

    /**
     * Asks for the permissions of the request code. When all are held the callback's onGranted runs
     * at once; otherwise the system dialog is shown and onRequestPermissionsResult reports back.
     */
    public void requestPermission(int requestCode, PermissionCallback callback) {
        // Only the missing permissions go to the system dialog, but when none are missing
        // onGranted receives the code's whole set.
        String[] permissions = permissionsFor(requestCode);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, no callback is stored and the system is not asked.
        if (missing.isEmpty()) {
            if (callback != null) {
                List<String> granted = new ArrayList<>();
                for (String permission : permissions) {
                    granted.add(permission);
                }
                callback.onGranted(requestCode, granted);
            }
            return;
        }
        // Stored even when null, replacing any callback still pending under the same code.
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Removed before use, so a stale callback can't answer a later request made with the same
        // code.
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // A permission counts as granted only if its result exists and equals PERMISSION_GRANTED;
        // when grantResults is shorter, the remaining permissions count as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An empty answer, which Android gives for a cancelled request, fills neither list and
        // reports onDenied with an empty list. Example: CAMERA granted and RECORD_AUDIO refused
        // gives onDenied with [RECORD_AUDIO]. Only the permissions that were missing appear in
        // either list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onGranted(requestCode, granted);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
