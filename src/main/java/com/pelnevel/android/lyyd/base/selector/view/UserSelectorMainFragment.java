/*
 * The fragment shows a department breadcrumb, the current department's sub-departments and people,
 * and a bottom bar with a count, select-all and submit. Every click updates the selected-user set
 * shared through the data source and then refreshes the list and the bottom bar. The
 * SelectorDataSource methods are forwarded straight to the injected selector, so anything holding
 * this fragment as a data source uses the same state.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.adapter.IndicatorAdapter;
import com.pelnevel.android.lyyd.base.selector.adapter.SelectorListAdapter;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorDataSource;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorListener;
import com.pelnevel.android.lyyd.base.selector.widget.PersonSelectorBottomView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Main page of the person selector: breadcrumb of departments, the current department's
 * sub-departments and people, and the bottom bar (count, select all, done). It passes the data
 * source calls on to the activity.
 */
public class UserSelectorMainFragment extends BaseUserSelectorFragment implements SelectorDataSource {

    /**
     * Horizontal breadcrumb of the departments entered so far.
     */
    private RecyclerView indicatorView;
    private RecyclerView listView;
    private PersonSelectorBottomView bottomView;
    private IndicatorAdapter indicatorAdapter;
    private SelectorListAdapter listAdapter;
    /**
     * Set by the host; called when the bottom bar's search-selected button is clicked.
     */
    private View.OnClickListener sendClickListener;

    /**
     * The selector must be injected here before the fragment is used, because every data-source
     * call goes through it.
     */
    public static UserSelectorMainFragment newInstance(SelectorDataSource dataSource) {
        UserSelectorMainFragment fragment = new UserSelectorMainFragment();
        fragment.setSelector(dataSource);
        return fragment;
    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        sendClickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_selector_main;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        // Always restores saved state.
        return true;
    }

    @Override
    public String getPageName() {
        // Null page name.
        return null;
    }

    @Override
    public void initViews() {
        indicatorView = findViewById(R.id.rv_indicator);
        listView = findViewById(R.id.rv_list);
        bottomView = findViewById(R.id.selector_bottom_view);
        // The breadcrumb scrolls horizontally and the list scrolls vertically.
        indicatorView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        indicatorAdapter = new IndicatorAdapter(getContext(), indicatorView);
        // The list adapter keeps the department that is currently shown; the other methods read it
        // through getDepartment.
        listAdapter = new SelectorListAdapter(listView);
        indicatorView.setAdapter(indicatorAdapter);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void initData() {
        indicatorAdapter.setListener(new IndicatorAdapter.IndicatorClickListener() {
            @Override
            public void onItemClick(View view, SelectorDepartment d, int position) {
                // Clicking a breadcrumb item drops every level after it and shows that department,
                // so the breadcrumb and the list stay in step.
                indicatorAdapter.popTo(position);
                listAdapter.setDepartment(d);
                refreshBottom();
            }
        });
        listAdapter.setListener(new SelectorListAdapter.SelectorActionListener() {
            @Override
            public void onDepartmentClick(SelectorDepartment d) {
                // Entering a sub-department pushes it onto the breadcrumb before the list shows
                // it, so the new level appears last.
                indicatorAdapter.push(d);
                listAdapter.setDepartment(d);
                refreshBottom();
            }

            @Override
            public void onDepartmentChecked(SelectorDepartment d, boolean checked) {
                // check returns the users whose state changed, and the same list is then added to
                // or removed from the shared set.
                changeSelection(d.check(checked), checked);
            }

            @Override
            public void onUserChecked(SelectorUser user, boolean checked) {
                // A single user's change goes through the same path as a whole department.
                changeSelection(Collections.singletonList(user.check(checked)), checked);
            }
        });
        // Select-all acts only on the department being shown and does nothing before one is
        // loaded.
        bottomView.setCheckAllListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SelectorDepartment department = listAdapter.getDepartment();
                if (department != null) {
                    changeSelection(department.check(isChecked), isChecked);
                }
            }
        });
        bottomView.setSearchSelectedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendClickListener != null) {
                    sendClickListener.onClick(v);
                }
            }
        });
        // Submits only when at least one user is selected; null tells the selector to use its
        // current selection.
        bottomView.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSelectedUsers().size() > 0) {
                    selectUsers(null, true);
                }
            }
        });
    }

    /**
     * The set is shared with the search page, so changes made here also show there.
     */
    private void changeSelection(List<SelectorUser> changed, boolean checked) {
        ObservableSet<SelectorUser> selected = getSelectedUsers();
        if (checked) {
            selected.addAll(changed);
        } else {
            selected.removeAll(changed);
        }
        listAdapter.notifyDataSetChanged();
        refreshBottom();
    }

    private void refreshBottom() {
        // Can run before initViews; without this check bottomView would be null.
        if (bottomView == null) return;
        bottomView.setSelectedPeopleCount(getSelectedUsers().size());
        SelectorDepartment department = listAdapter.getDepartment();
        // A department with no users never shows as all selected, even though a check over zero
        // users would pass.
        bottomView.setIsAllCheck(department != null && department.getTotalUserCount() > 0 && department.isAllCheck());
    }

    @Override
    void loadData() {
        // Skipped until the view is created and the adapters exist.
        if (!isCreated() || listAdapter == null) {
            return;
        }
        SelectorDepartment root = getCurrentDepartment();
        // Only the first load resets the breadcrumb to the root; later loads keep the user's place
        // and only redraw the checkmarks.
        if (listAdapter.getDepartment() == null && root != null) {
            indicatorAdapter.clear();
            indicatorAdapter.push(root);
            listAdapter.setDepartment(root);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        refreshBottom();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, once the views are ready.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on return from another page, so selections made there appear here.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public boolean selectUsers(List<SelectorUser> list, boolean flag) {
        // All data-source methods pass straight through to the injected selector.
        return selector.selectUsers(list, flag);
    }

    @Override
    public SelectorDepartment getCurrentDepartment() {
        return selector.getCurrentDepartment();
    }

    @Override
    public ObservableSet<SelectorUser> getSelectedUsers() {
        return selector.getSelectedUsers();
    }

    @Override
    public void setListLoader(ListLoadTask loader) {
        selector.setListLoader(loader);
    }

    @Override
    public Map<String, SelectorDepartment> getDepartments() {
        return selector.getDepartments();
    }

    @Override
    public Map<String, SelectorUser> getUsers() {
        return selector.getUsers();
    }

    @Override
    public void setSelectorListener(SelectorListener listener) {
        selector.setSelectorListener(listener);
    }
}
