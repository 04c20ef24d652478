/*
 * Searches every user known to the selector for a name that contains the typed text, and lets the
 * user tick results into the selected set shared with the main page. Each text change starts a
 * search through the selector's list loader, and the results arrive in onListLoaded.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.adapter.SearchAllAdapter;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches all indexed users of the selector by name and lets the user pick from the results.
 */
public class UserSelectorSearchAllFragment extends BaseUserSelectorFragment {

    private EditText searchEdit;
    private ListView listView;
    private TextView emptyView;
    /**
     * Holds the latest results and asks the listener below whether each row is ticked.
     */
    private SearchAllAdapter adapter;

    /**
     * Like the main page, it needs the selector injected before use.
     */
    public static UserSelectorSearchAllFragment newInstance(SelectorDataSource dataSource) {
        UserSelectorSearchAllFragment fragment = new UserSelectorSearchAllFragment();
        fragment.setSelector(dataSource);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_selector_search;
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
        listView = findViewById(R.id.lv_search);
        emptyView = findViewById(R.id.tv_search_empty);
        adapter = new SearchAllAdapter();
        listView.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows, including before anything is
        // typed.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        adapter.setListener(new SearchAllAdapter.SelectionListener() {
            @Override
            public boolean isSelected(SelectorUser user) {
                // The row state comes from the shared set, so users ticked on the main page show
                // as ticked here.
                return selector.getSelectedUsers().contains(user);
            }

            @Override
            public void onSelectionChanged(boolean selected, SelectorUser user) {
                // The user's own flag is updated before the shared set, so both agree when the
                // list redraws.
                user.check(selected);
                if (selected) {
                    selector.getSelectedUsers().addAll(Collections.singletonList(user));
                } else {
                    selector.getSelectedUsers().remove(user);
                }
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
                // Whitespace is trimmed, so a query made only of spaces clears the list.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        // An empty keyword clears the results at once without calling the loader.
        if (TextUtils.isEmpty(keyword)) {
            adapter.setSearchData(new ArrayList<SelectorUser>());
            adapter.notifyDataSetChanged();
            return;
        }
        // The scan is handed to the selector's loader, and the results come back through
        // onListLoaded.
        selector.setListLoader(new ListLoadTask() {
            @Override
            public List loadList() {
                List<SelectorUser> result = new ArrayList<>();
                for (SelectorUser user : selector.getUsers().values()) {
                    // Matching is case-sensitive and by substring, so "Li" matches "Li Ming" but
                    // not "li"; users with no name are skipped.
                    if (user.USERNAME != null && user.USERNAME.contains(keyword)) {
                        result.add(user);
                    }
                }
                return result;
            }

            @Override
            public void onListLoaded(List list) {
                adapter.setSearchData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    void loadData() {
        // Only redraws the rows so their ticks match the shared set; the adapter is null before
        // initViews.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
