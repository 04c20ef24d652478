/*
 * Hosts the user-selection screen: it reads the mode and any cached preselection from the intent,
 * starts a private looper thread, then either shows the already-selected list or requests the
 * department tree. A loaded tree is indexed into departmentMap and userMap by a task posted to
 * that thread, and preselected users are swapped for the indexed instances before the main
 * fragment is pushed. Fragments are shown through a stack that the back button unwinds.
 * selectUsers applies the final change, enforces single mode, publishes the chosen IDs and closes
 * the activity.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.event.SelectionNotifier;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.cache.SelectorCache;
import com.pelnevel.android.lyyd.base.selector.presenter.SelectorPresenter;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorDataSource;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorListener;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class CommonUserSelectorActivity extends BaseActivityEx implements SelectorDataSource {

    private UserSelectorMainFragment mainFragment;

    //选人操作上下文ID
    private String contextId;

    /**
     * Handler of the background looper; assigned by startHandlerThread and used by every
     * setListLoader call.
     */
    private Handler handler;

    /**
     * Users handed over through SelectorCache; set to null once applied, so a later reload does
     * not apply them again.
     */
    private List<SelectorUser> preselectedUsers;

    //查看已选人员模式下传入的原已选用户
    private List<SelectorUser> originalSelectedUsers;

    /**
     * Both search fragments are created lazily on first use and then reused for every later push.
     */
    private BaseUserSelectorFragment searchAllFragment;
    private BaseUserSelectorFragment searchSelectedFragment;

    //是否为查看已选人员模式
    private boolean searchSelectedMode;

    /**
     * When set, selectUsers rejects any change that would leave more than one user selected.
     */
    private boolean singleMode;

    private ImageView searchButton;

    private MultiStateView stateView;

    //加载部门和人员
    private SelectorPresenter presenter;

    /**
     * Navigation history: the top is the fragment on screen, and back pops one level at a time
     * until a single entry remains.
     */
    private Stack<BaseUserSelectorFragment> fragmentStack = new Stack<>();

    /**
     * 部门映射
     */
    private Map<String, SelectorDepartment> departmentMap;

    /**
     * 当前选择器显示的部门（顶级部门）
     */
    private SelectorDepartment currentDepartment;

    /**
     * 使用人映射
     */
    private Map<String, SelectorUser> userMap = new HashMap<>();

    //已选择的使用人
    private ObservableSet<SelectorUser> selectedUsers = new ObservableSet<>();

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Only the exact extra values "singleMode" and "searchSelectedPerson" turn these modes on;
        // any other or missing value leaves them off.
        singleMode = "singleMode".equals(intent.getStringExtra("selectorMode"));
        searchSelectedMode = "searchSelectedPerson".equals(intent.getStringExtra("selectorActionType"));
        contextId = intent.getStringExtra("contextYyid");
        // In view-selected mode a second cached list holds the original selection, which
        // setSelectorListener uses to report only the additions.
        preselectedUsers = SelectorCache.takeUsers();
        if (searchSelectedMode) {
            originalSelectedUsers = SelectorCache.takeSearchUsers();
        }
        // A missing context ID becomes an empty string, so the presenter never receives null.
        if (TextUtils.isEmpty(contextId)) {
            contextId = "";
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.util.ArrayMap exists only from API 19 (KitKat), so older devices fall back to
        // HashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            departmentMap = new ArrayMap<>();
        } else {
            departmentMap = new HashMap<>();
        }
        initNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting null creates a message with no callback, which the worker's dispatchMessage
        // treats as the signal to quit its looper.
        handler.post(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_base_activity_user_selector;
    }

    @Override
    public void initData() {
        searchButton.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Search is ignored until the department tree has produced the main fragment.
                if (mainFragment == null) return;
                if (searchAllFragment == null) {
                    searchAllFragment = UserSelectorSearchAllFragment.newInstance(mainFragment);
                }
                pushFragment(searchAllFragment);
            }
        });
    }

    @Override
    public void initViews() {
        checkSystemSwitch = false;
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        presenter = new SelectorPresenter();
        // The worker thread must exist before initData3 runs, because both loading paths post
        // their tasks through handler.
        startHandlerThread();
        initData3();
    }

    //初始化页面 1
    private void initData3() {
        if (searchSelectedMode) {
            loadSelectedUsers();
        } else {
            loadDepartments();
        }
    }

    //初始化 selectedUsers, 1.1
    private void loadSelectedUsers() {
        setListLoader(new ListLoadTask() {
            @Override
            public List loadList() {
                // Preselected users are copied as given, not remapped, because no department tree
                // is loaded in this mode; loadList itself returns null.
                if (preselectedUsers != null && preselectedUsers.size() > 0) {
                    selectedUsers.addAll(preselectedUsers);
                    preselectedUsers = null;
                }
                return null;
            }

            @Override
            public void onListLoaded(List list) {
                if (searchSelectedFragment == null) {
                    searchSelectedFragment = UserSelectorSearchSelectedFragment.newInstance(CommonUserSelectorActivity.this);
                }
                pushFragment(searchSelectedFragment);
                // With nothing selected, the state view is not switched to its content view.
                if (selectedUsers.size() > 0) showDefaultContentView(stateView);
            }
        });
    }

    //初始化mainFragment  1.2
    private void initMainFragment() {
        mainFragment = UserSelectorMainFragment.newInstance(this);
        mainFragment.setOnSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button does nothing while no user is selected.
                if (selectedUsers.size() == 0) return;
                // Whichever path creates searchSelectedFragment first fixes the argument it was
                // built with, because that instance is reused afterwards.
                if (searchSelectedFragment == null) {
                    searchSelectedFragment = UserSelectorSearchSelectedFragment.newInstance(mainFragment);
                }
                pushFragment(searchSelectedFragment);
            }
        });
    }

    //初始化 部门、人员（mainFragment加载部门） 1.3
    private void loadDepartments() {
        setKeyboardState(false);
        JsonCallback<SelectorDepartment> callback = new JsonCallback<SelectorDepartment>(SelectorDepartment.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, final SelectorDepartment selectorDepartment, Object o) {
                // Any status other than "0", or a missing body, shows the empty view instead of
                // the tree.
                if (!"0".equals(s) || selectorDepartment == null) {
                    showDefaultEmptyView(stateView);
                    dismissLoading();
                    return;
                }

                //部门和人员索引
                setListLoader(new ListLoadTask() {
                    @Override
                    public List loadList() {
                        indexDepartments(selectorDepartment);

                        //用索引中的用户对象重新设置已选择用户
                        if (preselectedUsers != null) {
                            // Each cached user is replaced by the tree's own instance with the
                            // same USERID, so checking it updates that department's count; cached
                            // users absent from the tree are dropped.
                            for (SelectorUser selectorUser : preselectedUsers) {
                                SelectorUser iUser = userMap.get(selectorUser.USERID);
                                if (iUser != null) {
                                    iUser.check(true);
                                    selectedUsers.add(iUser);
                                }
                            }
                            preselectedUsers = null;
                        }

                        return null;
                    }

                    @Override
                    public void onListLoaded(List list) {
                        // The main fragment is built once and pushed only after indexing, so it
                        // can read the maps and the selected set that loadList filled.
                        if (mainFragment == null) {
                            initMainFragment();
                        }
                        pushFragment(mainFragment);
                        showDefaultContentView(stateView);
                    }
                });
            }

            @Override
            public void onFailure(String code, String message, String extra, Object o) {
                showDefaultErrorView(stateView);
                dismissLoading();
            }

            @Override
            public void onFinish(Object o) {

            }
        };

        presenter.setDepartmentCallback(callback).loadDepartments(contextId);
    }

    //索引部门和人员  1.3.1
    private void indexDepartments(SelectorDepartment rootDepartment) {
        if (rootDepartment == null) return;

        currentDepartment = rootDepartment;

        // userMap is rebuilt from scratch; if a USERID appears in two departments, the instance
        // reached last in breadth-first order is kept.
        userMap.clear();

        // The breadth-first walk records each department by BMDM and each user by USERID, and
        // links every user and child to its parent. Leaf departments get their head count here,
        // while branches keep zero until the final calculateUserCount on the root. Example: a root
        // with 1 user, leaf A with 3, and B with 2 users plus leaf C with 4 gives C=4, B=6, A=3
        // and root=10.
        LinkedList<SelectorDepartment> queue = new LinkedList<>();
        queue.addLast(rootDepartment);
        while (!queue.isEmpty()) {
            SelectorDepartment department = queue.removeFirst();
            departmentMap.put(department.BMDM, department);

            int totalCount = 0;
            if (department.STAFF != null && department.STAFF.size() > 0) {
                for (SelectorUser user : department.STAFF) {
                    userMap.put(user.USERID, user);
                    user.setParent(department);
                }
                totalCount = department.STAFF.size();
            }

            if (department.CHILD != null && department.CHILD.size() > 0) {
                for (SelectorDepartment childDepartment : department.CHILD) {
                    childDepartment.setParent(department);
                    queue.addLast(childDepartment);
                }
            } else {
                //没有子部门的部门直接设置人员总数
                department.setTotalUserCount(totalCount);
            }
        }

        currentDepartment.calculateUserCount();
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("发送范围");
        searchButton = toolbar.showRightImageHideText(R.mipmap.mobile_campus_base_search);
        // The search button stays hidden until showFragment displays the main fragment.
        searchButton.setVisibility(View.GONE);
    }

    private void initNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void pushFragment(BaseUserSelectorFragment fragment) {
        fragmentStack.push(fragment);
        showFragment(fragment);
    }

    public void showFragment(BaseUserSelectorFragment fragment) {
        if (fragment == null) return;
        // loadData runs on every show, including returns through back, so each fragment refreshes
        // before it appears.
        fragment.loadData();
        searchButton.setVisibility(fragment == mainFragment ? View.VISIBLE : View.GONE);
        //显示fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //先隐藏已显示的 fragment
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // Hiding every added fragment first leaves only the target visible after the commit.
            for (Fragment f : fragments) {
                fragmentTransaction.hide(f);
            }
        }

        // Fragments are tagged by simple class name, so at most one instance per class is added
        // and later shows reuse it.
        String fragmentName = fragment.getClass().getSimpleName();
        Fragment targetFragment = fragmentManager.findFragmentByTag(fragmentName);
        if (targetFragment != null) {
            //显示已添加的 fragment
            fragmentTransaction.show(targetFragment);
        } else {
            //添加并显示 fragment
            fragmentTransaction.add(R.id.fl_container, fragment, fragmentName);
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commit();
    }

    @Override
    public SelectorDepartment getCurrentDepartment() {
        return currentDepartment;
    }

    @Override
    public Map<String, SelectorDepartment> getDepartments() {
        return departmentMap;
    }

    @Override
    public Map<String, SelectorUser> getUsers() {
        return userMap;
    }

    @Override
    public void setListLoader(ListLoadTask task) {
        if (task == null) return;

        // Null tasks are ignored; the others run on the background looper thread in the order they
        // were posted.
        setKeyboardState(false);
        //发送任务到 Handler
        handler.post(task);
    }

    @Override
    public ObservableSet<SelectorUser> getSelectedUsers() {
        return selectedUsers;
    }

    @Override
    public boolean selectUsers(List<SelectorUser> users, boolean enable) {
        //记住添加前数量
        int beforeCount = selectedUsers.size();
        //遍历集合求出添加后数量
        if (users != null) {
            // beforeCount becomes the projected size after the change: adding counts only users
            // not yet selected, and removing counts only those present. Example: with A selected,
            // adding [A, B] projects 2, which single mode rejects.
            if (enable) {
                for (SelectorUser user : users) {
                    if (!selectedUsers.contains(user)) {
                        beforeCount++;
                    }
                }
            } else {
                for (SelectorUser user : users) {
                    if (selectedUsers.contains(user)) {
                        beforeCount--;
                    }
                }
            }
        }

        // A rejected change leaves selectedUsers untouched and the activity open.
        if (singleMode && beforeCount > 1) {
            ToastUtil2.show(context, "只能选择一个用户");
            return false;
        }

        if (users != null) {
            if (enable) {
                selectedUsers.addAll(users);
            } else {
                selectedUsers.removeAll(users);
            }
        }

        // A successful call, even with null users, returns OK, broadcasts the comma-separated IDs,
        // caches a copy of the selection and closes the screen.
        setResult(RESULT_OK);
        SelectionNotifier.notifySelected(getSelectedUserIds());
        SelectorCache.putUsers(new ArrayList<>(selectedUsers));
        finish();
        return true;
    }

    private String getSelectedUserIds() {
        // Each ID is followed by a comma and the last comma is then removed, e.g. A and B give
        // "A,B"; the early return for an empty set is needed because deleteCharAt(-1) would throw.
        if (selectedUsers.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (SelectorUser user : selectedUsers) {
            builder.append(user.USERID).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    @Override
    public void checkNetworkAndToast() {
        super.checkNetworkAndToast();
        // After the base network check, the department tree is requested again.
        loadDepartments();
    }

    @Override
    public void onBackPressed() {
        DialogUtil.dismiss(context);
        // With one fragment or none on the stack, back falls through to the default behaviour;
        // otherwise the fragment below is shown again.
        if (fragmentStack.size() <= 1) {
            super.onBackPressed();
        } else {
            fragmentStack.pop();
            BaseUserSelectorFragment fragment = fragmentStack.peek();
            if (fragment != null) {
                showFragment(fragment);
            }
        }
    }

    //后台更新数据的线程
    private void startHandlerThread() {
        // The latch blocks the caller until the new thread has created handler on its own looper,
        // so handler is set when this method returns unless the wait is interrupted.
        final java.util.concurrent.CountDownLatch handlerReady = new java.util.concurrent.CountDownLatch(1);
        new Thread(new Runnable() {
            @SuppressLint("HandlerLeak")
            @Override
            public void run() {
                Looper.prepare();
                handler = new Handler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        if (msg.getCallback() == null) {
                            //消息回调为NULL说明是退出循环的标记，结束循环并释放资源
                            handler.getLooper().quit();
                            LogUtil.info(CommonUserSelectorActivity.class, "后台任务结束");
                        } else {
                            super.dispatchMessage(msg);
                        }
                    }
                };
                handlerReady.countDown();
                Looper.loop();
            }
        }).start();
        try { handlerReady.await(); } catch (InterruptedException ignored) { }
    }

    @Override
    public void setSelectorListener(final SelectorListener selectorListener) {
        if (selectorListener == null) return;
        setListLoader(new ListLoadTask() {
            @Override
            public List loadList() {
                // With no original list, every selected user is reported; equal sizes are taken as
                // no change and report null; otherwise the result is the selection minus the
                // originals, e.g. originals {A, B} and selection {A, B, C} give [C].
                if (originalSelectedUsers == null || originalSelectedUsers.size() == 0) {
                    return new ArrayList<SelectorUser>(getSelectedUsers());
                }
                if (originalSelectedUsers.size() == selectedUsers.size()) return null;

                ObservableSet<SelectorUser> set = new ObservableSet<>();
                set.addAll(selectedUsers);
                set.removeAll(originalSelectedUsers);
                return new ArrayList<SelectorUser>(set);
            }

            @Override
            public void onListLoaded(List list) {
                selectorListener.onSelected(list);
            }
        });
    }
}
