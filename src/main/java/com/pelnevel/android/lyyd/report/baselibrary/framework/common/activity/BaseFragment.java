/*
 * Abstract base for support-library fragments that inflates the layout from getLayoutId and then
 * runs createStateController, initViews, initToolbar and initData in that order, so initViews
 * cannot rely on the toolbar being set up yet. Loading, content, empty and error screens on a
 * MultiStateView are drawn through the shared stateController, after any page info is checked
 * against the controller's generic type argument. The fragment registers with EventBus in onStart
 * and unregisters in onDestroy, and it reports page start and end to AnalyticsHelper as it is
 * resumed, paused, hidden or shown. Progress, permission and activity-launch requests are passed
 * on to the host activity.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.DefaultStateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallbacks;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply getLayoutId, plus initViews, initData, shouldRestoreState and getPageName,
 * which the implemented interfaces require and this abstract class leaves open.
 */
public abstract class BaseFragment extends Fragment implements BundleInterceptor, PageNameProvider, PermissionCallbacks{
    /**
     * Holds the inflated layout across onCreateView calls; findViewById and the toolbar helper
     * read from it, so it is null until the first onCreateView with a positive layout id.
     */
    protected View rootView;
    protected Toolbar toolbar;
    /**
     * Created during onCreateView; the show*View methods render through it and read its generic
     * type argument to validate the page info they are given.
     */
    private StateController stateController;
    /**
     * Set in onAttach and used for launching, analytics, network checks and the toolbar's back
     * action, so it is null before the fragment is attached.
     */
    protected Activity activity;

    // view是否可以缓存
    public static boolean isViewReusable = false;

    /**
     * A value of 0 or less skips inflation and every init step, and onCreateView returns rootView
     * as it stands, which is null on first creation.
     */
    protected abstract int getLayoutId();

    /**
     * Override to supply a Toolbar; returning null makes initToolbar have ToolbarHelper look the
     * toolbar up by id inside rootView.
     */
    public Toolbar createToolbar() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When shouldRestoreState rejects the arguments bundle, the base Fragment's result is
        // returned and none of the init steps run.
        if (!shouldRestoreState(getArguments())) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        if (getLayoutId() > 0) {
            View cacheView = null;
            // Inflation only happens while no view is retained, so a fragment whose view is
            // recreated keeps its earlier view hierarchy.
            if (rootView == null) {
                cacheView = inflater.inflate(getLayoutId(), container, false);
            }
            // Example: with isViewReusable false and rootView already set, neither branch runs and
            // the old view is returned untouched. With it true, the controller and all init steps
            // run again on the old view.
            if (isViewReusable && rootView != null) {
                stateController = createStateController();
                initViews();
                initToolbar();
                initData();
            } else if (rootView == null) {
                rootView = cacheView;
                stateController = createStateController();
                initViews();
                initToolbar();
                initData();
            }
        }
        return rootView;
    }

    /**
     * 设置toolbarHelper
     *
     * @param helper
     */
    public void setToolbarHelper(ToolbarHelper helper) {

    }

    /**
     * menu id
     *
     * @return menuId
     */
    public int getMenuId() {
        // 0 means no menu; initToolbar only inflates menu ids above 0.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any loading dialog held by DialogUtil is dismissed when the fragment is destroyed.
        DialogUtil.dismissLoading();
        //注销eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in onStart; the isRegistered check skips the call for a
            // fragment that never reached onStart.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 注册eventbus
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts again, and EventBus rejects registering a
        // subscriber twice, so the check prevents a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 接收eventbus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        // Every EventBusBean post reaches this method on the main thread and is handed to
        // handleEventBus for subclasses. This method is also the @Subscribe method EventBus
        // requires before it accepts registration.
        handleEventBus(event);
    }

    /**
     * 处理eventbus
     *
     * @param eventBusBean
     */
    public void handleEventBus(EventBusBean eventBusBean) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initToolbar() {
        toolbar = createToolbar();
        if (toolbar != null) {
            // A supplied toolbar is wrapped without any id lookup. The fragment opts out of the
            // activity's options menu because the menu is inflated onto the toolbar directly.
            this.setToolbarHelper(new ToolbarHelper(activity, rootView, toolbar, false));
            setHasOptionsMenu(false);
            if (getMenuId() > 0) {
                toolbar.inflateMenu(getMenuId());
            }
        } else {
            // Without a supplied toolbar, ToolbarHelper finds the toolbar by id in rootView.
            // Because showBackButton is false, the helper sets no navigation icon.
            ToolbarHelper helper = new ToolbarHelper(activity, rootView, false);
            toolbar = helper.getToolbar();
            this.setToolbarHelper(helper);
            if (getMenuId() > 0) {
                toolbar.inflateMenu(getMenuId());
            }
        }
        if (toolbar != null) {
            // A navigation click finishes the whole host activity, not just this fragment.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    protected StateController createStateController() {
        // Override to return a controller typed to another PageInfo subclass; the show*View
        // methods then only accept page info of exactly that class.
        return new DefaultStateController();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Events fire here only while resumed, which pairs them with onResume and onPause, since
        // those skip hidden fragments. Example: resumed while visible gives a start, hiding gives
        // an end, and a pause while hidden gives nothing more.
        if (hidden) {
            if (isResumed()) {
                AnalyticsHelper.onPageEnd(activity, getPageName());
            }
        } else if (isResumed()) {
            AnalyticsHelper.onPageStart(activity, getPageName());
        }
    }

    @Override
    public void onPause() {
        // Page end is reported before super.onPause, which mirrors onResume reporting after
        // super.onResume.
        if (!isHidden()) {
            AnalyticsHelper.onPageEnd(activity, getPageName());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            AnalyticsHelper.onPageStart(activity, getPageName());
        }
    }

    /**
     * 数据获取并显示完毕后的回调，默认空实现
     */
    public void onDataLoaded() {
    }

    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller. rootView must already be inflated.
        return (T) rootView.findViewById(id);
    }

    public void startActivityWithAnim(Class<?> clazz) {
        startActivity(new Intent(activity, clazz));
        // The animations are applied straight after startActivity, because the transition override
        // only affects the launch that was just started.
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void startActivityDirect(Intent target) {
        startActivity(target);
    }

    public void startActivityDirect(Class<?> clazz) {
        startActivity(new Intent(activity, clazz));
    }

    public void startActivityByName(Context context, String nameOfClass, Bundle extras) {
        // Resolves the target activity from its class name through IntentUtil instead of a Class
        // reference.
        IntentUtil.startActivity(context, nameOfClass, extras);
    }

    public void startActivityForResultByName(Activity activity, String nameOfClass, Bundle extras, int requestCode) {
        IntentUtil.startActivityForResultByName(activity, nameOfClass, extras, requestCode);
    }

    public void startActivityForResultWithAnim(Intent target, int requestCode) {
        startActivityForResult(target, requestCode);
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void startActivityForResultCompat(Intent target, int requestCode) {
        // Plain startActivityForResult with no transition override, unlike
        // startActivityForResultWithAnim.
        startActivityForResult(target, requestCode);
    }


    /**
     * 用于设置mulitiStateView的状态
     *
     * @param state
     * @param pageInfo
     * @param <T>
     */
    public <T extends PageInfo> void applyState(MultiStateView state, StateController<T> stateController, T pageInfo) {
        // Uses the controller's general render method; showEmptyView routes the empty state
        // through here.
        if (stateController != null) {
            stateController.render(state, pageInfo);
        }
    }

    /**
     * 显示错误信息
     *
     * @param multiStateView
     */
    public void showErrorView(MultiStateView multiStateView) {
        this.showErrorView(multiStateView, null);
    }

    /**
     * 显示内容
     *
     * @param multiStateView
     */
    public void showContentView(MultiStateView multiStateView) {
        this.showContentView(multiStateView, null);
    }

    /**
     * 显示内容
     *
     * @param multiStateView
     * @param pageInfo
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public <T extends PageInfo> void showContentView(MultiStateView multiStateView, T pageInfo) {
        if (pageInfo != null) {
            // Page info is only passed on when its class's canonical name equals the controller's
            // generic argument, so even a subclass of the declared type is rejected and only
            // logged. A null page info skips the check and goes straight to the controller.
            Class genericTypeAttr = getGenericTypeClass(this.stateController);
            if (genericTypeAttr != null && pageInfo.getClass().getCanonicalName().equals(genericTypeAttr.getCanonicalName())) {
                applyContent(multiStateView, stateController, (T) pageInfo);
            } else {
                LogUtil.error(this.getClass(), "stateController：showContentView wrong arguments " + pageInfo.getClass().getSimpleName() + (genericTypeAttr != null ? genericTypeAttr.getSimpleName() : "未知类型"));
            }
        } else {
            applyContent(multiStateView, stateController, null);
        }
    }

    /**
     * 显示错误界面
     *
     * @param multiStateView
     */
    public <T extends PageInfo> void showErrorView(MultiStateView multiStateView, T pageInfo) {
        if (pageInfo != null) {
            // Same type check as showContentView; a mismatch is logged and no error view or retry
            // listener is set.
            Class genericTypeAttr = getGenericTypeClass(this.stateController);
            if (genericTypeAttr != null && pageInfo.getClass().getCanonicalName().equals(genericTypeAttr.getCanonicalName())) {
                applyError(multiStateView, stateController, (T) pageInfo);
            } else {
                LogUtil.error(this.getClass(), "stateController：showErrorView wrong arguments " + pageInfo.getClass().getSimpleName() + (genericTypeAttr != null ? genericTypeAttr.getSimpleName() : "未知类型"));
            }
        } else {
            applyError(multiStateView, stateController, null);
        }
    }

    /**
     * 显示空数据页面
     *
     * @param multiStateView
     */
    public void showEmptyView(MultiStateView multiStateView) {
        this.showEmptyView(multiStateView, null);
    }

    /**
     * 显示空数据页面
     *
     * @param multiStateView
     * @param pageInfo
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public <T extends PageInfo> void showEmptyView(MultiStateView multiStateView, T pageInfo) {
        if (pageInfo != null) {
            Class genericTypeAttr = getGenericTypeClass(this.stateController);
            if (genericTypeAttr != null && pageInfo.getClass().getCanonicalName().equals(genericTypeAttr.getCanonicalName())) {
                // The empty state has no dedicated apply method and uses applyState, that is, the
                // controller's render.
                applyState(multiStateView, stateController, (T) pageInfo);
            } else {
                LogUtil.error(this.getClass(), "stateController：showEmptyView wrong arguments " + pageInfo.getClass().getSimpleName() + (genericTypeAttr != null ? genericTypeAttr.getSimpleName() : "未知类型"));
            }
        } else {
            applyState(multiStateView, stateController, null);
        }
    }

    /**
     * 显示加载中界面
     *
     * @param multiStateView
     */
    public void showLoadingView(MultiStateView multiStateView) {
        this.showLoadingView(multiStateView, null);
    }

    /**
     * 显示加载中界面
     *
     * @param multiStateView
     * @param pageInfo
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public <T extends PageInfo> void showLoadingView(MultiStateView multiStateView, T pageInfo) {
        if (pageInfo != null) {
            Class genericTypeAttr = getGenericTypeClass(this.stateController);
            if (genericTypeAttr != null && pageInfo.getClass().getCanonicalName().equals(genericTypeAttr.getCanonicalName())) {
                // Same type check as showContentView, with the loading state rendered on a match.
                applyLoading(multiStateView, stateController, (T) pageInfo);
            } else {
                LogUtil.error(this.getClass(), "stateController：showLoadingView wrong arguments " + pageInfo.getClass().getSimpleName() + (genericTypeAttr != null ? genericTypeAttr.getSimpleName() : "未知类型"));
            }
        } else {
            applyLoading(multiStateView, stateController, null);
        }
    }

    /**
     * 用于设置mulitiStateView的状态
     *
     * @param
     * @param pageInfo
     * @param <T>
     */
    public <T extends PageInfo> void applyError(MultiStateView multiStateView, StateController<T> stateController, T pageInfo) {
        if (stateController != null) {
            // After the error is rendered, a retry listener is attached. A click calls onRetry
            // only when checkNetworkAvailable passes; otherwise the network toast shows and
            // nothing is retried.
            stateController.renderError(multiStateView, pageInfo);
            stateController.setRetryListener(multiStateView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkNetworkAvailable()) {
                        onRetry();
                    }
                }
            });
        }
    }

    public <T extends PageInfo> void applyLoading(MultiStateView multiStateView, StateController<T> stateController, T pageInfo) {
        if (stateController != null) {
            stateController.renderLoading(multiStateView, pageInfo);
        }
    }

    public <T extends PageInfo> void applyContent(MultiStateView multiStateView, StateController<T> stateController, T pageInfo) {
        if (stateController != null) {
            stateController.renderContent(multiStateView, pageInfo);
        }
    }

    /**
     * 显示Toast
     *
     * @param content
     */
    public void showToast(String content) {
        // Uses getActivity() rather than the cached activity field, so the current host is read at
        // call time.
        YBGToastUtil.show(getActivity(), content);
    }

    /**
     * 显示Toast
     *
     * @param content
     */
    public void showWarningToast(String content) {
        YBGToastUtil.l(getActivity(), content);
    }

    /**
     * 显示有时间设置的Toast
     *
     * @param content
     */
    public void showToastWithDuration(String content, int longOrShort) {
        YBGToastUtil.showToast(getActivity(), content, longOrShort);
    }

    public void hideLoadingDialog() {
        // Does nothing once the fragment is detached or its activity is finishing; hideKeyboard
        // and setStatusBarMode use the same guard.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogUtil.dismissLoading();
        }
    }

    public void setStatusBarMode(boolean darkMode) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogUtil.setStatusBarMode(getActivity(), darkMode);
        }
    }

    public void setProgressVisible(boolean visible) {
        // Only a BaseActivity host can show the progress view; with any other host the call is
        // ignored.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }


    public void hideKeyboard() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogUtil.hideKeyboard(getActivity());
        }
    }

    /**
     * Empty hook called by the error view's retry listener after the network check passes;
     * subclasses reload their data here.
     */
    public void onRetry() {

    }

    /**
     * Reads the first type argument of the object's direct generic superclass. Example: a
     * controller declared as extending a base typed with MyInfo yields MyInfo. If the superclass
     * is not parameterised, or its argument is not a plain Class, a cast fails and the catch
     * returns null.
     */
    private Class getGenericTypeClass(Object object) {
        try {
            if (object == null) {
                return null;
            }
            ParameterizedType parameterizedType = (ParameterizedType) object.getClass().getGenericSuperclass();
            if (parameterizedType == null) {
                return null;
            }
            Type[] types = parameterizedType.getActualTypeArguments();
            if (types != null && types.length > 0) {
                return (Class) types[0];
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 判断当前是否网络连接正常
     *
     * @return
     */
    public boolean checkNetworkAvailable() {
        boolean b = NetworkUtil.isNetworkAvailable(activity);
        if (b) {
            return true;
        } else {
            // On failure the user gets a short toast and false is returned, so callers such as the
            // retry listener simply skip their work.
            YBGToastUtil.showToast(activity, getString(R.string.network_or_service_error), Toast.LENGTH_SHORT);
            return false;
        }
    }

    @Override
    public void requestPermissions(PermissionCallback listener) {
        // Both default entry points pass fixed request codes to requestPermissionsForCode.
        requestPermissionsForCode(122, listener);
    }

    @Override
    public void requestPermissionsWithDefaultCode(PermissionCallback listener) {
        requestPermissionsForCode(128, listener);
    }

    @Override
    public void requestPermissionsForCode(int code, PermissionCallback listener) {
        // The request goes to the host BaseActivity. With any other host nothing is requested and
        // the listener is never called.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) (activity)).requestPermission(code, listener);
        }
    }

}
