/*
 * Robolectric tests of the message centre and of the unified to-do and notice pages against
 * StubServer, each run with user 20230001 logged in by the @Before method. Tests seed or edit
 * StubServer collections, open pages by route through IntentUtil or by class, and drive lists with
 * clicks, long clicks, synthetic drags and search actions. They wait with AppTest.runUntil until
 * the adapter or the server data reaches the expected state. Checks compare list counts, started
 * intents, the badge count, and the stored STATE, unRead or presence of server records.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message centre, message detail, the older list, unified to-dos and notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Runs before every test, so each page here is opened as a logged-in user.
     */
    @Before
    public void login() throws Exception {
        AppTest.login("20230001", "campus123");
    }

    static Activity route(String name, Bundle extras) throws Exception {
        // extras may be null when a route needs none.
        return AppTest.open(IntentUtil.createIntent(RuntimeEnvironment.getApplication(), name, extras));
    }

    static View row(ListView list, int i) {
        // Builds a new row view at position i with no recycled view. A click on it reaches only
        // the listeners the adapter sets on the row, not the ListView's item-click listener.
        return list.getAdapter().getView(i, null, list);
    }

    static void confirm() {
        // Throws if no dialog has been shown or if the latest one has no dialog_confirm view.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    }

    /**
     * Linear search of a StubServer collection for the first object whose field, read as a string,
     * equals id. It returns null when nothing matches, which the tests use to prove a deletion; an
     * element lacking the field makes get(field) null and the call throw.
     */
    static JsonObject item(String collection, String field, String id) {
        for (JsonElement e : StubServer.collection(collection)) {
            if (id.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A drag on the pull layout as a finger makes it: down (dy > 0) refreshes, up loads more. */
    static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // A downward drag starts near the top at y=100, and an upward one starts 50 px above the
        // bottom. For example, a -600 drag on a 1000-px layout goes from 950 to 350.
        float y = dy > 0 ? 100 : layout.getHeight() - 50;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /**
     * Nothing happens unless the box's OnEditorActionListener handles IME_ACTION_SEARCH, since
     * onEditorAction hands the action to that listener.
     */
    static void search(TextView box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void messageCentrePagesMarksReadOpensAndDeletes() throws Exception {
        JsonArray messages = StubServer.collection("messages");
        // Copies message 1 thirteen times as M4 to M16 with isEmc 0. Together with the three
        // seeded messages that makes 16: the first page shows 15, and a pull up after scrolling to
        // the end loads the 16th.
        for (int i = 4; i <= 16; i++) {
            JsonObject m = messages.get(1).getAsJsonObject().deepCopy();
            m.addProperty("XLH", "M" + i);
            m.addProperty("isEmc", 0);
            messages.add(m);
        }
        // The badge starts at 3, so reading one unread message must bring it to 2.
        BadgeUtil.setBadge(RuntimeEnvironment.getApplication(), 3);
        MessageListActivity page = (MessageListActivity) route(AppConstants.MESSAGE_ACTIVITY, null);
        final ListView list = page.findViewById(R.id.common_refresh_lv);
        AppTest.runUntil(() -> list.getAdapter().getCount() == 15);
        list.setSelection(14);
        AppTest.run(100);
        pull(page.findViewById(R.id.common_refresh_layout), -600);
        AppTest.runUntil(() -> list.getAdapter().getCount() == 16);

        // Row 0 is M1. Opening it marks it read on the server, lowers the badge, and starts
        // EmcMessageDetailActivity with its content.
        row(list, 0).performClick();
        AppTest.runUntil(() -> BadgeUtil.getBadge() == 2);
        assertEquals("2", item("messages", "XLH", "M1").get("STATE").getAsString());
        Intent detail = AppTest.nextStarted();
        assertEquals(EmcMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("下周一开始网上选课", detail.getStringExtra("CONTENT"));

        row(list, 2).performClick();
        assertEquals(AppConstants.APP_WEB_PAGE, AppTest.nextStarted().getComponent().getClassName());

        // A long click asks for deletion. After confirm, M1 is gone from the server and the next
        // message, 暴雨停课, moves to the top row.
        row(list, 0).performLongClick();
        confirm();
        AppTest.runUntil(() -> "暴雨停课".equals(((TextView) row(list, 0).findViewById(R.id.tvMessageTitle)).getText().toString()));
        assertNull(item("messages", "XLH", "M1"));
    }

    @Test
    public void editMenuMarksAllReadDeletesBatchAndAllAsTheSwitchAllows() throws Exception {
        // Clearing the switch and opening the launch target makes it load again. The list is
        // opened only after getSystemSwitch2 is set, since the edit menu's visibility depends on
        // the switch.
        GlobalParamInfo.getInstance().setSystemSwitch(null);
        route(AppConstants.LAUNCH_TARGET, null);
        AppTest.runUntil(() -> GlobalParamInfo.getInstance().getSystemSwitch2() != null);
        MessageListActivity page = (MessageListActivity) route(AppConstants.MESSAGE_LIST_PAGE, null);
        final ListView list = page.findViewById(R.id.common_refresh_lv);
        AppTest.runUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, page.editLayout.getVisibility());
        page.editLayout.performClick();
        // Marks everything read. M1's stored STATE turning "2" shows that the request reached the
        // server.
        page.allReadText.performClick();
        confirm();
        AppTest.runUntil(() -> "2".equals(item("messages", "XLH", "M1").get("STATE").getAsString()));

        page.batchDeleteText.performClick();
        // In batch mode a row click toggles its selection. Rows 0 and 2 are picked, so the label
        // counts 2 and row 1 is the item expected to survive.
        Object kept = list.getAdapter().getItem(1);
        row(list, 0).performClick();
        row(list, 2).performClick();
        assertEquals("删除（2）", page.deleteCountText.getText().toString());
        page.deleteCountText.performClick();
        confirm();
        // fewer rows than a page are left, so page 1 is fetched again and replaces the list
        AppTest.runUntil(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) != kept);
        // Only M2 remains, so it was the middle row.
        assertEquals(1, StubServer.collection("messages").size());
        assertEquals("M2", StubServer.collection("messages").get(0).getAsJsonObject().get("XLH").getAsString());

        page.allDeleteText.performClick();
        confirm();
        AppTest.runUntil(() -> StubServer.collection("messages").size() == 0 && list.getAdapter().getCount() == 0);

        // With a default SystemSwitch a new list page hides the edit menu. The singleton's switch
        // is set back to null afterwards, as at the start.
        GlobalParamInfo.getInstance().setSystemSwitch(new SystemSwitch());
        page = (MessageListActivity) route(AppConstants.MESSAGE_LIST_PAGE, null);
        assertEquals(View.GONE, page.editLayout.getVisibility());
        GlobalParamInfo.getInstance().setSystemSwitch(null);
    }

    @Test
    public void detailShowsExtrasOrFetchesTheBody() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("xlh", "M1");
        extras.putString("title", "选课通知");
        extras.putString("CONTENT", "下周一开始网上选课");
        extras.putString("SENDBY", "教务处");
        extras.putString("SENDTIME", "2024-05-08 09:00");
        Activity page = route(AppConstants.MESSAGE_DETAIL_ACTIVITY, extras);
        // Title, sender and time come from the extras, with label prefixes added to sender and
        // time.
        assertEquals("选课通知", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("发布人员：教务处", ((TextView) page.findViewById(R.id.tvSendBy)).getText().toString());
        assertEquals("发布日期：2024-05-08 09:00", ((TextView) page.findViewById(R.id.tvTime)).getText().toString());

        MessageListActivity list = (MessageListActivity) route(AppConstants.MESSAGE_ACTIVITY, null);
        final ListView rows = list.findViewById(R.id.common_refresh_lv);
        AppTest.runUntil(() -> rows.getAdapter().getCount() == 3);
        row(rows, 1).performClick();
        final Activity urgent = AppTest.open(AppTest.nextStarted());
        // Row 1's content arrives only after the page opens, so the test waits for tvContent
        // instead of reading it at once.
        AppTest.runUntil(() -> "明日全校停课一天".equals(((TextView) urgent.findViewById(R.id.tvContent)).getText().toString()));
    }

    @Test
    public void olderMessageListShowsTheSameMessages() throws Exception {
        Activity page = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), MainNotificationActivity.class));
        final ListView list = page.findViewById(R.id.common_refresh_lv);
        // The adapter is checked for null first because the wait can begin before the list has
        // one.
        AppTest.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        assertEquals("下周一开始网上选课", AppTest.nextStarted().getStringExtra("CONTENT"));
    }

    @Test
    public void unifiedTodosLoadSortSearchAndOpen() throws Exception {
        UnifyTodoActivity page = (UnifyTodoActivity) route(AppConstants.TODO_LIST_PAGE, null);
        // fragments.get(0) is a UnifyTodoDBFragment and get(1) a UnifyTodoYBFragment. No loading
        // dialog may remain once the first load has shown two to-dos.
        AppTest.runUntil(() -> page.fragments.size() == 2 && ((UnifyTodoDBFragment) page.fragments.get(0)).adapter.getCount() == 2);
        assertEquals("全部", page.sortTextView.getText().toString());
        UnifyTodoDBFragment db = (UnifyTodoDBFragment) page.fragments.get(0);
        assertFalse(DialogUtil.isLoadingShowing());

        // A keyword search narrows the list to one row, and an empty search restores both.
        search(page.searchEditText, "请假");
        AppTest.runUntil(() -> db.adapter.getCount() == 1);
        search(page.searchEditText, "");
        AppTest.runUntil(() -> db.adapter.getCount() == 2);
        page.sortTextView.performClick();
        AppTest.run(100);
        // The sort dialog filters by source. Picking 人事 then OK leaves only T2, and picking 全部
        // brings back two.
        find(page.sortDialog.getWindow().getDecorView(), "人事").performClick();
        page.sortDialog.findViewById(R.id.tvOk).performClick();
        AppTest.runUntil(() -> db.adapter.getCount() == 1 && "T2".equals(db.adapter.getItem(0).getTodoId()));
        page.sortTextView.performClick();
        AppTest.run(100);
        find(page.sortDialog.getWindow().getDecorView(), "全部").performClick();
        page.sortDialog.findViewById(R.id.tvOk).performClick();
        AppTest.runUntil(() -> db.adapter.getCount() == 2);

        // Opening T1 starts the web page, and the server then records unRead "1" for it.
        db.listView.getAdapter().getView(0, null, db.listView).performClick();
        assertEquals(AppConstants.APP_WEB_PAGE, AppTest.nextStarted().getComponent().getClassName());
        AppTest.runUntil(() -> "1".equals(item("unifyTodos", "todoId", "T1").get("unRead").getAsString()));

        UnifyTodoYBFragment yb = (UnifyTodoYBFragment) page.fragments.get(1);
        // The second fragment lists T3 first.
        assertEquals("T3", yb.adapter.getItem(0).getTodoId());
    }

    @Test
    public void unifiedTodoSpinnerAndDialogStopAfterAFailedLoad() throws Exception {
        UnifyTodoActivity page = (UnifyTodoActivity) route(AppConstants.TODO_LIST_PAGE, null);
        AppTest.runUntil(() -> page.fragments.size() == 2 && ((UnifyTodoDBFragment) page.fragments.get(0)).adapter.getCount() == 2);
        UnifyTodoDBFragment db = (UnifyTodoDBFragment) page.fragments.get(0);
        // With the server stopped, a pull down starts a refresh that must end despite the failure.
        // A search then shows the loading dialog, which must also close, and the two to-dos
        // already shown are kept.
        StubServer.stop();
        pull(db.refreshLayout, 600);
        assertTrue(db.refreshLayout.isRefreshing());
        AppTest.runUntil(() -> !db.refreshLayout.isRefreshing());
        search(page.searchEditText, "调课");
        assertTrue(DialogUtil.isLoadingShowing());
        AppTest.runUntil(() -> !DialogUtil.isLoadingShowing());
        assertEquals(2, db.adapter.getCount());
    }

    @Test
    public void unifiedTodoDialogStopsWhenATabOrSearchMakesNoLoad() throws Exception {
        UnifyTodoActivity page = (UnifyTodoActivity) route(AppConstants.TODO_LIST_PAGE, null);
        AppTest.runUntil(() -> page.fragments.size() == 2 && ((UnifyTodoDBFragment) page.fragments.get(0)).adapter.getCount() == 2);
        // Switching tabs, or searching while the list already shows the unfiltered result, must
        // not leave the loading dialog showing.
        page.viewPager.setCurrentItem(1);
        AppTest.run(200);
        assertFalse(DialogUtil.isLoadingShowing());
        page.viewPager.setCurrentItem(0);
        search(page.searchEditText, "");
        AppTest.run(200);
        assertFalse(DialogUtil.isLoadingShowing());
    }

    @Test
    public void unifiedNoticesByTabPickerSearchAndPages() throws Exception {
        JsonArray notices = StubServer.collection("unifyNotices");
        // UN1 and its ten copies UN3 to UN12 make 11 notices in the default first tab, 图书馆. The
        // first page shows 10, and a pull up at the end loads the 11th; UN2 belongs to 体育.
        for (int i = 3; i <= 12; i++) {
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            n.addProperty("noticeId", "UN" + i);
            notices.add(n);
        }
        Bundle extras = new Bundle();
        // The picker's tabs arrive as a JSON array in the jsonStr extra.
        extras.putString("jsonStr", "[{\"tabId\":\"lib\",\"tabName\":\"图书馆\"},{\"tabId\":\"sport\",\"tabName\":\"体育\"}]");
        UnifyNotificationActivity page = (UnifyNotificationActivity) AppTest.open(
                new Intent(RuntimeEnvironment.getApplication(), UnifyNotificationActivity.class).putExtras(extras));
        AppTest.runUntil(() -> page.adapter.getCount() == 10);
        page.listView.setSelection(9);
        AppTest.run(100);
        pull(page.refreshLayout, -600);
        AppTest.runUntil(() -> page.adapter.getCount() == 11);

        page.sortView.performClick();
        find(page.tabDialog.getWindow().getDecorView(), "体育").performClick();
        // Choosing a tab closes the picker at once, before the reload finishes.
        assertFalse(page.tabDialog.isShowing());
        AppTest.runUntil(() -> page.adapter.getCount() == 1 && "UN2".equals(page.adapter.getItem(0).getNoticeId()));
        // Searching 图书馆 while in the 体育 tab matches nothing, so the list empties.
        search(page.searchEdit, "图书馆");
        AppTest.runUntil(() -> page.adapter.getCount() == 0);
    }

    /**
     * Same depth-first text search as HomeTest.find but without its visibility check, so hidden
     * views can match too; the tests here use it on dialog decor views.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
