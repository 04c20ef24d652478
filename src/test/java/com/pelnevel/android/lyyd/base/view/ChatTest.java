/*
 * Exercises chat, conversations, notifications, the contacts tab, usage upload, the launcher badge
 * and font scale under Robolectric, using the stub backend and an in-process IM whose state
 * carries over between tests. start logs in, grants media permissions, forces an IM logout and
 * opens the main screen, returning once IM reports the student's IM ID as logged in. receive
 * injects a text from the teacher as a one-to-one message. Most tests drive screens by child
 * position and read started intents back through chatInfo, so they depend on the exact order of
 * views inside each layout.
 */
package com.pelnevel.android.lyyd.base.view;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.UserSession;
import com.pelnevel.android.lyyd.base.chat.ImChatLauncher;
import com.pelnevel.android.lyyd.base.messaging.AnalysisReporter;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.base.messaging.FontScale;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.lyyd.contact.adapter.ContactExpandableAdapter;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.helper.ExpandedGroupChecker;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.FontSizeSettingActivity;
import com.pelnevel.stubserver.StubServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, conversations, notifications, the contacts tab, usage statistics, badge and font scale. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * IM IDs are the campus IDs prefixed with "im_": ME is the logged-in student 20230001, and
     * TEACHER is T1001, the ID passed to registAndChat below.
     */
    private static final String ME = "im_20230001";
    private static final String TEACHER = "im_T1001";

    /** Logs in and starts the main screen, which logs in to IM. */
    private static MainActivity start() throws Exception {
        AppTest.login("20230001", "campus123");
        // Camera, microphone and storage are granted up front, so permission checks on the screens
        // opened later pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Logging out first means the wait below proves this test's IM login, not one left behind
        // by an earlier test.
        TIMManager.getInstance().logout(null);                               // the in-process IM outlives a test
        MainActivity main = AppTest.open(MainActivity.class);
        AppTest.runUntil(() -> ME.equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    private static void receive(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // Delivered from TEACHER to ME in a C2C conversation. The short run afterwards lets
        // listeners and screens react before the caller asserts.
        TIMManager.getInstance().deliverMessage(TEACHER, TIMConversationType.C2C, ME, msg, null);
        AppTest.run(200);
    }

    private static ChatInfo chatInfo(Intent intent) {
        return (ChatInfo) intent.getSerializableExtra("chatInfo");
    }

    private static String groupWithTeacher() {
        // A one-element array lets the anonymous callback hand back the ID. It is read right after
        // createGroup returns, so it holds the ID only if onSuccess has already run, and stays
        // null otherwise, including when onError fires.
        final String[] id = new String[1];
        // A private group named 项目组, with TEACHER as its only listed member.
        TIMGroupManager.getInstance().createGroup("Private", Collections.singletonList(TEACHER), "项目组", new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String groupId) {
                id[0] = groupId;
            }
        });
        return id[0];
    }

    private static List<String> messages(ChatLayout chat) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = chat.getMessageLayout();
        // Skips child 0 and takes each later row's second child as its text. For example, one
        // received and one sent message give their two texts in display order.
        for (int i = 1; i < list.getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return texts;
    }

    @Test
    public void imLoginAndGroupChatOpen() throws Exception {
        MainActivity main = start();
        ChatInfo group = new ChatInfo();
        group.setType(TIMConversationType.Group);
        group.setId(groupWithTeacher());
        // Opening a group chat must start a screen whose chatInfo extra keeps the same ID and the
        // Group type.
        new ImChatLauncher().openGroupChat(main, group);
        ChatInfo opened = chatInfo(AppTest.nextStarted());
        assertEquals(group.getId(), opened.getId());
        assertEquals(TIMConversationType.Group, opened.getType());
    }

    @Test
    public void imRefusesAUserSigTheServerDidNotIssue() throws Exception {
        AppTest.login("20230001", "campus123");
        TIMManager.getInstance().logout(null);
        UserSession.setImUserId(ME);
        // A signature the server never issued is stored in the session, so the IM login the main
        // screen attempts must fail and the login user stays empty.
        UserSession.setUserSig("forged");
        AppTest.open(MainActivity.class);
        AppTest.run(1500);
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void registAndChatLogsInToImWhenNeeded() throws Exception {
        MainActivity main = start();
        // Logged out after start, so registAndChat has to log in to IM again by itself before it
        // opens the chat.
        TIMManager.getInstance().logout(null);
        new ImChatLauncher().registAndChat(main, "T1001", "2");
        AppTest.runUntil(() -> ME.equals(TIMManager.getInstance().getLoginUser()));
        ChatInfo chat = chatInfo(AppTest.nextStarted());
        assertEquals(TEACHER, chat.getId());
        // The chat name comes from the server's record for T1001, not from the caller.
        assertEquals("李老师", chat.getChatName());
        new ImChatLauncher().registAndChat(main, "nobody", "2");      // the server knows no such user
        AppTest.runUntil(() -> "没有该用户".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = AppTest.nextStarted();
        // No chat screen may follow the unknown user: either nothing was started, or it was
        // something other than ImActivity.
        assertTrue(next == null || !ImActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void chatShowsSendsAndDeletesMessages() throws Exception {
        start();
        receive("明天开会");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(TEACHER);
        info.setChatName("李老师");
        // The screen is built after the message arrived, so its history starts with that message.
        ActivityController<ImActivity> im = Robolectric.buildActivity(ImActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImActivity.class).putExtra("chatInfo", info)).setup();
        ChatLayout chat = im.get().findViewById(R.id.chat_layout);
        AppTest.run(200);
        assertEquals(Collections.singletonList("明天开会"), messages(chat));
        chat.getInputText().setText("收到");
        ((ViewGroup) chat.getInputText().getParent()).getChildAt(1).performClick();
        AppTest.run(200);
        assertEquals(Arrays.asList("明天开会", "收到"), messages(chat));
        // The sent text must also be the IM conversation's last message, not only a row on screen.
        assertEquals("收到", ((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, TEACHER).getLastMsg().getElement(0)).getText());
        ((ViewGroup) chat.getMessageLayout().getChildAt(1)).getChildAt(1).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();      // 删除
        AppTest.run(200);
        assertEquals(Collections.singletonList("收到"), messages(chat));
        im.pause().stop().destroy();
    }

    @Test
    public void conversationsListOpenDeleteAndGroups() throws Exception {
        MainActivity main = start();
        receive("交作业");
        String groupId = groupWithTeacher();
        Activity screen = AppTest.open(new Intent(main, MyConversationActivity.class));
        ConversationLayout layout = screen.findViewById(R.id.conversation_layout);
        AppTest.run(300);
        // In a conversation row, child 0 holds the texts (the last message at index 1) and child 1
        // holds the unread count (index 1), which reads "1" after one received message.
        ViewGroup row = (ViewGroup) layout.getConversationList().getChildAt(0);
        ViewGroup texts = (ViewGroup) row.getChildAt(0);
        assertEquals("交作业", ((TextView) texts.getChildAt(1)).getText().toString());
        assertEquals("1", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getText().toString());
        row.performClick();
        assertEquals(TEACHER, chatInfo(AppTest.nextStarted()).getId());
        row.performLongClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        // Deleting the only conversation must empty both the on-screen list and the IM's own
        // conversation list.
        menu.performItemClick(menu.getChildAt(0), 0, 0);                   // 删除会话
        AppTest.run(300);
        assertEquals(0, layout.getConversationList().getChildCount());
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        // The title bar's right group opens the group list. Its last entry is the group created
        // above, and clicking it opens that group's chat.
        layout.getTitleBar().getRightGroup().performClick();
        Activity groups = AppTest.open(AppTest.nextStarted());
        AppTest.run(300);
        ViewGroup list = (ViewGroup) ((ViewGroup) groups.findViewById(R.id.group_list)).getChildAt(0);
        TextView newest = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("项目组", newest.getText().toString());
        newest.performClick();
        assertEquals(groupId, chatInfo(AppTest.nextStarted()).getId());
    }

    @Test
    public void messageOutsideTheChatPostsNotificationAndUnreadIsReported() throws Exception {
        MainActivity main = start();
        new ImChatLauncher().registAndChat(main, "T1001", "2");              // the server registers the teacher with IM
        // Waiting on nextStarted also takes the chat intent, so it does not leak into the later
        // checks.
        AppTest.runUntil(() -> AppTest.nextStarted() != null);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // No chat screen is open, so the message becomes a notification titled with the sender's
        // name and carrying the text. Its content intent opens the chat with TEACHER.
        receive("请回电话");
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("李老师", shadowOf(n).getContentTitle());
        assertEquals("请回电话", shadowOf(n).getContentText());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TEACHER, chatInfo(open).getId());
        // Cleared so that the checks below count only new notifications.
        manager.cancelAll();
        ChatInfo group = new ChatInfo();
        group.setType(TIMConversationType.Group);
        group.setId(groupWithTeacher());
        ActivityController<ImActivity> im = Robolectric.buildActivity(ImActivity.class,
                new Intent(main, ImActivity.class).putExtra("chatInfo", group)).setup();
        // With a chat screen resumed, IM is in the foreground, and a teacher message posts nothing
        // even though the open chat is a group.
        assertFalse(TIMManager.getInstance().isBackground());
        receive("在吗");                                                       // a chat screen is in front
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        im.pause();
        assertTrue(TIMManager.getInstance().isBackground());
        // Pausing moves IM to the background. The C2C unread count it reports is 2, for the two
        // teacher messages received so far.
        assertEquals(2, TIMManager.getInstance().getBackgroundParam().getC2cUnread());
        receive("在吗?");
        // Once in the background, the next message posts exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        im.stop().destroy();
        ((com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication) RuntimeEnvironment.getApplication()).logout(main, "", false);
        AppTest.run(300);
        // Logging out of the app must also log out of IM, so the login user is empty again.
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void contactsTabExpandsMessagesAndCalls() throws Exception {
        MainActivity main = start();
        main.findViewById(com.pelnevel.android.report.mobile_campus.R.id.layoutContact).performClick();
        AppTest.runUntil(() -> main.findViewById(com.pelnevel.android.lyyd.contact.R.id.elv_contact) != null);
        final ExpandableListView list = main.findViewById(com.pelnevel.android.lyyd.contact.R.id.elv_contact);
        // The contacts tab shows six rows once loaded, and the group at position 2 is then
        // expanded.
        AppTest.runUntil(() -> list.getChildCount() == 6);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));   // 常用联系人
        AppTest.run(300);
        assertTrue(list.isGroupExpanded(2));
        // The expanded state is stored, so a fresh ExpandedGroupChecker reports it.
        assertTrue(new ExpandedGroupChecker().isExpanded("常用联系人"));
        // After the expansion, row 3 is the first person in that group.
        ViewGroup person = (ViewGroup) list.getChildAt(3);
        person.findViewById(com.pelnevel.android.lyyd.contact.R.id.imgPhone).performClick();
        // The phone icon starts a dial intent for that person's number.
        assertEquals("tel:13800000002", AppTest.nextStarted().getDataString());
        person.findViewById(com.pelnevel.android.lyyd.contact.R.id.imgMsg).performClick();
        // The message icon needs a server round trip before the chat starts, hence the wait for a
        // started activity.
        AppTest.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(TEACHER, chatInfo(AppTest.nextStarted()).getId());
    }

    /** Groups appended after the first ones are expanded at their own positions. */
    @Test
    public void appendedGroupsExpandWhereTheyStand() throws Exception {
        start();
        // 我的老师 is marked expanded beforehand. It is then appended after two groups, so it stands
        // at index 2. Requesting the views for indices 0 to 2 must expand index 2 and leave index
        // 0 collapsed.
        new ExpandedGroupChecker().setExpanded("我的老师", true);
        ContactExpandableAdapter adapter = new ContactExpandableAdapter();
        ExpandableListView list = new ExpandableListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        adapter.setGroups(new ArrayList<>(Arrays.asList(group("黄页", "yellowPage"), group("班级通讯录", "classAddressBook"))));
        InitData teachers = group("我的老师", "myTeacher");
        // The group is given one child entry.
        teachers.myTeacher.add(new InitData.TopContactListBean());
        adapter.appendGroups(new ArrayList<>(Collections.singletonList(teachers)));
        for (int i = 0; i < 3; i++) {
            adapter.getGroupView(i, false, null, list);
        }
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));
    }

    private static InitData group(String name, String type) {
        InitData group = new InitData();
        group.name = name;
        group.type = type;
        return group;
    }

    @Test
    public void usageIsKeptAndUploadedOnANewDay() throws Exception {
        start();
        StatReporterImpl.instance.recordPageView("NEWS", "");
        StatReporterImpl.instance.recordEvent("NEWS", "open");
        // Both records are kept in Hawk under analysis_key as one string that contains the page
        // name.
        assertTrue(((String) Hawk.get("analysis_key")).contains("NEWS"));
        AnalysisReporter.uploadIfNewDay();                                     // same day: kept
        AppTest.run(300);
        assertEquals(0, StubServer.collection("statistics").size());
        // Rewrites lastTime in the stored JSON to 40 days back (40 × 86400000 ms), so the next
        // call sees a different day. The upload then clears the key to "" and leaves one record in
        // the stub's statistics collection, whose data contains NEWS.
        Hawk.put("analysis_key", ((String) Hawk.get("analysis_key")).replaceFirst("\"lastTime\":\\d+", "\"lastTime\":" + (System.currentTimeMillis() - 40 * 86400000L)));
        AnalysisReporter.uploadIfNewDay();
        AppTest.runUntil(() -> "".equals(Hawk.get("analysis_key")));
        JsonArray uploaded = StubServer.collection("statistics");
        assertEquals(1, uploaded.size());
        assertTrue(uploaded.get(0).getAsJsonObject().get("data").getAsString().contains("NEWS"));
    }

    @Test
    public void badgeIsStoredAndShownOnHuaweiLaunchers() throws Exception {
        // Registers the test provider under the launcher's authority. Before the manufacturer is
        // set, setBadge stores 2 but never calls the provider, so last stays null.
        Launcher launcher = Robolectric.setupContentProvider(Launcher.class, "com.huawei.android.launcher.settings");
        BadgeUtil.setBadge(RuntimeEnvironment.getApplication(), 2);
        assertEquals(2, BadgeUtil.getBadge());
        assertNull(launcher.last);
        ShadowBuild.setManufacturer("HUAWEI");
        BadgeUtil.increaseBadge(RuntimeEnvironment.getApplication());
        assertEquals(3, BadgeUtil.getBadge());
        // On HUAWEI, an increase from 2 stores 3 and passes the same number in the provider's
        // change_badge extras.
        assertEquals(3, launcher.last.getInt("badgenumber"));
        BadgeUtil.setBadge(RuntimeEnvironment.getApplication(), 0);
        BadgeUtil.decreaseBadge(RuntimeEnvironment.getApplication());
        // Decreasing from 0 leaves the stored badge at 0 rather than -1.
        assertEquals(0, BadgeUtil.getBadge());
    }

    @Test
    public void fontScaleIndexIsKept() {
        // Needs no login: opening the settings screen and moving its seek bar is enough.
        FontSizeSettingActivity screen = AppTest.open(FontSizeSettingActivity.class);
        ((SeekBar) screen.findViewById(com.pelnevel.android.report.mobile_campus.R.id.sbFontSize)).setProgress(2);
        // Seek bar position 2 is stored as scale index 3, which reads back as a scale of 1.25.
        assertEquals(3, FontScale.getScaleIndex());
        assertEquals(1.25f, FontScale.getCurrentScale(), 0.001f);
    }

    /** The launcher's badge provider, as Huawei's launcher serves it. */
    public static class Launcher extends ContentProvider {
        /**
         * Holds the extras of the most recent change_badge call; the other overrides return null
         * or 0, and the badge test reads only this field.
         */
        Bundle last;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any other method name keeps the previous value.
            last = "change_badge".equals(method) ? extras : last;
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so Robolectric can register it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
