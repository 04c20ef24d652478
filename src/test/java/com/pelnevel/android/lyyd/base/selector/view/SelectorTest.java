/*
 * Drives the person selector under Robolectric against the stub backend. A shared helper logs in,
 * opens the main screen, registers a collector for selection notices, starts the selector through
 * SelectorCache and opens the intent that call fired. Tests then click through departments,
 * breadcrumbs, search and finish, checking counts, the result code, the notice string and the
 * users SelectorCache returns; single mode must refuse two people. A final test calls
 * SelectorController directly and chains its three requests, waiting for each callback before
 * issuing the next.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.bean.SearchAllUser;
import com.pelnevel.android.lyyd.base.bean.SelectorInfo;
import com.pelnevel.android.lyyd.base.chat.SelectorController;
import com.pelnevel.android.lyyd.base.event.SelectionNotifier;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.cache.SelectorCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person selector (route SELECTOR_ACTIVITY) and the older SelectorController, on the stub backend's staff. */
@RunWith(RobolectricTestRunner.class)
public class SelectorTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Gathers each notice SelectionNotifier delivers. JUnit creates a new test instance per
     * method, so every test starts with an empty list.
     */
    private final List<String> notified = new ArrayList<>();

    private Activity openSelector(boolean single, final List<SelectorUser> search) throws Exception {
        AppTest.login("20230001", "campus123");
        MainActivity main = AppTest.open(MainActivity.class);
        AppTest.run(300);
        // Registered before the selector opens, so a notice sent on finish reaches the list.
        SelectionNotifier.register(notified::add);
        // A null list opens the department browser. A list opens the view-selected mode instead
        // and is passed as both list arguments.
        if (search == null) {
            SelectorCache.startSelector(main, "notice", null, single, 7);
        } else {
            SelectorCache.startSearchSelected(main, "notice", search, search, single, 7);
        }
        // Takes the intent that the start call fired and opens it as a live activity to drive.
        Intent intent = AppTest.nextStarted();
        final Activity selector = AppTest.open(intent);
        // Waits for the view the chosen mode fills (rv_list when browsing, rv_selected in
        // view-selected mode), then runs pending work once more before tests read it.
        AppTest.runUntil(() -> selector.findViewById(search == null ? R.id.rv_list : R.id.rv_selected) != null);
        AppTest.run(300);
        return selector;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void picksADepartmentsPeopleAndReturnsThem() throws Exception {
        Activity selector = openSelector(false, null);
        RecyclerView list = selector.findViewById(R.id.rv_list);
        // The stub backend's school level has two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();                         // 计算机学院
        AppTest.run(300);
        RecyclerView crumbs = selector.findViewById(R.id.rv_indicator);
        // Breadcrumb 0 is the school root and breadcrumb 1 is the department just entered; the
        // root is clicked later to go back up.
        assertEquals("计算机学院", ((TextView) crumbs.getChildAt(1)).getText().toString());
        selector.findViewById(R.id.ll_check_all_text).performClick();
        AppTest.run(300);
        // Check-all selects every person in the department, and the stub's department holds two.
        assertEquals("2人", text(selector, R.id.tv_selected_count));
        crumbs.getChildAt(0).performClick();                        // back to the school
        AppTest.run(300);
        // Selection survives leaving the department: back at the root, the summary still reads two
        // people.
        assertEquals("已选择2人", text(selector, R.id.tv_selected));
        selector.findViewById(R.id.tv_finish).performClick();
        AppTest.run(300);
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // Finishing posts exactly one notice: the chosen user IDs joined by a comma, here T1001
        // and the logged-in 20230001. takeUsers then yields the same two users.
        assertEquals(Collections.singletonList("T1001,20230001"), notified);
        assertEquals(2, SelectorCache.takeUsers().size());
    }

    @Test
    public void searchesAllThenTheSelected() throws Exception {
        final Activity selector = openSelector(false, null);
        selector.findViewById(R.id.toolBar_image_but).performClick();       // toolbar search
        AppTest.runUntil(() -> selector.findViewById(R.id.et_search) != null);
        ((TextView) selector.findViewById(R.id.et_search)).setText("王");
        // The stub has exactly one staff match for "王", so the result list holds one row.
        AppTest.run(500);
        ViewGroup found = selector.findViewById(R.id.lv_search);
        assertEquals(1, found.getChildCount());
        found.getChildAt(0).performClick();
        // Picking the hit and pressing back returns to the browser, where the count shows one
        // person. Clicking the count opens the selected list with that person.
        selector.onBackPressed();
        AppTest.run(300);
        assertEquals("1人", text(selector, R.id.tv_selected_count));
        selector.findViewById(R.id.tv_selected_count).performClick();
        AppTest.run(300);
        RecyclerView selected = selector.findViewById(R.id.rv_selected);
        assertEquals(1, selected.getAdapter().getItemCount());
    }

    @Test
    public void singleModeRefusesTwoPeople() throws Exception {
        Activity selector = openSelector(true, null);
        RecyclerView list = selector.findViewById(R.id.rv_list);
        list.getChildAt(0).performClick();
        AppTest.run(300);
        // Check-all picks both department members although single mode is on, so finish must be
        // refused.
        selector.findViewById(R.id.ll_check_all_text).performClick();
        selector.findViewById(R.id.tv_finish).performClick();
        AppTest.run(300);
        assertEquals("只能选择一个用户", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast, keeps the screen open and posts no notice.
        assertFalse(selector.isFinishing());
        assertTrue(notified.isEmpty());
    }

    /** The view-selected mode (people picked before) posts to the background handler at once, before any request. */
    @Test
    public void viewSelectedModeListsTheGivenPeople() throws Exception {
        SelectorUser user = new SelectorUser();
        user.USERID = "T1001";
        user.USERNAME = "李老师";
        SelectorDepartment department = new SelectorDepartment();
        department.BMMC = "计算机学院";
        // The pre-picked person gets a parent department before being handed to view-selected
        // mode, and the selected list must show exactly that one entry.
        user.setParent(department);
        Activity selector = openSelector(false, Collections.singletonList(user));
        RecyclerView selected = selector.findViewById(R.id.rv_selected);
        assertEquals(1, selected.getAdapter().getItemCount());
    }

    @Test
    public void olderSelectorReadsTheSameStaff() throws Exception {
        AppTest.login("20230001", "campus123");
        final List<Object> got = new ArrayList<>();
        // Each callback appends one value, and each request is sent only after the previous value
        // arrived. Results therefore land in a fixed order: the department count 2, then the
        // department name with its user count ("计算机学院" plus 2), then the first search hit.
        SelectorController controller = new SelectorController()
                .setMainSelectCallback(new JsonCallback<SelectorInfo>(SelectorInfo.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, SelectorInfo info, Object tag) {
                        got.add(info.DEPARTMENTS.size());
                    }
                })
                .setNextInfoCallback(new JsonCallback<SelectorInfo>(SelectorInfo.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, SelectorInfo info, Object tag) {
                        got.add(info.NAME + info.USERS.size());
                    }
                })
                .setSearchAllUserCallback(new JsonCallback<SearchAllUser>(SearchAllUser.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, SearchAllUser users, Object tag) {
                        got.add(users.USERS.get(0).USERNAME);
                    }
                });
        controller.loadMainSelect();
        AppTest.runUntil(() -> got.size() == 1);
        // Loads department D1 with an empty second argument.
        controller.loadNextInfo("D1", "");
        AppTest.runUntil(() -> got.size() == 2);
        controller.searchAllUser("王");
        AppTest.runUntil(() -> got.size() == 3);
        assertEquals(java.util.Arrays.asList(2, "计算机学院2", "王五"), got);
    }
}
