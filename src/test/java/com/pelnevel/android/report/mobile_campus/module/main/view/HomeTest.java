/*
 * Robolectric tests of the main screen's home tab against the stub backend. They check which top
 * tabs the server's list produces, that the chosen tab is stored and restored, what a guest sees,
 * and the content of each tab's page, including clicks that mark a message read or open detail and
 * list pages. openMain opens the MAIN route and drains any intents its start queued, and tab
 * clicks a tab by title and collects the texts of the page the pager then shows. texts, find and
 * assertShows turn a view tree into a '|'-separated string and search it. The w480dp-h3000dp
 * qualifier gives a very tall screen, so list-based cards can lay out more rows than a phone-sized
 * screen would.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.preference.AppPreferences;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home tab of the main screen: top tabs, portal, iCampus, iOffice, ZHY and its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class HomeTest {

    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Drains every queued start intent after AppTest.run(2000), so a test's later nextStarted
     * returns only what its own clicks started.
     */
    private static Activity openMain() throws Exception {
        Activity main = AppTest.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), AppConstants.MAIN));
        AppTest.run(2000);
        while (AppTest.nextStarted() != null) {
            // what the start asked for (permissions)
        }
        return main;
    }

    /** Opens the top tab with the title and returns the texts of the page it shows. */
    private static String tab(Activity main, String title) {
        View strip = main.findViewById(R.id.tabLayout);
        View tab = find(strip, title);
        // If the title is missing, the failure message lists every text in the tab strip, which
        // shows the tabs the server did produce.
        assertNotNull(texts(strip), tab);
        tab.performClick();
        AppTest.run(1500);
        ViewPager pager = main.findViewById(R.id.vp_pager);
        // The page is the fragment the adapter returns for the current item. texts of a null view
        // is an empty string, so a fragment without a view gives no texts and every assertShows on
        // it fails.
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by '|'. A ViewGroup's
     * children are read only when it is VISIBLE, but a TextView's own text is taken even when it
     * is hidden. For example, a visible layout holding TextViews "A" and "B" gives "A|B|", and
     * null gives "".
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. A view that is not
     * VISIBLE cuts off its entire subtree, and null is returned when nothing matches.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertShows(String texts, String... expected) {
        for (String e : expected) {
            // Each expected text must appear followed by '|', so it has to end some TextView's
            // text. For example, "Tab" matches "Tab|" and "MyTab|" but not "Tabs|".
            assertTrue(e + " in " + texts, texts.contains(e + "|"));
        }
    }

    @Test
    public void topTabsFromServerAndChosenTabRemembered() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = openMain();
        // The tab titles come from the server, and the scan button is shown for a logged-in user.
        assertShows(texts(main.findViewById(R.id.tabLayout)), "首页", "办公", "i办公", "智慧园");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivScan).getVisibility());
        tab(main, "i办公");
        // Choosing i办公 stores "3" under mainSelectTab, yet a fresh main screen opens at pager item
        // 2. The stored value is therefore not the pager index itself.
        assertEquals("3", AppPreferences.getString("mainSelectTab"));
        Activity again = openMain();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.vp_pager)).getCurrentItem());
    }

    @Test
    public void guestGetsPortalOnlyAndLoginTipsOnMessages() throws Exception {
        SessionManager.updateUserInfo(new UserEntity()); // a fresh start: nobody kept from an earlier test
        Activity main = openMain();
        // With no user, the top tabs are hidden and the pager shows the portal directly. Tapping
        // the messages control brings up a TipsDialog instead of a message page.
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        assertShows(texts(main.findViewById(R.id.vp_pager)), "我的日程", "我校举行春季运动会");
        main.findViewById(R.id.cbMsn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
    }

    @Test
    public void portalShowsModulesAndReminderMarksRead() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = openMain();
        String portal = tab(main, "首页");
        assertShows(portal, "我的日程", "1. 教研室例会", "校园新闻", "我校举行春季运动会", "报修", "通知公告",
                "图书馆闭馆通知", "选课通知", "AUTH-8831");
        // Clicking the notice sets STATE to "2" on the server's first message and starts the
        // notification detail page with that notice's title.
        find(main.findViewById(R.id.vp_pager), "选课通知").performClick();
        AppTest.run(1000);
        JsonElement message = StubServer.collection("messages").get(0);
        assertEquals("2", message.getAsJsonObject().get("STATE").getAsString());
        Intent detail = AppTest.nextStarted();
        assertEquals(AppConstants.NOTIFICATION_DETAIL_PAGE, detail.getComponent().getClassName());
        assertEquals("选课通知", detail.getStringExtra("title"));
    }

    @Test
    public void portalUnifiedTodoCardShowsTheTodosWithTheirSourceBadge() throws Exception {
        // Adds a module of MODULETYPE 16 to mainList before login. Its data16 block gives a count,
        // a URL prefix pointing at StubServer and one to-do type, so the card must show the to-dos
        // and that type's source name.
        StubServer.collection("mainList").add(new Gson().fromJson("{\"ID\":\"M8\",\"NAME\":\"统一待办\",\"MODULETYPE\":\"16\","
                + "\"data16\":{\"num\":3,\"urlPrefix\":\"" + StubServer.baseUrl() + "\",\"todoTypeList\":[{\"sourceCode\":\"jw\","
                + "\"sourceName\":\"教务\",\"styleId\":\"1\"}]}}", JsonObject.class));
        AppTest.login("20230001", "campus123");
        assertShows(tab(openMain(), "首页"), "统一待办", "调课申请审批", "教务", "请假审批");
    }

    @Test
    public void unifiedNoticeCardShowsTheServersNoticesOfTheChosenTab() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = openMain();
        assertShows(tab(main, "首页"), "统一通知", "图书馆", "体育", "2024-05-01");
        // Tapping a tab title inside the notice card reloads its notices for that tab, and the new
        // entries appear in the same pager page.
        find(main.findViewById(R.id.vp_pager), "体育").performClick();
        AppTest.run(1000);
        assertShows(texts(main.findViewById(R.id.vp_pager)), "运动会报名", "体育部");
    }

    @Test
    public void iCampusShowsPushExamsDutyCoursesAndSchedule() throws Exception {
        AppTest.login("T1001", "teacher123");
        assertShows(tab(openMain(), "办公"), "新生报到指南", "考试安排", "高等数学", "行政值班", "李老师",
                "今日课程", "数据结构", "班会");
        // the server's teaching week dates the term: the next start's welcome page shows the week
        Activity welcome = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginedLaunchActivity.class));
        TextView week = welcome.findViewById(R.id.dateView2);
        // The week text is filled in later, so the test waits until it is non-empty before
        // checking that it starts with the week-12 prefix.
        AppTest.runUntil(() -> week.getText().length() > 0);
        assertTrue(week.getText().toString(), week.getText().toString().startsWith("第12周-星期"));
    }

    @Test
    public void aNoticeCardWithoutTabsAndAScheduleWithoutDaysLeaveTheirPagesUp() throws Exception {
        // Empties data17.noticeTabList of mainList entry 7 and removes SCHEDULEDATA from
        // iCampusList's SCHEDULE. Both cards then get empty input, and the pages must still show
        // their headings.
        StubServer.collection("mainList").get(7).getAsJsonObject().getAsJsonObject("data17").add("noticeTabList", new JsonArray());
        StubServer.object("iCampusList").getAsJsonObject("SCHEDULE").remove("SCHEDULEDATA");
        AppTest.login("T1001", "teacher123");
        Activity main = openMain();
        assertShows(tab(main, "首页"), "我的日程");
        assertShows(tab(main, "办公"), "考试安排", "今日课程");
    }

    @Test
    public void iOfficeShowsTodoDocumentsReadingRepairAndMessages() throws Exception {
        AppTest.login("T1001", "teacher123");
        assertShows(tab(openMain(), "i办公"), "差旅报销审批", "关于做好防汛工作的通知", "学期工作计划",
                "办公室空调不制冷", "会议室预约成功");
    }

    @Test
    public void zhyCentreOpensDetailAndNewsList() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = openMain();
        assertShows(tab(main, "智慧园"), "规章制度", "学生事务中心", "一站式学生服务", "校园卡", "奖学金评定通知");
        ((View) find(main.findViewById(R.id.vp_pager), "学生事务中心").getParent()).performClick();
        Intent centre = AppTest.nextStarted();
        assertEquals(CenterDetailActivity.class.getName(), centre.getComponent().getClassName());
        Activity detail = AppTest.open(centre);
        AppTest.run(500);
        String shown = texts(detail.getWindow().getDecorView());
        assertShows(shown, "学生事务中心", "校园卡", "人工智能导论", "学生事务中心搬迁公告");
        // 更多 on the detail page starts NewsActivity, opened here from the queued intent, and its
        // list must show the centre's news item.
        find(detail.getWindow().getDecorView(), "更多").performClick();
        Activity news = AppTest.open(AppTest.nextStarted());
        assertTrue(news instanceof NewsActivity);
        AppTest.run(500);
        assertShows(texts(news.getWindow().getDecorView()), "学生事务中心搬迁公告");
    }
}
