/*
 * Robolectric tests of three things: the X5 web container opened from the apps tab, the home
 * screen's scrolling web module, and a separate test-page activity. openApp reuses AppsTabTest to
 * open the tab, tap a named row and open the intent that starts. web() unwraps the X5 view to the
 * platform WebView, so that Robolectric's ShadowWebView can report loads, headers, bridges,
 * history and listeners. Tests call methods on the ybgLightApp X5LocateJsInteration bridge, or on
 * the shadow's clients, directly. They then check the javascript: URL loaded back, intents
 * started, files written and view state. find() searches the view tree for the home module, and
 * chooseFiles() drives the file chooser.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.constant.path.FileConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.helper.LocationHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsScrollWebView;
import com.pelnevel.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container (X5LightActivity) opened from the apps tab, the home web module, and the test web page. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * The page is opened through a real tap, so it gets the extras the apps tab puts on its
     * intent; 300 ms is allowed for loading.
     */
    private static Activity openApp(String name) throws Exception {
        Activity main = AppsTabTest.openAppsTab();
        AppsTabTest.row(main, name).performClick();
        Activity page = AppTest.open(AppTest.nextStarted());
        AppTest.run(300);
        return page;
    }

    private static android.webkit.WebView web(Activity page) {
        // getView() of the X5 view gives the platform WebView, which is what the shadow calls work
        // on.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.x5_webView)).getView();
    }

    @Test
    public void h5AppLoadsWithHeadersAndBridges() throws Exception {
        Activity page = openApp("报修");
        ShadowWebView web = shadowOf(web(page));
        // The toolbar shows the app's name, and the stub repair URL is loaded.
        assertEquals("报修", ((TextView) page.findViewById(R.id.toolBar_title)).getText().toString());
        assertEquals(StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/repair", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // The request carries a non-empty Access-Token, and a Unique-Code equal to
        // SessionManager's code.
        assertFalse(headers.get("Access-Token").isEmpty());
        assertEquals(SessionManager.getOnlyCode(), headers.get("Unique-Code"));
        // This check keeps the equality above from passing with two empty strings.
        assertFalse(SessionManager.getOnlyCode().isEmpty());
        assertNotNull(web.getJavascriptInterface("ybginterface"));
        assertNotNull(web.getJavascriptInterface("ybgCache"));
        assertNotNull(web.getJavascriptInterface("downloadFile"));
        // a secure page takes no script over plain http
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web(page).getSettings().getMixedContentMode());

        // getSchoolName answers by loading a schoolNameCallback URL with the school name.
        X5LocateJsInteration bridge = (X5LocateJsInteration) web.getJavascriptInterface("ybgLightApp");
        bridge.getSchoolName();
        AppTest.run(100);
        assertEquals("javascript:schoolNameCallback('" + SchoolEntityUtils.getSchoolEntity().getSchoolName() + "')", web.getLastLoadedUrl());
        // closeWindow finishes the page.
        bridge.closeWindow();
        assertTrue(page.isFinishing());
    }

    @Test
    public void listedAppClearsCookies() throws Exception {
        // The cookie survives opening "报修" but is gone after "请假", so clearing depends on which
        // app is opened.
        CookieManager.getInstance().setCookie(StubServer.baseUrl(), "sid=1");
        openApp("报修");
        assertNotNull(CookieManager.getInstance().getCookie(StubServer.baseUrl()));
        openApp("请假");
        assertNull(CookieManager.getInstance().getCookie(StubServer.baseUrl()));
    }

    @Test
    public void downloadIsSavedAndOpened() throws Exception {
        Activity page = openApp("报修");
        // Permissions are granted after opening, and the queue is drained, so that the only intent
        // left is the one the download starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        while (AppTest.nextStarted() != null) {
            // what the page asked for when it opened
        }
        shadowOf(web(page)).getDownloadListener().onDownloadStart(StubServer.baseUrl() + "/upload/doc/guide.png", "", "", "image/png", 0);
        // The file is saved in DOWNLOAD_DIR under the URL's last path segment.
        final File file = new File(FileConfig.DOWNLOAD_DIR, "guide.png");
        AppTest.runUntil(() -> file.exists());
        AppTest.run(300);
        Intent open = AppTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Exactly one ACTION_VIEW intent follows the download.
        assertNull("the file is opened once", AppTest.nextStarted());
    }

    @Test
    public void failedDownloadShowsMessage() throws Exception {
        Activity page = openApp("报修");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Resetting the toast lets the wait below tell a new toast from an old one.
        ShadowToast.reset();
        shadowOf(web(page)).getDownloadListener().onDownloadStart(StubServer.baseUrl() + "/upload/doc/missing.pdf", "", "", "application/pdf", 0);
        AppTest.runUntil(() -> ShadowToast.getLatestToast() != null);
        // A missing file leaves nothing on disk.
        assertFalse(new File(FileConfig.DOWNLOAD_DIR, "missing.pdf").exists());
    }

    @Test
    public void testPageLoadsWithJqueryFromAssets() throws Exception {
        // This is the other package's MainActivity; it loads /mobileapi/html/test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.pelnevel.android.lyyd.report.MainActivity.class);
        Activity page = AppTest.open(intent);
        android.webkit.WebView web = page.findViewById(com.pelnevel.android.lyyd.report.mobile.dlhl.R.id.wv1);
        assertEquals(StubServer.baseUrl() + "/mobileapi/html/test", shadowOf(web).getLastLoadedUrl());
        // The jQuery CDN request is intercepted and answered from the asset index.js. The "\A"
        // delimiter makes each Scanner read its whole stream as one token.
        WebResourceResponse js = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://cdn.bootcss.com/jquery/1.11.2/jquery.min.js");
        InputStream expected = page.getAssets().open("index.js");
        assertEquals(new Scanner(expected).useDelimiter("\\A").next(), new Scanner(js.getData()).useDelimiter("\\A").next());
    }

    /** The first view under v that passes the test, or null. */
    static View find(View v, Predicate<View> test) {
        // Pre-order: the view itself is tested before its children.
        if (test.test(v)) {
            return v;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view skips the loop and
        // returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w480dp-h3000dp")
    public void homeWebModuleGoesBackOrReloadsAndDownloadsWithThePageCookie() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = AppTest.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), AppConstants.MAIN));
        // 2000 ms for the home screen to load, then the permission and other start intents are
        // drained.
        AppTest.run(2000);
        while (AppTest.nextStarted() != null) {
            // what the start asked for
        }
        View root = main.getWindow().getDecorView();
        // The home module's web view is located by its type, and its loaded URL must be the tour
        // page.
        android.webkit.WebView web = (android.webkit.WebView) find(root, v -> v instanceof MainNewsScrollWebView);
        String page = StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/tour";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // contentEquals is used because getText returns a CharSequence.
        View back = find(root, v -> v instanceof TextView && "返回".contentEquals(((TextView) v).getText()));
        // With no history, "返回" reloads (once). With two entries it goes back (once).
        back.performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        String file = StubServer.baseUrl() + "/mobileapi_ydxy/attachment/map.png";
        // Without storage permission, the download only asks for WRITE_EXTERNAL_STORAGE.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        // the system asks; refused, nothing is fetched
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Even with permission, a download without the page's cookie ends in a toast and saves no
        // file.
        ShadowToast.reset();
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        AppTest.runUntil(() -> ShadowToast.getLatestToast() != null);
        final File saved = new File(FileConfig.DOWNLOAD_DIR, "map.png");
        assertFalse(saved.exists());
        // Once the page URL has a JSESSIONID cookie, the same download saves the file and opens it
        // with ACTION_VIEW.
        CookieManager.getInstance().setCookie(page, "JSESSIONID=tour1");
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        AppTest.runUntil(saved::exists);
        AppTest.run(300);
        assertEquals(Intent.ACTION_VIEW, AppTest.nextStarted().getAction());
        // the same file again: the saved one opens at once, nothing is fetched
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        Intent again = AppTest.nextStarted();
        assertNotNull("the saved file opens at once", again);
        assertEquals(Intent.ACTION_VIEW, again.getAction());
    }

    /** The page asks for files with these accept types; what it gets back lands in got. */
    private static void chooseFiles(Activity page, List<Uri[]> got, String accept) {
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.x5_webView);
        // The chooser's results go straight into got. Only getAcceptTypes is overridden, and it
        // returns the single accept string.
        x5.getWebChromeClient().onShowFileChooser(x5, got::add, new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams() {
            public String[] getAcceptTypes() { return new String[]{accept}; }
        });
    }

    @Test
    public void fileInputsAndPicturesComeBackToThePage() throws Exception {
        Activity page = openApp("报修");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<Uri[]> got = new ArrayList<>();
        // camera through the chooser dialog: the picture the camera wrote
        chooseFiles(page, got, "image/*,systemimageviewer");
        ShadowDialog.getLatestDialog().findViewById(R.id.appcore_chooser_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test creates the photo itself, at DCIM/browser-photo plus the last segment of the
        // EXTRA_OUTPUT Uri, before returning RESULT_OK with no data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "browser-photo/" + output.getLastPathSegment());
        assertTrue(photo.createNewFile());
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The page receives a file Uri for that photo.
        assertEquals(Uri.fromFile(photo), got.get(0)[0]);
        // album through the dialog, then cancel
        chooseFiles(page, got, "systemimageviewer");
        ShadowDialog.getLatestDialog().findViewById(R.id.appcore_chooser_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        // The album returns paths under SELECTED_PHOTOS, and the first path comes back to the page
        // as a file Uri.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertEquals(Uri.fromFile(photo), got.get(1)[0]);
        chooseFiles(page, got, "systemimageviewer");
        ShadowDialog.getLatestDialog().findViewById(R.id.appcore_chooser_cancel).performClick();
        // Cancel hands back an empty array, not null.
        assertEquals(0, got.get(2).length);
        // other inputs go to a picker
        chooseFiles(page, got, "application/pdf");
        // A pdf accept type skips the dialog and opens a picker, and the picked content Uri is
        // passed through unchanged.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/a.pdf")));
        assertEquals("content://docs/a.pdf", got.get(3)[0].toString());

        // the bridge's picture picker: the picked picture is handed to the page
        ((X5LocateJsInteration) shadowOf(web(page)).getJavascriptInterface("ybgLightApp")).selectPicture();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppTest.run(100);
        // the first commit leaves the call's argument as a blank literal, so only the function is named
        assertEquals("javascript:getLocalImage", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void loadErrorRetriesOnceThenShowsTheErrorPage() throws Exception {
        Activity page = openApp("报修");
        // The error arrives through the WebViewClient for the page's own URL.
        MultiStateView state = page.findViewById(R.id.apppage_light_app_state);
        String url = StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/repair";
        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), WebViewClient.ERROR_CONNECT, "", url);
        assertEquals(MultiStateView.ViewState.ERROR, state.getViewState());
        AppTest.run(300);
        // After 300 ms, the first error has been retried and the content shows again.
        assertEquals(MultiStateView.ViewState.CONTENT, state.getViewState());
        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), WebViewClient.ERROR_CONNECT, "", url);
        AppTest.run(300);
        // The second error stays on the error page, so only one retry is made.
        assertEquals(MultiStateView.ViewState.ERROR, state.getViewState());
    }

    @Test
    public void closeShareAndHideBackButtons() throws Exception {
        Activity page = openApp("报修");
        // On a listed app this toolbar button closes the page.
        page.findViewById(R.id.toolBar_image_but).performClick();
        assertTrue(page.isFinishing());

        // a page opened by its address (no app id) has a share button in that place
        String url = StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/openday";
        AppJumpUtil.openUrl(page, "校园开放日", url);
        Activity shared = AppTest.open(AppTest.nextStarted());
        shared.findViewById(R.id.toolBar_image_but).performClick();
        // On a page opened by openUrl, the same button starts a chooser whose EXTRA_TEXT contains
        // the URL.
        Intent chooser = AppTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(url));

        // a forced page: no back, no close
        AppJumpUtil.openWebPageWithButton(shared, "", url, true);
        Activity forced = AppTest.open(AppTest.nextStarted());
        assertNull(((Toolbar) forced.findViewById(R.id.toolBar)).getNavigationIcon());
        assertEquals(View.GONE, forced.findViewById(R.id.toolBar_image_but).getVisibility());
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
    }

    @Test
    public void locationBridgeSendsTheDevicePositionToThePage() throws Exception {
        // the location device: a plain stand-in that reports one fix
        LocationHelper.setSdkFactory((context, type) -> new ILBSSdkFactory.LBSSdk() {
            public void start(LocationCallback listener) {
                listener.onLocation(new LocationEntity(30.25, 120.15, "示范大学"));
            }

            public void stop() {
            }
        });
        Activity page = openApp("报修");
        // Location permission is granted after the page opens and before the bridge call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((X5LocateJsInteration) shadowOf(web(page)).getJavascriptInterface("ybgLightApp")).clickOnAndroid();
        AppTest.run(100);
        // Coordinates are written with six decimals (30.25 becomes '30.250000'). startsWith is
        // used because more arguments follow.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("javascript:funFromjs('示范大学','30.250000','120.150000',"));
    }

    @Test
    public void namesTimesWifiBrowserAndSignInBridges() throws Exception {
        Activity page = openApp("报修");
        ShadowWebView web = shadowOf(web(page));
        X5LocateJsInteration bridge = (X5LocateJsInteration) web.getJavascriptInterface("ybgLightApp");
        SchoolEntity school = SchoolEntityUtils.getSchoolEntity();
        // getAppName answers with the school entity's app name.
        bridge.getAppName();
        AppTest.run(100);
        assertEquals("javascript:appNameCallback('" + school.getAppName() + "')", web.getLastLoadedUrl());
        // The times set on the school entity are echoed back by their own callbacks.
        school.setUpdateTime("2024-09-01");
        school.setValidTime("2025-08-31");
        bridge.getUpdateTime();
        AppTest.run(100);
        assertEquals("javascript:updateTimeCallback('2024-09-01')", web.getLastLoadedUrl());
        bridge.getValidTime();
        AppTest.run(100);
        assertEquals("javascript:validTimeCallback('2025-08-31')", web.getLastLoadedUrl());

        // Wi-Fi: on a mobile network the page gets nothing; on Wi-Fi its name and BSSID
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        // With no Wi-Fi network active, the callback gets an empty string.
        bridge.getWifiInfo();
        AppTest.run(100);
        assertEquals("javascript:returnWifiInfo('')", web.getLastLoadedUrl());
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network and WifiInfo are set, so the callback gets JSON with the ssid
        // and bssid.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("campus");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) page.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        bridge.getWifiInfo();
        AppTest.run(100);
        assertEquals("javascript:returnWifiInfo('{\"ssid\":\"campus\",\"bssid\":\"00:11:22:33:44:55\"}')", web.getLastLoadedUrl());

        // openBrowser starts ACTION_VIEW with the given URL as its data.
        bridge.openBrowser("http://example.edu/a");
        Intent browse = AppTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://example.edu/a", browse.getDataString());
        // signInSuccess finishes the page.
        bridge.signInSuccess();
        AppTest.run(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void recordingVideoFullScreenAndProgress() throws Exception {
        Activity page = openApp("报修");
        ShadowWebView web = shadowOf(web(page));
        X5LocateJsInteration bridge = (X5LocateJsInteration) web.getJavascriptInterface("ybgLightApp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge.record();
        // record() starts the system sound recorder.
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, AppTest.nextStarted().getAction());
        // recording: the microphone (Robolectric's MediaRecorder) writes nothing, so the test puts the sound in the file
        bridge.recordStart();
        // recordStart has created exactly one file in AUDIO_DIR.
        File[] audio = new File(PathConfig.AUDIO_DIR).listFiles();
        assertEquals(1, audio.length);
        // The bytes 1, 2, 3 encode in Base64 as "AQID", which appears in the data URI below.
        Files.write(audio[0].toPath(), new byte[]{1, 2, 3});
        bridge.recordEnd();
        AppTest.run(100);
        assertEquals("javascript:getLocalFileData('{\"fileName\":\"" + audio[0].getName() + "\",\"fileData\":\"data:audio/mp4;base64,AQID\"}')", web.getLastLoadedUrl());

        bridge.selectVideo();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Arrays.asList("audio/*", "video/*"), Arrays.asList(pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio[0])));
        AppTest.run(100);
        // as with pictures, the blank literal leaves the call's argument out
        assertEquals("javascript:getLocalMedia", web.getLastLoadedUrl());

        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.x5_webView);
        ProgressBar bar = page.findViewById(R.id.progressBar);
        // At 30 the bar shows with progress 30; at 100 it hides.
        x5.getWebChromeClient().onProgressChanged(x5, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(30, bar.getProgress());
        x5.getWebChromeClient().onProgressChanged(x5, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // The holder is the X5 view's parent when the custom view is shown.
        ViewGroup holder = (ViewGroup) x5.getParent();
        View video = new View(page);
        List<String> hidden = new ArrayList<>();
        // Showing the custom view puts it into the holder in place of the X5 view and turns the
        // page landscape.
        x5.getWebChromeClient().onShowCustomView(video, () -> hidden.add("hidden"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals(holder, video.getParent());
        assertNull(x5.getParent());
        // Hiding it restores the X5 view, sets portrait and calls the callback exactly once.
        x5.getWebChromeClient().onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertNull(video.getParent());
        assertEquals(holder, x5.getParent());
        assertEquals(1, hidden.size());
    }
}
