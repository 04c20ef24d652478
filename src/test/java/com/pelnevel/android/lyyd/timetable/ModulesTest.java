/*
 * Drives the app's feature screens under Robolectric against the StubServer backend. It covers
 * course picking, classmate lists, score comments, dormitory inspection records in both record
 * screens, the school map adapters, the campus circle and unreimbursed expenses. Each test signs
 * in through the @Before method, opens screens from intents built the way their callers build
 * them, and drives them through views, private listeners read by reflection, and popup and dialog
 * shadows. It then checks both what is shown and what the server collections hold afterwards. Some
 * tests point StubServer.SERVER_PROPERTY at an address where no answer is expected, to reach error
 * pages and retry paths. The static helpers find shown text and the first ListView, read private
 * fields and lay out RecyclerViews at a fixed size.
 */
package com.pelnevel.android.lyyd.timetable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.view.AddRecordActivity;
import com.pelnevel.android.lyyd.inspection.view.NewAddRecordActivity;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.pelnevel.android.lyyd.reimburse.view.UnExpenseFragmentV2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;
import com.pelnevel.android.lyyd.school.adapter.PoiListAdapter;
import com.pelnevel.android.lyyd.school.adapter.RoutePlanListAdapter;
import com.pelnevel.android.lyyd.school.adapter.SceneryAdapter;
import com.pelnevel.android.lyyd.school.entity.PlanIndex;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentPostActivity;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.view.AddCourseActivity;
import com.pelnevel.android.lyyd.timetable.view.ChooseCourseActivity;
import com.pelnevel.android.lyyd.timetable.view.ClassmatesListActivity;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.launch.view.SocialMainActivity;
import com.pelnevel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feature screens opened by their callers' intents, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * JUnit applies this rule around each test method, so whatever AppTest.Backend sets up and
     * tears down brackets every test in this class.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Runs before each test, so every screen below opens in a session signed in with these
     * credentials; the scenery check later expects this account id to be shown.
     */
    @Before
    public void login() throws Exception {
        AppTest.login("20230001", "campus123");
    }

    /**
     * Opens one department's course list twice: the first visit pages to the end of the list, and
     * the second uses the filter popup and checks the intent built when a course row is tapped.
     */
    @Test
    public void auditCoursesPageFilterAndOpenAddCourse() throws Exception {
        final ChooseCourseActivity first = (ChooseCourseActivity) AppTest.open(academy());
        assertNotNull("the department titles the page", find(first, "计算机学院"));
        final ListView list = first.findViewById(R.id.common_refresh_lv);
        // The first page holds ten rows; the null check covers the moment right after opening,
        // before the adapter is set.
        AppTest.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        PullToRefreshLayout refresh = first.findViewById(R.id.common_refresh_layout);
        // The layout keeps its pull-to-refresh listener private, so it is read by reflection and
        // the load-more callback is called directly instead of simulating a drag.
        listener(refresh).onLoadMore();
        // The second page adds one row, so the count goes from 10 to 11.
        AppTest.runUntil(() -> list.getAdapter().getCount() == 11);
        listener(refresh).onLoadMore();
        // A third request brings nothing new: the layout must report no more data while the count
        // stays at 11.
        AppTest.runUntil(() -> refresh.hasNoMoreData());
        assertEquals(11, list.getAdapter().getCount());
        // the server's filter switch, stored by the first visit, shows the filter button next time
        final ChooseCourseActivity again = (ChooseCourseActivity) AppTest.open(academy());
        // Looked up by its shown label from the string resource, so the check follows the resource
        // rather than one language.
        TextView filter = find(again, again.getString(R.string.filter));
        assertNotNull(filter);
        filter.performClick();
        AppTest.run(300);
        // The filter opens in a PopupWindow, a separate window that find() cannot reach from the
        // activity, so it is read from the application shadow's latest popup.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView majors = popup.findViewById(R.id.lv_major);
        // Picks the major at position 2 (no view, id 2); confirm then applies the choice and
        // reloads the list.
        majors.performItemClick(null, 2, 2);
        popup.findViewById(R.id.tv_confirm).performClick();
        final ListView list2 = again.findViewById(R.id.common_refresh_lv);
        // After filtering, three courses are expected; tapping the first must start
        // AddCourseActivity with a Serializable CourseFilter carrying the search key expected for
        // the picked major.
        AppTest.runUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 3);
        list2.performItemClick(null, 0, 0);
        Intent add = AppTest.nextStarted();
        assertEquals(AddCourseActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("人工智能", ((CourseFilter) add.getSerializableExtra("courseFilter")).getSearchKey());
    }

    /**
     * Opens the classmate list for one course first with the default page type, then with page
     * type 2; in each case the title must show the number of rows loaded.
     */
    @Test
    public void classmatesByPageTypeWithCountInTitle() throws Exception {
        // num is "5" while the title is expected to read "(2)", so the count in the title comes
        // from the two rows loaded, not from this extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClassmatesListActivity.class)
                .putExtra("xn", "2023-2024").putExtra("xq", "2").putExtra("dm", "C001").putExtra("num", "5");
        Activity same = AppTest.open(intent);
        final ListView list = same.findViewById(R.id.common_refresh_lv);
        AppTest.runUntil(() -> list.getAdapter().getCount() == 2);
        assertNotNull(find(same, same.getString(R.string.biconditional_gate_disciple) + "(2)"));
        // pagetype other than 1: the history top scorers of the course
        Activity top = AppTest.open(intent.putExtra("pagetype", 2).putExtra("kcmc", "数据结构"));
        final ListView list2 = top.findViewById(R.id.common_refresh_lv);
        AppTest.runUntil(() -> list2.getAdapter().getCount() == 2);
        assertNotNull(find(top, top.getString(R.string.history_highestscore_people) + "(2)"));
        assertNotNull(find(top, "孙八"));
    }

    @Test
    public void classmatesLoadFailureShowsErrorPage() throws Exception {
        // Requests go to an address where the test expects no answer, so the list load fails and
        // the MultiStateView has to reach ERROR.
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        Activity same = AppTest.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClassmatesListActivity.class));
        final MultiStateView state = same.findViewById(R.id.common_multi_state_view);
        AppTest.runUntil(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }

    /**
     * Walks a course's score comments through delete, post with the unsaved-text guard, reload
     * with the new row, and deletion down to the empty page, checking the server collection after
     * each change.
     */
    @Test
    public void scoreCommentsListDeletePostAndEmptyPage() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScoreCommentListActivity.class)
                .putExtra("xn", "2023-2024").putExtra("xq", "2").putExtra("kcdm", "C001");
        final Activity page = AppTest.open(intent);
        final ListView list = page.findViewById(R.id.common_refresh_lv);
        // Two comments are on the server for this course before anything changes.
        AppTest.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // swipe a row open and tap its delete item
        ((SwipeMenuListView.OnMenuItemClickListener) field(list, "menuItemClickListener")).onMenuItemClick(1, null, 0);
        // The row leaves the list and the server collection shrinks to one, so the delete reached
        // the backend and not only the adapter.
        AppTest.runUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, StubServer.collection("scoreComments").size());
        // This button opens the post screen; the started intent is kept so the result can later be
        // delivered for that same request.
        page.findViewById(R.id.score3_detail_button).performClick();
        Intent postIntent = AppTest.nextStarted();
        Activity post = AppTest.open(postIntent);
        TextView input = post.findViewById(R.id.post_publish_et_input_content);
        // The leading and trailing spaces test trimming: the row shown later must hold the text
        // without them.
        input.setText("  期末复习资料在哪  ");
        // finish() with unsaved text must be held back: the activity keeps running and a
        // confirmation dialog is shown.
        post.finish();
        assertTrue("written text asks before it is discarded", !post.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        // The publish button is searched in the activity's own window; a Button is a TextView, so
        // find() can return it for the click.
        find(post, "发布").performClick();
        AppTest.runUntil(() -> post.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // The post screen's result is handed to the list page by hand through receiveResult; the
        // list must then reload to two rows.
        shadowOf(page).receiveResult(postIntent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        AppTest.runUntil(() -> list.getAdapter().getCount() == 2);
        // getView is asked directly for position 1, where the new comment should land, so the
        // check does not depend on which rows are laid out.
        View posted = list.getAdapter().getView(1, null, list);
        assertEquals("期末复习资料在哪", ((TextView) posted.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("张三", ((TextView) posted.findViewById(R.id.tv_name)).getText().toString());
        // The time must read as a four-digit year, then month, day, hour and minute, each as two
        // digits, with no seconds.
        assertTrue(((TextView) posted.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // deleting the last comments leaves the empty page
        final MultiStateView state = page.findViewById(R.id.common_multi_state_view);
        ((SwipeMenuListView.OnMenuItemClickListener) field(list, "menuItemClickListener")).onMenuItemClick(1, null, 0);
        // Deleting position 1 and then position 0 empties both the adapter and the server
        // collection.
        AppTest.runUntil(() -> list.getAdapter().getCount() == 1);
        ((SwipeMenuListView.OnMenuItemClickListener) field(list, "menuItemClickListener")).onMenuItemClick(0, null, 0);
        // With no rows left, the MultiStateView must switch to EMPTY rather than show an empty
        // list.
        AppTest.runUntil(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        assertEquals(0, StubServer.collection("scoreComments").size());
    }

    /**
     * Opens an existing record in comment mode, edits its comment and one rating and checks the
     * stored record; then opens a record the server reports as deleted.
     */
    @Test
    public void inspectionRecordCommentEditAndDeletedPage() throws Exception {
        // comment_state true together with a record detail serial opens an existing record instead
        // of a blank form.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewAddRecordActivity.class)
                .putExtra("comment_state", true).putExtra("recorddetailxlh", "R1");
        Activity record = AppTest.open(intent);
        final TextView content = record.findViewById(R.id.inspection_addrecord_content);
        // The form counts as loaded once the record's stored comment appears in the content field.
        AppTest.runUntil(() -> "整洁有序".equals(content.getText().toString()));
        assertNotNull(find(record, "301寝室"));
        // The edit button has to be tapped before the fields are changed below.
        find(record, "编辑").performClick();
        content.setText("阳台有杂物");
        ViewGroup clean = record.findViewById(R.id.inspection_addrecord_clean_comment);
        // Child 0 of a rating row is its first star; the stored wsqk becomes "1.0" below, so child
        // index i gives i + 1 stars.
        clean.getChildAt(0).performClick();
        CommentStarView total = record.findViewById(R.id.inspection_addrecord_total_comment);
        // The total star view is recalculated as soon as a star is tapped, before anything is
        // submitted.
        assertEquals(3.0f, total.getStars(), 0.01f);
        record.findViewById(R.id.inspection_addrecord_submit).performClick();
        // The edit updates the first stored record in place: py receives the new comment and wsqk
        // the one-star rating.
        AppTest.runUntil(() -> "阳台有杂物".equals(StubServer.collection("inspectionRecords").get(0).getAsJsonObject().get("py").getAsString()));
        assertEquals("1.0", StubServer.collection("inspectionRecords").get(0).getAsJsonObject().get("wsqk").getAsString());
        // a deleted record (server code 3501) shows the deleted-record page
        Activity deleted = AppTest.open(intent.putExtra("recorddetailxlh", "R9"));
        final MultiStateView state = deleted.findViewById(R.id.common_multi_state_view);
        AppTest.runUntil(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }

    /**
     * Builds a new record with a full set of photos, a capped comment and all three ratings. It
     * checks the exit prompt and the refusal to send without ratings, then the stored record and
     * its reopening.
     */
    @Test
    public void inspectionRecordAddWithPhotosStarsAndLimits() throws Exception {
        // Granting camera and storage up front keeps the add cell's tap from stopping at a runtime
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewAddRecordActivity.class)
                .putExtra("recordxlh", "P1").putExtra("dormitory_name", "302").putExtra("ldmc", "1号楼");
        final Activity add = AppTest.open(intent);
        assertNotNull(find(add, "302寝室"));
        android.widget.GridView grid = add.findViewById(R.id.inspection_addrecord_gv_chosen_photo_container);
        // the default photo and the add cell; tapping the add cell opens the picker for the 8 slots left
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.post_publish_chosen_photo_item_iv_photo).performClick();
        Intent picker = AppTest.nextStarted();
        // Nine photos is the limit: the default photo already fills one slot, so the picker may
        // return 9 - 1 = 8.
        assertEquals(8, picker.getIntExtra("MAX_COUNT", 0));
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        // Writes p0.jpg to p7.jpg into the cache dir; their paths stand in for what the picker
        // would return.
        for (int i = 0; i < 8; i++) {
            picked.add(photo("p" + i).getPath());
        }
        // The picker result is delivered by hand, in the SELECTED_PHOTOS extra the screen reads.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals("nine photos leave no add cell", 9, grid.getAdapter().getCount());
        TextView content = add.findViewById(R.id.inspection_addrecord_content);
        // new String(new char[250]) is 250 NUL characters; replacing them gives a 250-character
        // comment, and the field keeps only 200, so long input is cut, not refused.
        content.setText(new String(new char[250]).replace('\0', '好'));
        assertEquals(200, content.getText().length());
        // Back with unsaved input must raise a confirmation dialog and keep the activity;
        // dismissing the dialog returns to the form.
        add.onBackPressed();
        assertTrue("leaving asks first", !add.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // without every rating the record is not sent
        add.findViewById(R.id.inspection_addrecord_submit).performClick();
        // Only the record already on the server is there, so the incomplete submit was stopped on
        // the device.
        AppTest.run(300);
        assertEquals(1, StubServer.collection("inspectionRecords").size());
        ((ViewGroup) add.findViewById(R.id.inspection_addrecord_clean_comment)).getChildAt(3).performClick();
        ((ViewGroup) add.findViewById(R.id.inspection_addrecord_brief_comment)).getChildAt(2).performClick();
        ((ViewGroup) add.findViewById(R.id.inspection_addrecord_elect_comment)).getChildAt(4).performClick();
        // Children 3, 2 and 4 give 4, 3 and 5 stars; the expected total 4.0 equals their mean, (4
        // + 3 + 5) / 3.
        assertEquals(4.0f, ((CommentStarView) add.findViewById(R.id.inspection_addrecord_total_comment)).getStars(), 0.01f);
        add.findViewById(R.id.inspection_addrecord_submit).performClick();
        // With every rating set, submit finishes the screen with RESULT_OK once the record is
        // stored.
        AppTest.runUntil(() -> add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new record is the second in the collection: ztqk holds the total, qsh the dormitory
        // and py the 200-character comment.
        com.google.gson.JsonObject stored = StubServer.collection("inspectionRecords").get(1).getAsJsonObject();
        assertEquals("4.0", stored.get("ztqk").getAsString());
        assertEquals("302", stored.get("qsh").getAsString());
        assertEquals(200, stored.get("py").getAsString().length());
        // the new record opens with its nine photos
        Activity opened = AppTest.open(new Intent(intent).putExtra("comment_state", true).putExtra("recorddetailxlh", stored.get("xlh").getAsString()));
        final android.widget.GridView photos = opened.findViewById(R.id.inspection_addrecord_gv_chosen_photo_container);
        // The reopened form must load at least the nine stored photos; the >= leaves room for any
        // extra cell after them.
        AppTest.runUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() >= 9);
        // tp lists the default photo first, so index 8 is the last picked photo, p7, stored under
        // an upload path that adds a suffix to its name.
        assertTrue(stored.get("tp").getAsJsonArray().get(8).getAsString().startsWith("/upload/inspection/p7_"));
    }

    /**
     * Adds one photo to an existing record; the first submit fails at the photo upload, and a
     * second submit uploads the photo and saves the record with both photos.
     */
    @Test
    public void inspectionCommentUploadsNewPhotosThenSaves() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity record = AppTest.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewAddRecordActivity.class)
                .putExtra("comment_state", true).putExtra("recorddetailxlh", "R1"));
        // Waiting for the dormitory label ensures the record has loaded before editing starts.
        AppTest.runUntil(() -> find(record, "301寝室") != null);
        find(record, "编辑").performClick();
        android.widget.GridView grid = record.findViewById(R.id.inspection_addrecord_gv_chosen_photo_container);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.post_publish_chosen_photo_item_iv_photo).performClick();
        Intent picker = AppTest.nextStarted();
        // One new photo joins the record's existing one; it has to be uploaded before the record
        // is saved.
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Collections.singletonList(photo("new").getPath()));
        shadowOf(record).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // the upload fails: the record stays as it was
        String server = System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        // setProperty returned the previous address, which the finally block puts back even if the
        // wait below fails.
        try {
            record.findViewById(R.id.inspection_addrecord_submit).performClick();
            // The upload error shows only as a toast; the screen stays open so the same submit can
            // be repeated.
            AppTest.runUntil(() -> "图片上传失败,请重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(StubServer.SERVER_PROPERTY, server);
        }
        // With the server address restored, the same submit is repeated on the same screen; this
        // time it uploads the photo and saves.
        record.findViewById(R.id.inspection_addrecord_submit).performClick();
        AppTest.runUntil(() -> record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        String uuid = StubServer.collection("inspectionPhotos").get(0).getAsJsonObject().get("uuid").getAsString();
        // The saved photo list keeps the existing a1.png first and appends the uuid the server
        // gave the uploaded photo.
        assertEquals("[\"a1.png\",\"" + uuid + "\"]", StubServer.collection("inspectionRecords").get(0).getAsJsonObject().get("tp").toString());
    }

    /**
     * Exercises the older record screen: add mode sends a processed copy of a picked photo,
     * comment mode fills the form from a stored record, and a deleted record shows the error page.
     */
    @Test
    public void olderInspectionRecordScreenCompressesPhotosAndShowsDeletedRecord() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddRecordActivity.class);
        // dormitory_name alone opens this older screen in add mode.
        final Activity add = AppTest.open(intent.putExtra("dormitory_name", "302"));
        assertNotNull(find(add, "302寝室"));
        // isShown is false for the rating row in add mode; ratings appear only in the comment mode
        // checked further down.
        assertFalse("add mode shows no ratings", add.findViewById(R.id.inspection_addrecord_clean_comment).isShown());
        android.widget.GridView grid = add.findViewById(R.id.inspection_addrecord_gv_chosen_photo_container);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.post_publish_chosen_photo_item_iv_photo).performClick();
        Intent picker = AppTest.nextStarted();
        assertEquals(8, picker.getIntExtra("MAX_COUNT", 0));
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Collections.singletonList(photo("old").getPath()));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The default photo, the picked photo and the add cell make three grid cells.
        assertEquals(3, grid.getAdapter().getCount());
        add.findViewById(R.id.inspection_addrecord_submit).performClick();
        // submitFiles is the screen's private list of files to send; it is read by reflection and
        // fills only after submit is tapped.
        final java.util.List<?> files = (java.util.List<?>) field(add, "submitFiles");
        // Two entries: one for the default photo and one for the picked photo.
        AppTest.runUntil(() -> files.size() == 2);
        com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean second =
                (com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean) files.get(1);
        // The picked photo goes under key pic2, with a new file name that starts with its source
        // name plus an underscore.
        assertEquals("pic2", second.getKeyName());
        assertTrue(second.getFileName().startsWith("old_") && new java.io.File(second.getFilePath()).length() > 0);
        // comment mode: the record's comment, photo and ratings fill the form
        Activity comment = AppTest.open(intent.putExtra("comment_state", true).putExtra("recorddetailxlh", "R1"));
        // The same Intent now also carries comment_state and R1, so this screen loads the record's
        // comment, photo and ratings instead of a blank form.
        final TextView content = comment.findViewById(R.id.inspection_addrecord_content);
        AppTest.runUntil(() -> "整洁有序".equals(content.getText().toString()));
        assertEquals(2, ((android.widget.GridView) comment.findViewById(R.id.inspection_addrecord_gv_chosen_photo_container)).getAdapter().getCount());
        // The elect rating row shows the record's stored 4.0 stars.
        assertEquals(4.0f, ((CommentStarView) comment.findViewById(R.id.inspection_addrecord_elect_comment)).getStars(), 0.01f);
        // a deleted record (server code 3501) shows the deleted-record page
        Activity deleted = AppTest.open(intent.putExtra("recorddetailxlh", "R9"));
        // Again the Intent is changed in place, so this open keeps comment_state and
        // dormitory_name and only the serial differs.
        final MultiStateView state = deleted.findViewById(R.id.common_multi_state_view);
        AppTest.runUntil(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }

    /**
     * Checks three school adapters directly, without their screens: what each one binds into rows
     * and which listener events its taps and scrolls produce.
     */
    @Test
    public void schoolAdaptersShowTheirDataAndReportClicks() throws Exception {
        // A bare FragmentActivity hosts the adapters; each recycler() call replaces its content
        // view with a fresh RecyclerView.
        android.support.v4.app.FragmentActivity host = AppTest.open(android.support.v4.app.FragmentActivity.class);
        // One event log serves all three adapters; the last check skips the four POI events by
        // index.
        final java.util.List<String> events = new java.util.ArrayList<>();
        // search results of the AMap search SDK, with the route button and a footer that loads more
        RecyclerView pois = recycler(host);
        PoiListAdapter poiAdapter = new PoiListAdapter(host, true);
        poiAdapter.setupScrollListeners(pois);
        poiAdapter.setListener(new PoiListAdapter.PoiActionListener() {
            public void loadMore() { events.add("more"); }
            public void onRetry() { events.add("retry"); }
            public void onPlanClick(PoiItem poi) { events.add("plan " + poi.getTitle()); }
            public void onItemClick(PoiItem poi, int position) { events.add("item " + poi.getTitle() + " " + position); }
        });
        // City and district are set so the address line can be checked as city - district -
        // address.
        PoiItem library = new PoiItem("B1", new LatLonPoint(30.5, 114.3), "图书馆", "学府路1号");
        library.setCityName("武汉市");
        library.setAdName("洪山区");
        pois.setAdapter(poiAdapter);
        // The second POI has an empty address; only the first one's address line is checked.
        poiAdapter.setPoiItems(new java.util.ArrayList<>(java.util.Arrays.asList(library, new PoiItem("B2", new LatLonPoint(30.6, 114.3), "体育馆", ""))));
        layout(pois);
        assertNotNull(find(pois, "武汉市 - 洪山区 - 学府路1号"));
        // The route button on row 0 and a tap on row 1 must report the POI's title and, for the
        // row tap, its position.
        pois.getChildAt(0).findViewById(R.id.point_plan).performClick();
        pois.getChildAt(1).performClick();
        // The scroll, seen by the listeners from setupScrollListeners, is what triggers loadMore.
        pois.smoothScrollBy(0, 20);
        AppTest.run(500);
        // After these two calls, child 2 is expected to be the footer showing its error area,
        // whose tap must report retry.
        poiAdapter.setLoading(false);
        poiAdapter.updateFooterState(true, false);
        layout(pois);
        pois.getChildAt(2).findViewById(R.id.ll_footer_error).performClick();
        assertEquals(java.util.Arrays.asList("plan 图书馆", "item 体育馆 1", "more", "retry"), events);
        // route plans: the first is selected until another is tapped; none shows a placeholder
        RecyclerView plans = recycler(host);
        // The plan list is horizontal, overriding the vertical manager set by recycler().
        plans.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        RoutePlanListAdapter planAdapter = new RoutePlanListAdapter(host);
        planAdapter.setRouteSelectListener(position -> events.add("route " + position));
        plans.setAdapter(planAdapter);
        layout(plans);
        // With no plans the adapter shows a placeholder row instead of an empty list.
        assertNotNull(find(plans, "暂无方案"));
        PlanIndex walk = new PlanIndex();
        walk.title = "步行";
        walk.distance = "1.2公里";
        walk.time = "15分钟";
        PlanIndex bus = new PlanIndex();
        bus.title = "校车";
        // The second plan has only a title, so distance and time are checked only for the first.
        planAdapter.setPlans(java.util.Arrays.asList(walk, bus));
        layout(plans);
        assertNotNull(find(plans, "1.2公里"));
        // Selection starts on the first plan; a tap on another moves it there and reports that
        // position.
        assertTrue(plans.getChildAt(0).isSelected());
        plans.getChildAt(1).performClick();
        layout(plans);
        assertTrue(plans.getChildAt(1).isSelected() && !plans.getChildAt(0).isSelected());
        // scenery: the size keeps the picture's ratio; on "my" page the review state is the title
        RecyclerView pictures = recycler(host);
        SceneryAdapter sceneryAdapter = new SceneryAdapter("my");
        sceneryAdapter.setLikeClickListener((v, position) -> events.add("like " + position));
        sceneryAdapter.setItemClickListener((v, position) -> events.add("picture " + position));
        pictures.setAdapter(sceneryAdapter);
        TypeForPic lake = new TypeForPic();
        lake.WIDTH = "800";
        lake.HEIGHT = "600";
        lake.LIKE_COUNT = 12;
        lake.verifyState = "1";
        lake.VERIFY = "2";
        TypeForPic gate = new TypeForPic();
        gate.WIDTH = "400";
        gate.HEIGHT = "400";
        gate.ISLIKE = 1;
        gate.verifyState = "1";
        sceneryAdapter.setPics(new java.util.ArrayList<>(java.util.Arrays.asList(lake, gate)));
        layout(pictures);
        // The review text shows for the picture under review, and the id of the account signed in
        // by the @Before method is shown too.
        assertNotNull(find(pictures, "审核中"));
        assertNotNull(find(pictures, "20230001"));
        // The column is 165 dp in pixels and the 800 by 600 picture keeps its ratio: at density
        // 1.0 the height is 600 * 165 / 800 = 123, with integer division dropping the .75.
        int column = Math.round(165 * host.getResources().getDisplayMetrics().density);
        assertEquals(600 * column / 800, pictures.getChildAt(0).getLayoutParams().height);
        // Only the first like tap is expected to report: the second picture has ISLIKE set to 1,
        // and its tap adds no event.
        pictures.getChildAt(0).findViewById(R.id.tvLikeNum).performClick();
        pictures.getChildAt(1).findViewById(R.id.tvLikeNum).performClick();
        pictures.getChildAt(1).performClick();
        // subList(4, ...) skips the four POI events, leaving the route, like and picture events in
        // order.
        assertEquals(java.util.Arrays.asList("route 1", "like 0", "picture 1"), events.subList(4, events.size()));
    }

    /**
     * Each call replaces the host's whole content view, so only the latest RecyclerView is
     * attached and shown.
     */
    static RecyclerView recycler(android.support.v4.app.FragmentActivity host) {
        RecyclerView view = new RecyclerView(host);
        view.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        host.setContentView(view);
        return view;
    }

    /**
     * A view outside a real frame pass has no size, so this measures and lays out at a fixed 1080
     * by 1920 pixels; a RecyclerView creates its rows only once laid out, and getChildAt and find
     * need them.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Opens the campus circle through the app-launch route, waits for its posts, then opens each
     * of the four overflow menu pages and checks what each lists.
     */
    @Test
    public void campusCircleOpensByRouteWithPostsAndOverflowPages() throws Exception {
        YDAPPInfo.DATABean app = new YDAPPInfo.DATABean();
        // With LX "1" and this URL, jumpToApp is expected to start SocialMainActivity.
        app.setLX("1");
        app.setURL("SocialMainActivity");
        AppJumpUtil.jumpToApp(org.robolectric.RuntimeEnvironment.getApplication(), app);
        Intent intent = AppTest.nextStarted();
        assertEquals(SocialMainActivity.class.getName(), intent.getComponent().getClassName());
        final Activity circle = AppTest.open(intent);
        // The page is ready once a post's text is shown and the nickname from the server has been
        // written to Hawk.
        AppTest.runUntil(() -> find(circle, "周五下午答疑改到B203") != null && "小张".equals(com.orhanobut.hawk.Hawk.get("nickname")));
        assertNotNull(find(circle, circle.getString(R.string.school_community)));
        java.util.Map<Integer, String> pages = new java.util.LinkedHashMap<>();
        // For each of the four menu items the opened page's class name and its items, joined with
        // ';', are recorded by index.
        for (int i = 0; i < 4; i++) {
            ((View) field(circle, "moreButton")).performClick();
            // The overflow menu sits in a PopupWindow, so its ListView is found by searching that
            // popup's content view.
            ListView menu = findList(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
            // The real row view is passed, so the click listener gets the same arguments a tap on
            // that row would give it.
            menu.performItemClick(menu.getChildAt(i), i, i);
            Activity page = AppTest.open(AppTest.nextStarted());
            final ListView rows = page.findViewById(R.id.lv_social);
            // Waits for at least one row; the text recorded for each row is that item's toString.
            AppTest.runUntil(() -> rows.getAdapter().getCount() > 0);
            StringBuilder text = new StringBuilder();
            for (int r = 0; r < rows.getAdapter().getCount(); r++) {
                text.append(rows.getAdapter().getItem(r)).append(';');
            }
            pages.put(i, page.getClass().getSimpleName() + " " + text);
        }
        // Item 0 lists only the user's own posts, items 1 and 2 are user lists with one and two
        // users, and item 3 opens the message list.
        assertTrue(pages.get(0), pages.get(0).startsWith("MyPostActivity") && pages.get(0).contains("图书馆三楼") && !pages.get(0).contains("答疑"));
        assertEquals("FriendshipUserListActivity 李老师;", pages.get(1));
        assertEquals("FriendshipUserListActivity 王五;赵六;", pages.get(2));
        assertTrue(pages.get(3), pages.get(3).startsWith("SocialMessageActivity") && pages.get(3).contains("赞了你的动态"));
    }

    @Test
    public void campusCircleLoadFailureShowsErrorPage() throws Exception {
        // The previous address is saved and put back in finally, so later requests in the same JVM
        // reach the backend again.
        String server = System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            Activity circle = AppTest.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SocialMainActivity.class));
            final MultiStateView state = circle.findViewById(R.id.common_multi_state_view);
            AppTest.runUntil(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
        } finally {
            System.setProperty(StubServer.SERVER_PROPERTY, server);
        }
    }

    /**
     * Depth-first, pre-order: the view itself, then each child in order; returns the first
     * ListView found or null, and the loop's instanceof test ends at once for a leaf view.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Writes a 40 by 30 ARGB bitmap as JPEG at quality 90 to name.jpg in the cache dir; a later
     * call with the same name overwrites the file.
     */
    static java.io.File photo(String name) throws Exception {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void unreimbursedExpensesListAndDetailDialog() throws Exception {
        android.support.v4.app.FragmentActivity host = AppTest.open(android.support.v4.app.FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views exist as soon as this line
        // returns; android.R.id.content is the activity's root content container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UnExpenseFragmentV2.newInstance("")).commitNow();
        final ListView list = host.findViewById(R.id.common_refresh_lv);
        // One unreimbursed expense row; tapping it must open a dialog whose RecyclerView lists two
        // rows.
        AppTest.runUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.widget.RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_container);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /**
     * Builds the intent a department list would send: the department code and name in the academy
     * extra, the name being what titles the page.
     */
    static Intent academy() {
        AcademyEntity academy = new AcademyEntity();
        academy.setXydm("D1");
        academy.setXymc("计算机学院");
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseCourseActivity.class).putExtra("academy", academy);
    }

    /**
     * PullToRefreshLayout keeps its listener in a private field named listener, read here by
     * reflection.
     */
    static PullToRefreshLayout.OnPullToRefreshListener listener(PullToRefreshLayout layout) throws Exception {
        return (PullToRefreshLayout.OnPullToRefreshListener) field(layout, "listener");
    }

    /**
     * Searches the runtime class and then each superclass for a declared field of that name, so
     * private fields of any ancestor are reached, and the most derived match wins;
     * NoSuchFieldException follows once Object has been searched.
     */
    static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible is needed because the fields read here are private, and get would
                // fail on them otherwise.
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The shown TextView whose text contains the given text, or null. */
    static TextView find(Activity activity, String text) {
        // Starts from the decor view of the activity's own window, so dialogs and popup windows,
        // which have windows of their own, are not searched.
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first shown TextView, Buttons included, whose text contains the
     * query; matching is by substring, so a hidden or non-matching TextView ends only its own
     * branch and its siblings are still searched.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
