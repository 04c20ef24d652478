/*
 * Drives the "my" tab of the main screen and the account, phone-binding, downloads and list-row
 * screens it leads to, under Robolectric against the stub backend held by the AppTest.Backend
 * rule. Shared helpers open the main screen, click the tab and pick an item from the account
 * dialog, returning the intent that was started so the test can open that screen itself. Tests
 * that need a signed-in user call AppTest.login first. Results are checked against StubServer
 * records, the session's current user and the views. AppTest.run and runUntil let posted work and
 * network callbacks finish before each assertion.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.constant.path.FileConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageReportItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.binding.MessageReportItemBindingBase;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.PersonalDetail1Adapter;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.PersonalDetail2Adapter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PersonalDetailItemBean;
import com.pelnevel.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab and the account screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * JUnit applies this rule around every test method, and the tests read the backend's records
     * through StubServer.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /** Opens the main screen by its route and clicks the "my" tab. */
    static Activity myTab() throws Exception {
        // The main screen is started by its route string rather than by a class literal. The waits
        // after opening it and after the click let posted work run before the tab's views are
        // read.
        Activity main = AppTest.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), AppConstants.MAIN_PAGE));
        AppTest.run(300);
        main.findViewById(R.id.layoutMyPage).performClick();
        AppTest.run(200);
        return main;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView, and
     * NullPointerException if the id is not in the current layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the account row of the "my" tab and picks an item of the dialog it shows. */
    static Intent accountItem(Activity main, int which) {
        // For a signed-in user the row shows an AlertDialog list. The tests use item 0 for
        // nickname, 1 for QQ, 2 for WeChat and 3 for email.
        main.findViewById(R.id.layoutDetail).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position is also passed as the item id. getChildAt only returns a row that the list
        // has already laid out, so the index must be a visible item.
        items.performItemClick(items.getChildAt(which), which, which);
        // The started intent is returned unopened, so callers can either open the screen or only
        // inspect its extras.
        return AppTest.nextStarted();
    }

    /**
     * Each click is checked straight after it is made, so each nextStarted call reads the intent
     * from that click. Item 0's intent carries the user's current nickname in the "nickname"
     * extra.
     */
    @Test
    public void myPageShowsUserAndLeadsToItsScreens() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = myTab();
        assertEquals("20230001", text(main, R.id.tvUserName));
        // The department is shown with a leading slash before its name.
        assertEquals("/计算机学院", text(main, R.id.tvUserDepartment));
        main.findViewById(R.id.tvSetting).performClick();
        assertEquals(SettingActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.tvFileManager).performClick();
        assertEquals(FileManagerActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
        assertEquals("张三", accountItem(main, 0).getStringExtra("nickname"));
    }

    @Test
    public void guestSeesTheUnloggedNameAndIsSentToLogin() throws Exception {
        // Without AppTest.login the header shows the unlogged-in name string.
        Activity main = myTab();
        assertEquals(main.getString(R.string.mobile_campus_unlogin_name), text(main, R.id.tvUserName));
        // When no one is signed in, the account row starts the login route instead of showing the
        // dialog.
        main.findViewById(R.id.layoutDetail).performClick();
        assertEquals(AppConstants.ROUTE_LOGIN, AppTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountDetailsAreSavedAtTheServerAndShownBack() throws Exception {
        // Edits the nickname, WeChat id and email in turn, checking the stub server after each
        // save. The nickname is also checked in the reopened dialog and in the IM profile.
        AppTest.login("20230001", "campus123");
        Activity main = myTab();
        Intent open = accountItem(main, 0);
        Activity nick = AppTest.open(open);
        ((EditText) nick.findViewById(R.id.etNickName)).setText("小张");
        nick.findViewById(R.id.tvSubmit).performClick();
        AppTest.runUntil(nick::isFinishing);
        // Hands the main screen a cancelled result for the nickname screen. The next assertion
        // still expects the new nickname in the dialog, so the dialog's refresh does not rely on
        // RESULT_OK.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        main.findViewById(R.id.layoutDetail).performClick();
        // Dialog items are labelled text followed by the value, and item 0 is the nickname.
        assertEquals("昵称：小张", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        assertEquals("小张", StubServer.account("20230001").get("nickname").getAsString());
        // The one-element array lets the anonymous callback store a value that the polling lambda
        // can read.
        final String[] imNick = new String[1];
        AppTest.runUntil(() -> {
            // Each time runUntil evaluates the condition, it sends a new profile query for the IM
            // account, which is the student number prefixed with "im_". It then checks whatever an
            // earlier answer stored.
            com.tencent.imsdk.TIMFriendshipManager.getInstance().getUsersProfile(Arrays.asList("im_20230001"), true,
                    new com.tencent.imsdk.TIMValueCallBack<List<com.tencent.imsdk.TIMUserProfile>>() {
                        // Errors leave the stored nickname unchanged, so polling simply goes on.
                        public void onError(int code, String desc) {
                        }

                        public void onSuccess(List<com.tencent.imsdk.TIMUserProfile> profiles) {
                            // An empty profile list stores null, which never equals the expected
                            // nickname.
                            imNick[0] = profiles.isEmpty() ? null : profiles.get(0).getNickName();
                        }
                    });
            return "小张".equals(imNick[0]);                               // the nickname synced to IM
        });

        Activity wechat = AppTest.open(accountItem(main, 2));
        ((EditText) wechat.findViewById(R.id.etContent)).setText("zhang_san");
        wechat.findViewById(R.id.tvSubmit).performClick();
        AppTest.runUntil(wechat::isFinishing);
        assertEquals("zhang_san", StubServer.account("20230001").get("wechat").getAsString());

        Activity email = AppTest.open(accountItem(main, 3));
        ((EditText) email.findViewById(R.id.edEmail)).setText("zs@example.edu");
        email.findViewById(R.id.tvSubmit).performClick();
        AppTest.runUntil(email::isFinishing);
        // A valid email must close the screen with RESULT_OK and update both the stub server's
        // record and the session's current user.
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertEquals("zs@example.edu", StubServer.account("20230001").get("email").getAsString());
        assertEquals("zs@example.edu", SessionManager.getCurrentUser().getEmail());
    }

    @Test
    public void accountScreensRefuseEmptyOrMalformedInput() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = myTab();
        Activity nick = AppTest.open(accountItem(main, 0));
        ((EditText) nick.findViewById(R.id.etNickName)).setText(" ");
        // A value of only spaces counts as empty, so submit is disabled and no message is shown.
        assertFalse(nick.findViewById(R.id.tvSubmit).isEnabled());
        Activity qq = AppTest.open(accountItem(main, 1));
        ((EditText) qq.findViewById(R.id.etContent)).setText("1234");
        // A four-digit QQ number also keeps submit disabled.
        assertFalse(qq.findViewById(R.id.tvSubmit).isEnabled());
        Activity wechat = AppTest.open(accountItem(main, 2));
        ((EditText) wechat.findViewById(R.id.etContent)).setText("1zhangsan");
        // The WeChat screen accepts the click and answers with a toast when the id starts with a
        // digit.
        wechat.findViewById(R.id.tvSubmit).performClick();
        assertEquals("须以字母开头，请重新输入", ShadowToast.getTextOfLatestToast());
        Activity email = AppTest.open(accountItem(main, 3));
        ((EditText) email.findViewById(R.id.edEmail)).setText("zs@");
        email.findViewById(R.id.tvSubmit).performClick();
        // The email check's toast is read only after this wait.
        AppTest.run(300);
        assertEquals("请输入正确的邮箱地址！", ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
        // The server's email is still empty, which shows the malformed address was never sent.
        assertEquals("", StubServer.account("20230001").get("email").getAsString());
    }

    /**
     * Builds the bind-phone screen's intent. The session user is copied through a Gson JSON round
     * trip, so changing the copy's nickname leaves the session object untouched. The marked
     * nickname lets a test tell whether the screen stored the handed-in user rather than the
     * session one.
     */
    static Intent bindPhone(String phone, boolean justBindPhone) {
        Gson gson = new Gson();
        UserEntity handed = gson.fromJson(gson.toJson(SessionManager.getCurrentUser()), UserEntity.class);
        handed.setNickname("王五(交来的)");
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), MobileCampusBindPhoneActivity.class.getName())
                .putExtra("phone", phone).putExtra("justBindPhone", justBindPhone)
                .putExtra("userInfoJson", gson.toJson(handed));
    }

    /**
     * Fills one character into each child EditText of the code box, in order, then presses next.
     * The code must not be longer than the number of boxes.
     */
    static void typeCode(Activity a, String code) {
        ViewGroup boxes = a.findViewById(R.id.codeInput);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        a.findViewById(R.id.tvNext).performClick();
    }

    @Test
    public void bindPhoneChecksTheCodeThenBindsPhoneAndDeviceForTheHandedUser() throws Exception {
        AppTest.login("20230002", "campus456");
        // Sets the device id the screen reads through Settings.Secure.ANDROID_ID. The later
        // isDeviceBound check uses the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-0002");
        Activity bind = AppTest.open(bindPhone("13900000003", false));
        // The screen asks for the SMS code by itself when opened, with no click. The test waits
        // until the stub has issued a code for this phone.
        AppTest.runUntil(() -> StubServer.lastSmsCode("13900000003") != null);
        typeCode(bind, StubServer.lastSmsCode("13900000003"));
        AppTest.runUntil(bind::isFinishing);
        assertTrue(StubServer.isDeviceBound("20230002", "device-0002"));
        assertEquals("13900000003", StubServer.account("20230002").get("mobileNo").getAsString());
        UserEntity saved = SessionManager.getCurrentUser();
        // The session now holds the handed-in user, as the marked nickname shows, with the bound
        // mobile filled in.
        assertEquals("王五(交来的)", saved.getNickname());
        assertEquals("13900000003", saved.getBindMobile());
    }

    @Test
    public void bindPhoneShowsTheServersMessageForAWrongCodeAndCanOnlySaveThePhone() throws Exception {
        AppTest.login("20230002", "campus456");
        Activity bind = AppTest.open(bindPhone("13900000004", true));
        AppTest.runUntil(() -> StubServer.lastSmsCode("13900000004") != null);
        String code = StubServer.lastSmsCode("13900000004");
        // Picks a code that surely differs from the one issued: "1111" if the stub sent "0000",
        // otherwise "0000".
        typeCode(bind, code.equals("0000") ? "1111" : "0000");
        // The wrong-code message comes from the server's reply, and the screen stays open.
        AppTest.runUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        Activity again = AppTest.open(bindPhone("13900000004", true));
        // A second screen instance requests a new code. The test waits until it differs from the
        // first one, so a stale code is never typed.
        AppTest.runUntil(() -> !code.equals(StubServer.lastSmsCode("13900000004")));
        typeCode(again, StubServer.lastSmsCode("13900000004"));
        AppTest.runUntil(again::isFinishing);
        // With justBindPhone set to true, the screen finishes with RESULT_OK after saving the
        // mobile number at the server.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("13900000004", StubServer.account("20230002").get("mobileNo").getAsString());
    }

    @Test
    public void downloadedFilesNewestFirstOpenSelectAndDelete() throws Exception {
        // Grants camera and storage permissions so the main screen and the file list can proceed
        // without permission prompts blocking them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Downloads live in two folders, PathConfig.downloadPath and FileConfig.DOWNLOAD_DIR, and
        // the list merges both.
        new File(PathConfig.downloadPath).mkdirs();
        new File(FileConfig.DOWNLOAD_DIR).mkdirs();
        // mkdirs above makes sure this path is a directory, so listFiles does not return null
        // here.
        for (File left : new File(FileConfig.DOWNLOAD_DIR).listFiles()) {
            left.delete(); // what the web container tests saved: the folder outlives a test
        }
        File old = new File(FileConfig.DOWNLOAD_DIR, "old.txt");
        File fresh = new File(PathConfig.downloadPath, "new.pdf");
        for (File f : new File[]{old, fresh}) {
            try (FileWriter w = new FileWriter(f)) {
                w.write("x");
            }
        }
        // The two modification times decide the order: the file with the larger timestamp must
        // come first.
        old.setLastModified(1000000000000L);
        fresh.setLastModified(2000000000000L);
        Activity main = myTab();
        main.findViewById(R.id.tvDownload).performClick();
        Activity files = AppTest.open(AppTest.nextStarted());
        RecyclerView list = files.findViewById(R.id.rv_file_list);
        assertEquals("new.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("old.txt", ((TextView) list.getChildAt(1).findViewById(R.id.tv_file_name)).getText().toString());
        // The app's photo folder exists but its contents are not counted, so the list holds
        // exactly the two downloads.
        assertEquals("downloads only, not the app's own photo", 2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent view = AppTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a row opens it with ACTION_VIEW, using the MIME type that matches the .pdf name.
        assertEquals("application/pdf", view.getType());

        // A long click turns on selection mode, and select-all then checks every row, including
        // row 0.
        list.getChildAt(1).performLongClick();
        files.findViewById(R.id.cb_select_all).performClick();
        AppTest.run(100);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.rb_select)).isChecked());
        ArrayList<View> delete = new ArrayList<>();
        // The delete button is found by its visible text, not by an id.
        files.getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        SettingsTest.confirmDialog();
        // Deleting removes files from both folders, empties the adapter and leaves the photo
        // folder in place.
        assertFalse(old.exists() || fresh.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new File(PathConfig.photoPath).exists());
    }

    @Test
    public void personalDetailRowsAndMessageRowShowTheirData() throws Exception {
        // Opens the empty Host activity only to give the adapters a context and a layout inflater.
        Activity host = AppTest.open(MyPageTest.Host.class);
        List<PersonalDetailItemBean> items = Arrays.asList(new PersonalDetailItemBean("学号", "20230001", false),
                new PersonalDetailItemBean("邮箱", "zs@example.edu", true));
        List<PersonalDetailItemBean> clicked = new ArrayList<>();
        PersonalDetail1Adapter one = new PersonalDetail1Adapter(host);
        one.setItems(items);
        // Only the first adapter gets a click listener. Each click adds the clicked bean to the
        // list.
        one.setOnItemClickListener(clicked::add);
        PersonalDetail2Adapter two = new PersonalDetail2Adapter(host);
        two.setItems(items);
        // Both adapters bind position 1, the flagged bean. Its row shows the content and the
        // arrow, and hides the divider line.
        for (RecyclerView.Adapter<?> adapter : Arrays.<RecyclerView.Adapter<?>>asList(one, two)) {
            // The view type 1 and a throwaway FrameLayout parent are enough to create a row
            // outside a RecyclerView.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), 1);
            ((RecyclerView.Adapter) adapter).bindViewHolder(row, 1);
            assertEquals("zs@example.edu", ((TextView) row.itemView.findViewById(R.id.tvContent)).getText().toString());
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ivArrow).getVisibility());
            assertEquals(View.GONE, row.itemView.findViewById(R.id.vLine).getVisibility());
            row.itemView.performClick();
        }
        // Exactly one click is recorded, for the flagged bean, so the second adapter's row click
        // adds nothing.
        assertEquals(Arrays.asList(items.get(1)), clicked);

        // Inflates the message row through data binding. The sent time must be shown as
        // DateUtil.formatTime formats it, once pending bindings have run.
        MessageReportItemBindingBase binding = DataBindingUtil.inflate(host.getLayoutInflater(),
                R.layout.mobile_campus_message_report_item, null, false);
        MessageReportItem item = new MessageReportItem();
        item.setSendTime("2024-05-06 09:00:00");
        binding.setItem(item);
        binding.executePendingBindings();
        assertEquals(DateUtil.formatTime("2024-05-06 09:00:00"), binding.socialMessageTime.getText().toString());
    }

    /**
     * A public static, empty Activity lets Robolectric build it as a plain host.
     */
    public static class Host extends Activity {
    }
}
