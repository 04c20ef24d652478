/*
 * Shows a snapshot of the selector's selected users, narrowed by the search box. loadData copies
 * the shared selection into shownUsers and filters it by the current text, and each keystroke
 * filters that snapshot again. Ticks are read from and written to the shared selection through the
 * adapter listener, so ticking changes the selector's state while the listed rows stay fixed until
 * loadData runs again. The done button hands control back to the selector.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.adapter.UserAdapter;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the selected users, filtered by a search text; unticking removes a user from the
 * selection. Done returns the selection.
 */
public class UserSelectorSearchSelectedFragment extends BaseUserSelectorFragment {

    private EditText searchEdit;
    private RecyclerView listView;
    private TextView doneButton;
    private UserAdapter adapter;
    /** Users shown on this page; unticked ones stay listed until the page is shown again. */
    private List<SelectorUser> shownUsers = new ArrayList<>();

    public static UserSelectorSearchSelectedFragment newInstance(SelectorDataSource dataSource) {
        UserSelectorSearchSelectedFragment fragment = new UserSelectorSearchSelectedFragment();
        fragment.setSelector(dataSource);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_selector_selected;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        searchEdit = findViewById(R.id.et_search);
        listView = findViewById(R.id.rv_selected);
        doneButton = findViewById(R.id.tv_finish);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        adapter.setListener(new UserAdapter.UserSelectionListener() {
            @Override
            public boolean isSelected(SelectorUser user) {
                // Tick state is looked up in the shared selection each time a row asks, not stored
                // per row.
                return selector.getSelectedUsers().contains(user);
            }

            @Override
            public void onSelectionChanged(boolean selected, SelectorUser user) {
                // check is only called for users that have a parent; the selection list is updated
                // for every user either way.
                if (user.getParent() != null) {
                    user.check(selected);
                }
                if (selected) {
                    selector.getSelectedUsers().add(user);
                } else {
                    selector.getSelectedUsers().remove(user);
                }
                // Redraws all rows so each asks isSelected again; the row count stays the same
                // because shownUsers is left alone.
                adapter.notifyDataSetChanged();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped, so a text of only spaces shows every
                // user.
                filter(s.toString().trim());
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selector.selectUsers(null, true);
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on USERNAME: with users Wang, Zhang and Li,
     * keyword an keeps Wang and Zhang, while AN keeps none. An empty keyword keeps everyone, even
     * users whose USERNAME is null; any other keyword drops those.
     */
    private void filter(String keyword) {
        List<SelectorUser> result = new ArrayList<>();
        for (SelectorUser user : shownUsers) {
            if (keyword.length() == 0 || (user.USERNAME != null && user.USERNAME.contains(keyword))) {
                result.add(user);
            }
        }
        adapter.setUsers(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    void loadData() {
        // Copied so that removals from the selection do not shrink the list being shown.
        shownUsers = new ArrayList<>(selector.getSelectedUsers());
        // Before initViews has run, adapter and searchEdit are unset, so only the snapshot is
        // refreshed.
        if (adapter != null) {
            filter(searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }
}
