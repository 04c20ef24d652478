/*
 * Robolectric tests of the main screen's apps tab, run against the stub backend. They cover the
 * app groups in its RecyclerView, the market tab and its web view, the search page, group collapse
 * stored in AppPreferences, app taps routed by type, the empty and error states, banners and
 * unread badges. openAppsTab logs in, opens MainActivity and clicks layoutMain to reach the tab.
 * row() then forces a layout pass on the list and returns the row that holds a given visible text,
 * found by the recursive hasText search. Several tests change StubServer collections or the school
 * entity before opening, so that the tab loads that data; WebContainerTest reuses openAppsTab and
 * row.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.preference.AppPreferences;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The apps tab of the main screen: app groups, market tab, search, collapse state and opening apps. */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * The waits are fixed: 500 ms before the tab click and 1500 ms after it, before callers read
     * the list.
     */
    static Activity openAppsTab() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = AppTest.open(MainActivity.class);
        AppTest.run(500);
        main.findViewById(R.id.layoutMain).performClick();
        AppTest.run(1500);
        return main;
    }

    /** The list's row holding a text view with this text, or null. */
    static View row(Activity main, String text) {
        RecyclerView list = main.findViewById(R.id.app_recycler_view);
        // An exact 1080×4000 px measure and layout makes the RecyclerView bind rows for that whole
        // height. A row laid out below 4000 px would not be a child and would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Returns the top-level row rather than the matching TextView, so callers can click the
        // row or look up views inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        // A TextView matches only if its own visibility is VISIBLE and its text equals the target
        // exactly. Ancestors' visibility is not checked.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The search is depth-first and stops at the first child subtree that matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void appsTabShowsGroupsMarketAndSearch() throws Exception {
        // Market is enabled on the school entity before opening, so two tabs are expected, the
        // second titled "市场".
        SchoolEntityUtils.getSchoolEntity().setMarketEnabled(true);
        Activity main = openAppsTab();
        assertNotNull(row(main, "常用应用"));
        assertNotNull(row(main, "报修"));
        assertNotNull(row(main, "教学"));

        TabLayout tabs = main.findViewById(R.id.title_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("市场", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        AppTest.run(300);
        // Selecting tab 1 moves the ViewPager to item 1 and shows the img back button.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.fragments)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img).getVisibility());
        android.webkit.WebView market = main.findViewById(R.id.market_web_view);
        assertTrue(shadowOf(market).getLastLoadedUrl().endsWith("/mobileapi_ydxy/html/market"));
        // Two history entries make going back possible, so one click on img calls goBack exactly
        // once.
        shadowOf(market).pushEntryToHistory("a");
        shadowOf(market).pushEntryToHistory("b");
        main.findViewById(R.id.img).performClick();
        assertEquals(1, shadowOf(market).getGoBackInvocations());

        tabs.getTabAt(0).select();
        main.findViewById(R.id.imgSearch).performClick();
        Intent search = AppTest.nextStarted();
        // The search intent carries the 4 listed apps. Typing "成" filters them down to the single
        // match "成绩".
        assertEquals(4, ((ArrayList<?>) search.getSerializableExtra("data")).size());
        Activity page = AppTest.open(search);
        ((TextView) page.findViewById(R.id.et_app_search)).setText("成");
        ListView found = page.findViewById(R.id.lv_app_search);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("成绩", found.getAdapter().getItem(0));
    }

    @Test
    public void marketTabOnlyWhenTheServerSaysSo() throws Exception {
        SchoolEntityUtils.getSchoolEntity().setMarketEnabled(true);
        // The server's "markets" map has "10001" set to false, which overrides the school flag and
        // leaves one tab.
        StubServer.object("markets").getAsJsonObject().addProperty("10001", false);
        Activity main = openAppsTab();
        assertEquals(1, ((TabLayout) main.findViewById(R.id.title_tablayout)).getTabCount());
    }

    @Test
    public void groupCollapseIsStoredAndReadBack() throws Exception {
        Activity main = openAppsTab();
        View teaching = row(main, "教学");
        // Collapsed by default: a preview icon shows, the third is gone, the "课表" row is absent
        // and the toggle reads "展开".
        assertEquals(View.VISIBLE, teaching.findViewById(R.id.app_small_icon2).getVisibility());
        assertEquals(View.GONE, teaching.findViewById(R.id.app_small_icon3).getVisibility());
        assertNull(row(main, "课表"));
        TextView toggle = teaching.findViewById(R.id.app_view_collapse);
        assertEquals("展开", toggle.getText().toString());
        // The click stores group "1" as collapsed=true and makes the "课表" row appear.
        toggle.performClick();
        assertTrue(AppPreferences.isGroupCollapsed("1"));
        assertNotNull(row(main, "课表"));

        // A new MainActivity reads the stored state back, so the toggle reads "折叠" and the group's
        // apps show.
        Activity again = AppTest.open(MainActivity.class);
        again.findViewById(R.id.layoutMain).performClick();
        AppTest.run(1500);
        assertEquals("折叠", ((TextView) row(again, "教学").findViewById(R.id.app_view_collapse)).getText().toString());
        assertNotNull(row(again, "成绩"));
        ViewPager banner = again.findViewById(R.id.main_head_viewpager);
        int shown = banner.getCurrentItem();
        // After 6000 ms the banner has moved off the page it started on.
        AppTest.run(6000);
        assertTrue(banner.getCurrentItem() != shown);
    }

    @Test
    public void tappedAppsOpenByTheirType() throws Exception {
        Activity main = openAppsTab();
        // "报修" opens X5LightActivity with YYID "repair".
        row(main, "报修").performClick();
        Intent h5 = AppTest.nextStarted();
        assertEquals(X5LightActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("repair", ((com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo.DATABean) h5.getSerializableExtra("appInfo")).getYYID());

        // "成绩" only shows once the group is expanded, and it opens a native activity with YYID
        // "score".
        row(main, "教学").findViewById(R.id.app_view_collapse).performClick();
        row(main, "成绩").performClick();
        Intent nativeApp = AppTest.nextStarted();
        assertEquals("com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity", nativeApp.getComponent().getClassName());
        assertEquals("score", ((com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo.DATABean) nativeApp.getSerializableExtra("appInfo")).getYYID());
    }

    @Test
    public void emptyAppListShowsEmptyViewAndNoSearch() throws Exception {
        // Index 1 is removed first so that index 0 still points at the first group. With two
        // groups [A, B], remove(1) then remove(0) leaves an empty list.
        StubServer.collection("appGroups").remove(1);
        StubServer.collection("appGroups").remove(0);
        final Activity main = openAppsTab();
        // The view state is read once loading ends: EMPTY, with the search button gone.
        AppTest.runUntil(() -> ((MultiStateView) main.findViewById(R.id.app_state_view)).getViewState() != MultiStateView.ViewState.LOADING);
        assertEquals(MultiStateView.ViewState.EMPTY, ((MultiStateView) main.findViewById(R.id.app_state_view)).getViewState());
        assertEquals(View.GONE, main.findViewById(R.id.imgSearch).getVisibility());
    }

    @Test
    public void noNetworkShowsErrorView() throws Exception {
        AppTest.login("20230001", "campus123");
        // The active network is cleared before MainActivity opens, which is why this test does not
        // use openAppsTab, since that helper opens the activity itself.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = AppTest.open(MainActivity.class);
        main.findViewById(R.id.layoutMain).performClick();
        AppTest.run(500);
        assertEquals(MultiStateView.ViewState.ERROR, ((MultiStateView) main.findViewById(R.id.app_state_view)).getViewState());
    }

    @Test
    public void aSingleBannerShowsItsPictureAndATapOpensItsPage() throws Exception {
        // Removing the second banner leaves a single one, shown as main_head_image.
        StubServer.collection("appBanners").remove(1);
        Activity main = openAppsTab();
        // The permission intents are drained so that the next intent comes from the click.
        while (AppTest.nextStarted() != null) {
            // the permissions the start asked for
        }
        main.findViewById(R.id.main_head_image).performClick();
        assertEquals(StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/openday",
                ((com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo.DATABean) AppTest.nextStarted().getSerializableExtra("appInfo")).getURL());
    }

    @Test
    public void storedUnreadCountsBadgeIconsAndABannerTapOpensItsPage() throws Exception {
        Activity main = openAppsTab();
        View preview = row(main, "教学").findViewById(R.id.app_small_icon2);
        // The preview icon shows the stored count "5", and the "报修" icon shows the capped text
        // "99+".
        assertEquals("5", ((TextView) preview.findViewById(R.id.appage_app_unread_tv)).getText().toString());
        assertEquals("99+", ((TextView) row(main, "报修").findViewById(R.id.appage_app_unread_tv)).getText().toString());

        ViewGroup banner = main.findViewById(R.id.main_head_viewpager);
        while (AppTest.nextStarted() != null) {
            // the permissions the start asked for
        }
        // Every banner page is clicked, yet only the openday page is started, and nothing after
        // it.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
        }
        Intent page = AppTest.nextStarted();
        assertEquals(StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/openday",
                ((com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo.DATABean) page.getSerializableExtra("appInfo")).getURL());
        assertNull(AppTest.nextStarted());
    }
}
