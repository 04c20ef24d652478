/*
 * Runs one web-based campus app inside an SDK WebView and connects it to native features.
 * shouldInterceptIntent stores the app record and flags from the launching intent. initViews then
 * sets up the WebView, registers the JavaScript bridge objects and both clients, and calls
 * loadPage, which chooses the URL together with token headers or cookies. Native results go back
 * to the page by loading javascript: URLs that call named page functions. File chooser requests
 * from the page are answered in onActivityResult, keyed by request code and the pending callback
 * fields. finish clears cookies for the apps listed in clean_yyids.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.messaging.SpecialTodoChecker;
import com.pelnevel.android.lyyd.oa.service.file.FileUploader;
import com.pelnevel.android.lyyd.report.baseapp.core.constant.path.FileConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.core.util.token.TokenUtil;
import com.pelnevel.android.lyyd.report.baseapp.dialog.ChooserDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.IntentInterceptor;
import com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.helper.LocationHelper;
import com.pelnevel.android.lyyd.report.baseapp.component.media.photo.PhotoPicker;
import com.pelnevel.android.lyyd.report.baseapp.function.net.url.base.UrlProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.NetConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5AIJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CacheJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download.WebFileDownloader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.JsRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileOpenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileNameUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.HandlerUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.SmsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.pick.PickCallbacks;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.pick.PickHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.share.ShareHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.api.location.LocationApi;
import com.pelnevel.android.report.mobile_campus.module.app.entity.WifiInfoBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.DownloadFileJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.X5CampusJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements IntentInterceptor so that shouldInterceptIntent can read the launch extras.
 * initViews, configZoom, setupToolbar and onBackPressed call appInfo getters without a null check,
 * so appInfo must be filled before any of them runs.
 */
public class X5LightActivity extends BaseActivityEx implements IntentInterceptor {

    /**
     * Camera-or-album picker shown when the page's accept types ask for the image viewer. Its
     * camera option reports on request code 2 and its album option on 59733, and both are answered
     * through filePathCallback.
     */
    ChooserDialog chooserDialog;

    private ToolbarHelper titleBar;

    private WebView webView;

    private X5CampusJsInteraction campusJs;

    private X5AIJsInteraction aiJs;

    /**
     * Request codes for the selectPicture, selectVideo and selectFile bridge calls.
     * onActivityResult matches them, and sendFileToWeb reads them again through pendingRequestCode
     * to choose which page function receives the file.
     */
    public int imageRequestCode = 0x3E9;
    public int videoRequestCode = 0x3EA;
    public int fileRequestCode = 0x3EB;
    /**
     * Set to the request code of the latest pick result just before PickHelper resolves the Uri,
     * so the later completion in sendFileToWeb knows which kind of file arrived. It stays -1 until
     * a pick returns.
     */
    int pendingRequestCode = -1;

    /**
     * App record from the launching intent. Its YYID, URL, LX, YYMC and OPENAPPLICATION values
     * decide the load path, headers, zoom, toolbar buttons, back behaviour and cookie clearing.
     */
    private YDAPPInfo.DATABean appInfo;

    private TextView titleView;

    /**
     * When true, loadPage attaches per-app cookies or headers to the app's own URL. When false, it
     * loads the BASE URL followed by the app id, with the token headers.
     */
    private boolean useCookieHeaders = false;

    private ProgressBar progressBar;

    /**
     * When true, setupToolbar hides the close icon and the navigation icon, and onBackPressed
     * ignores the back key entirely.
     */
    private boolean hideBack = false;

    /**
     * shouldInterceptIntent overwrites this, and an absent extra gives false. When true, loadPage
     * loads the raw app URL with no token, network check or state view.
     */
    private boolean loadOnly = true;

    private MultiStateView stateView;

    private String appTitle;
    /**
     * Fallback toolbar title used by setupToolbar only when the app record has no non-empty name.
     */
    private String navigationTitle = "";

    ImageView closeIcon;

    FileUploader fileUploader;

    /**
     * Path the camera intent is asked to write its photo to. onActivityResult reads it for request
     * codes 1 and 2 when the result carries no intent.
     */
    private String cameraFilePath = null;
    /**
     * Pending chooser callbacks. uploadCallback serves the single-Uri openFileChooser path on
     * request code 1. filePathCallback serves onShowFileChooser, the chooser dialog and the photo
     * picker. Each is set to null after it is answered.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Read by onBackPressed. When true, back finishes the activity without walking WebView
     * history.
     */
    private boolean finishOnBack = false;

    PickHelper pickHelper;

    private UrlProvider urlProvider = new UrlProvider();

    /**
     * Every finished page URL is appended in onPageFinished. onBackPressed looks only at the last
     * entry, and only for the freeClassroom app.
     */
    private List<String> pageHistory = new ArrayList<>();

    /**
     * Output path for the cropper started from request code 59730. Request code 59732 reads the
     * cropped image from the same path.
     */
    private String cropImagePath = PathConfig.CROP_PATH;

    private WebFileDownloader fileService;

    /**
     * Last coordinates read from the system provider. They persist between clickOnAndroidSystem
     * calls, so a null last known location reuses the previous values. A value of exactly 0.0 in
     * either one is treated as no fix.
     */
    double longitude;
    double latitude;
    LocationManager locationManager;
    LocationListener locationListener;

    LocationApi locationApi = new LocationApi();

    /**
     * Non-null only while a recording is running. startRecording does nothing while it is set, and
     * stopRecording releases it and sets it back to null.
     */
    private MediaRecorder recorder = null;
    private String audioFileName = "";

    /**
     * Blocks uploadFile from starting again until the attachment download's onFinish clears it.
     */
    boolean uploading;

    /**
     * Reused for every upload: it is cleared and refilled with a single entry just before the
     * upload call.
     */
    ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();

    /**
     * Decides how the app page loads. With loadOnly, the raw URL loads at once. Otherwise the VPN
     * is refreshed and a missing network shows the network error view and stops. Next a token is
     * made from the buildAuthHeaders JSON and the session AES key; the unifyTodo app passes an
     * empty string instead of the key. The token and unique code go into a header map, and
     * useCookieHeaders picks between per-app cookie/header loading and the base URL plus app id.
     * onReceivedError and checkNetworkAndToast call this again to retry.
     */
    private void loadPage() {
        if (loadOnly) {
            webView.loadUrl(appInfo.getURL());
        } else {
            // refresh is called only when a VPN instance already exists; hasInstance keeps this
            // path from creating one.
            if (VpnProvider.hasInstance()) {
                VpnProvider.getInstance().refresh();
            }
            if (!NetworkUtil.isNetworkAvailable(BaselibarayApplication.application)) {
                showDefaultErrorView(stateView, CampusPage.ERROR_NETWORK);
                return;
            }
            showDefaultContentView(stateView);
            String token = null;
            String accessKey = SessionManager.getRandomBase64AESKey(null, false);
            // The header map is built only when the session key differs from the literal compared
            // here. Otherwise the empty state view is shown and no page loads.
            if (!"".equals(accessKey)) {
                Map<String, String> header = new HashMap<>();

                try {
                    if (appInfo != null && !TextUtils.isEmpty(appInfo.getYYID()) && "unifyTodo".equals(appInfo.getYYID())) {
                        token = TokenUtil.generateToken(buildAuthHeaders().get("Access-Token"), "");
                    } else {
                        token = TokenUtil.generateToken(buildAuthHeaders().get("Access-Token"), accessKey);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                header.put("Access-Token", token);
                header.put("Unique-Code", SessionManager.getOnlyCode());
                // Both values are masked in the log. The token shows as *** only when it is
                // non-empty, and the unique code always shows as ***.
                AppLogger.info( "", "Access-Token = " + (TextUtils.isEmpty(token) ? "" : "***") + "\nUnique-Code = ***");
                if (useCookieHeaders) {
                    if (appInfo != null) {
                        // YiClassroom gets no cookies from setWebCookies; only the wipe guarded by
                        // isCookieClearEnabled applies to it. Every other app has its access token
                        // and unique code written as cookies for its URL before the load.
                        if ("YiClassroom".equals(appInfo.getYYID())) {
                            if (isCookieClearEnabled()) {
                                android.webkit.CookieSyncManager.createInstance(context);
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.removeAllCookie();
                                webView.clearCache(true);
                                WebStorage.getInstance().deleteAllData();
                            }
                        } else {
                            setWebCookies(appInfo.getURL());
                        }

                        LogUtil.d(getClass(), "轻应用请求的地址：" + appInfo.getURL());
                        // leavingSchool and leavingTask load without the header map, so they get
                        // only the cookies set above. unifyTodo also sends an empty userAuthType
                        // header. Every other app sends the token headers.
                        if ("leavingSchool".equals(appInfo.getYYID()) || "leavingTask".equals(appInfo.getYYID())) {
                            webView.loadUrl(appInfo.getURL());
                        } else {
                            if ("unifyTodo".equals(appInfo.getYYID())) {
                                header.put("userAuthType", "");
                                webView.loadUrl(appInfo.getURL(), header);
                            } else {
                                String loadUrl = appInfo.getURL();
                                // For LX 6, the stored URL is appended to
                                // NetConstant.getBaseUrl(): base B with URL /p/index loads
                                // B/p/index. Other types load the URL as stored.
                                if ("6".equals(appInfo.getLX())) {
                                    loadUrl = NetConstant.getBaseUrl() + appInfo.getURL();
                                }
                                webView.loadUrl(loadUrl, header);
                            }
                        }
                    }
                } else {
                    if (isCookieClearEnabled()) {
                        android.webkit.CookieSyncManager.createInstance(context);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        this.webView.clearCache(true);
                        WebStorage.getInstance().deleteAllData();
                    }
                    // Without cookie headers, the page is the UrlProvider BASE URL followed
                    // directly by the app id: base B with YYID x loads Bx, with the token headers.
                    webView.loadUrl(urlProvider.getUrl(UrlProvider.BASE) + "" + appInfo.getYYID(), header);
                }
            } else {
                showDefaultEmptyView(stateView);
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_x5_light;
    }

    /**
     * Sets up the native side before the first load. It creates the chooser dialog, the PickHelper
     * that turns picked Uris into paths, the uploader, the downloader, WebView settings, the
     * bridge objects, the chrome client and the page client. Cookie clearing and loadPage come
     * last, so every client and interface is in place before any page script runs.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initViews() {

        // Camera option: builds an ACTION_IMAGE_CAPTURE intent that writes to a timestamped jpg
        // under DCIM/browser-photo. It starts with request code 2, the same code onShowFileChooser
        // uses, so onActivityResult answers filePathCallback with that file.
        chooserDialog = new ChooserDialog(getActivityContext(), new ChooserDialog.ChooserListener() {
            @Override
            public void onCamera(ChooserDialog dialog) {
                Intent takePictureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                // externalDataDir is only filled on FROYO or later, where it is the public DCIM
                // directory.
                File externalDataDir = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDataDir = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);

                File cameraDataDir = new File(externalDataDir.getAbsolutePath()
                        + File.separator + "browser-photo");

                cameraDataDir.mkdirs();
                // The file is named by the current millisecond count plus .jpg, so successive
                // shots get different names. The path is kept in cameraFilePath for
                // onActivityResult.
                cameraFilePath = cameraDataDir.getAbsolutePath()
                        + File.separator + System.currentTimeMillis() + ".jpg";

                System.out.println("mcamerafilepath:" + cameraFilePath);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileOpenUtil.getFileUri(takePictureIntent, cameraFilePath));

                ((Activity) context).startActivityForResult(
                        takePictureIntent, 2);
                dialog.dismiss();
            }

            @Override
            public void onAlbum(ChooserDialog dialog) {
                // Album option: after storage permission is granted, the PhotoPicker intent starts
                // with request code 59733, whose result lists the chosen paths under
                // SELECTED_PHOTOS. The dialog is dismissed at once, without waiting for the
                // permission answer.
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        startActivityForResult(PhotoPicker.createIntent(context, 9), 59733);
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onCancel(ChooserDialog dialog) {
                // Cancelling answers the page with an empty array instead of leaving its chooser
                // waiting, then drops the callback.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
                dialog.dismiss();
            }
        });
        // PickHelper resolves the Uri from a pick into a file path. Only the completion callback
        // does any work here, and it passes the path to sendFileToWeb.
        pickHelper = new PickHelper(context, new PickCallbacks() {
            @Override
            public void PickiTonStartListener() {

            }

            @Override
            public void PickiTonProgressUpdate(int progress) {

            }

            @Override
            public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
                AppLogger.info("PickiTonCompleteListener", path);
                sendFileToWeb(path);
            }

            @Override
            public void PickiTonUriReturned() {

            }
        }, this);

        fileUploader = new FileUploader();

        progressBar = findViewTyped(R.id.progressBar);
        stateView = findViewTyped(R.id.apppage_light_app_state);
        fileService = new WebFileDownloader();

        webView = findViewTyped(R.id.x5_webView);
        // UTF-8 text, JavaScript, app cache, wide viewport and file access are turned on before
        // any bridge object is added.
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setAllowFileAccess(true);

        // The user agent is kept as it is, except for the JHYS school, which gets ;hbjhart
        // appended.
        String schoolId = SchoolConfigManager.getCurrentConfig().getSchoolId();
        String ua = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(ua + "");

        if("JHYS".equals(schoolId)){
            String ua2M = this.webView.getSettings().getUserAgentString();
            this.webView.getSettings().setUserAgentString(ua2M+";hbjhart");
        }
        //设置WebView是否支持多窗口
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP resources instead of blocking
            // all of them.
            this.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // configZoom and the cache bridge below both read appInfo.getYYID(), so appInfo must
        // already be set at this point.
        configZoom();
        addJsInterfaces();
        // 轻应用接口
        campusJs = new X5CampusJsInteraction(this.webView);
        aiJs = new X5AIJsInteraction(this.webView, this);

        // Names visible to page script: ybginterface for the campus bridge, ybgCache for cache
        // access keyed by the app id, downloadFile for downloads, and ybgLightApp, registered in
        // addJsInterfaces.
        this.webView.addJavascriptInterface(campusJs, "ybginterface");
        this.webView.addJavascriptInterface(aiJs, "");
        /* JS与本地缓存接口 */
        this.webView.addJavascriptInterface(new X5CacheJsInteraction(this.webView, appInfo.getYYID()), "ybgCache");
        /*调用APP支持下载功能*/
        this.webView.addJavascriptInterface(new DownloadFileJsInteraction(context, webView), "downloadFile");

        // Pages load without cache. Geolocation, DOM storage and media playback without a user
        // gesture are allowed, and the geolocation database lives in the app's files directory.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // SINGLE_COLUMN together with overview mode fits pages to the screen width. The fixed 100
        // percent text zoom keeps page text from following the system font scale.
        WebSettings.LayoutAlgorithm l = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        this.webView.getSettings().setLayoutAlgorithm(l); /*设置自适应屏幕，两者合用*/
        this.webView.getSettings().setTextZoom(100);
        if (android.os.Build.VERSION.SDK_INT > 21) {
            this.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        /*加载网络图片*/
        this.webView.getSettings().setBlockNetworkImage(false);

        // Chrome client: drives the progress bar, swaps in full-screen custom views, ties page
        // geolocation requests to runtime permission, and turns page file inputs into native
        // intents whose results come back through onActivityResult.
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Full-screen state: the custom view being shown, the callback to notify when it
            // hides, and the WebView it replaced, so the WebView can be put back.
            View customView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View customViewContainer;

            private Intent createVideoIntent() {
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }

            // Same camera setup as the dialog's camera option, but it only returns the intent.
            // Each call still overwrites cameraFilePath, even when the intent ends up only as one
            // option in a chooser.
            private Intent createCameraIntent() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileOpenUtil.getFileUri(takePictureIntent, cameraFilePath));
                return takePictureIntent;
            }

            // Plain ACTION_CHOOSER that offers the given intents as extra options. Callers add the
            // main EXTRA_INTENT themselves.
            private Intent createChooserIntent(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }

            // Chooser that offers the camera next to a GET_CONTENT image picker. Multiple
            // selection is requested on the picker intent only on JELLY_BEAN_MR2 or later.
            private Intent createGalleryIntent(boolean multiple) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                Intent chooser = createChooserIntent(createCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, i);

                if (multiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }

                return chooser;
            }

            private Intent createAcceptIntent(String[] accept) {
                Intent intent = null;
                if (accept != null) {
                    for (String type : accept) {
                        if (type.contains("multiple")) {
                            intent = createGalleryIntent(true);
                            break;
                        }
                    }
                }
                if (intent == null) {
                    intent = createGalleryIntent(false);
                }
                return intent;
            }


            // Starts the system sound recorder as a chooser result. No recorded audio is read back
            // here beyond what the result intent carries.
            private Intent createAudioIntent() {
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            }

            // Full screen is expressed only through orientation: landscape while a custom view
            // shows, portrait after it hides.
            private void setFullScreen(boolean full) {
                if (full) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
                    LogUtil.warning(LightActivity.class, "");
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
                    LogUtil.warning(LightActivity.class, "");
                }
            }

            private Intent createFileChooserIntent(String[] anyType) {
                Intent chooser = Intent.createChooser(createAcceptIntent(anyType), "File Chooser");
                if (anyType != null && anyType.length > 0) {
                    for (String type : anyType) {
                        if (!TextUtils.isEmpty(type)) {
                            if (type.contains("onlycamera/*")) {
                                chooser = createCameraIntent();
                            } else if (type.contains("onlyvideo/*")) {
                                chooser = createVideoIntent();
                            } else if (type.contains("onlyaudio/*")) {
                                chooser = createAudioIntent();
                            } else if (type.contains("onlyapplication/*")) {
                                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                fileIntent.setType("*/*");
                                fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, anyType);
                                chooser = fileIntent;
                            }
                        }
                    }
                }
                return chooser;
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            // The page gets location only after runtime location permission is granted. A grant is
            // passed with retain set to true, so the WebView remembers it for the origin; a denial
            // is passed with retain false.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                requestLocationPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        callback.invoke(origin, true, true);
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> deniedPermissions) {
                        callback.invoke(origin, false, false);
                    }
                });
            }

            // Undoes onShowCustomView: tells the page the view is hidden, returns to portrait, and
            // puts the saved WebView back into the parent in place of the custom view.
            @Override
            public void onHideCustomView() {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                setFullScreen(false);
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(customViewContainer);//恢复原始界面
                }

            }

            // At 100 the bar is hidden. Below 100 it is shown again if hidden and set to the
            // value, so a new navigation after a finished one shows progress again; for example,
            // 35 shows the bar at 35.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {

                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Finds the WebView by id, removes it from its parent and adds the full-screen view in
            // its place. The WebView and the callback are kept for onHideCustomView.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                setFullScreen(true);
                FrameLayout customViewContainerIn = findViewById(R.id.x5_webView);
                ViewGroup parent = (ViewGroup) customViewContainerIn.getParent();
                parent.removeView(customViewContainerIn);
                parent.addView(view);
                customView = view;
                customViewContainer = customViewContainerIn;
                customViewCallback = callback;
            }


            // Any chooser still waiting is answered with null first, so only one callback is
            // pending at a time. Returning true means the app will answer the new callback itself:
            // with an empty array on denial, through the chooser dialog, or through request code 2
            // in onActivityResult. Permission request 131 must be granted first.
            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (X5LightActivity.this.filePathCallback != null) {
                    X5LightActivity.this.filePathCallback.onReceiveValue(null);
                }
                X5LightActivity.this.filePathCallback = filePathCallback;
                requestPermission(131, new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> grantedPermissions) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        if (acceptsImageViewer(acceptTypes)) {
                            if (chooserDialog != null) {
                                chooserDialog.show();
                            }
                        } else {
                            Intent chooseIntent = createFileChooserIntent(fileChooserParams.getAcceptTypes());
                            ((Activity) context).startActivityForResult(
                                    chooseIntent, 2);
                        }
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> deniedPermissions) {
                        if (X5LightActivity.this.filePathCallback != null) {
                            X5LightActivity.this.filePathCallback.onReceiveValue(new Uri[]{});
                        }
                        X5LightActivity.this.filePathCallback = null;
                    }
                });
                return true;
            }

            // Older single-Uri chooser path: keeps the callback in uploadCallback and starts the
            // chooser with request code 1. A null callback is ignored and nothing starts.
            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                        String acceptType, String capture) {
                if (filePathCallback == null) {
                    return;
                }
                uploadCallback = filePathCallback;
                Intent chooseIntent = createFileChooserIntent(new String[]{acceptType});
                ((Activity) context).startActivityForResult(
                        Intent.createChooser(chooseIntent, "File Chooser"), 1);
            }
        });
        // Page client: tracks finished pages for the title and history, retries the first failed
        // load once, maps error codes to state views, and handles some URLs natively before the
        // WebView follows them.
        this.webView.setWebViewClient(new X5YBGWebViewClient(context) {

            // Allows a single automatic reload. It becomes false at the first error or the first
            // finished page, so later errors only change the state view.
            private boolean retryPending = true;

            // The page title fills the toolbar only when the intent brought no app title. Every
            // finished URL is appended to pageHistory for onBackPressed.
            @Override
            public void onPageFinished(WebView view, String url) {
                retryPending = false;
                super.onPageFinished(view, url);
                if (titleView != null && TextUtils.isEmpty(appTitle)) {
                    titleView.setText(view.getTitle());
                }
                if (pageHistory != null) {
                    pageHistory.add(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String url) {

                // The retry calls loadPage after 200 ms through HandlerUtil. This repeats the
                // whole network, header and cookie setup, not just a reload of the failing URL.
                if (this.retryPending) {
                    this.retryPending = false;

                    HandlerUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadPage();
                        }
                    }, 200);
                }

                // Mapping: unknown errors leave the view as it is; unsupported scheme and bad URL
                // show the empty view; a timeout shows the network error page; every other code,
                // listed or not, shows the default error view.
                switch (errorCode) {
                    case WebViewClient.ERROR_UNKNOWN:                     // [-1] 未知错误
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:                // [-2] 无法解析服务器地址
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_CONNECT:                    // [-6] 无法连接到服务器
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_IO:                        // [-7] 读取或写入服务器时出错
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_AUTHENTICATION:            // [-4] 用户身份验证失败
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:        // [-10] 不支持的 URI 方案
                        showDefaultEmptyView(stateView);
                        break;
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:        // [-5] 代理服务器身份验证失败
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_FILE:                        // [-13] 文件读写错误
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:            // [-14] 找不到 URL 指定的文件
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_BAD_URL:                    // [-12] URL 格式不正确
                        showDefaultEmptyView(stateView);
                        break;
                    case WebViewClient.ERROR_TIMEOUT:                    // [-8] 加载超时
                        showDefaultErrorView(stateView, Page.NETWORK_ERROR);
                        break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:            // [-15] 请求过多
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_REDIRECT_LOOP:                // [-9] 重定向过多
                        showDefaultErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:         // [-11] SSL 握手失败
                        showDefaultErrorView(stateView);
                        break;

                    default:
                        showDefaultErrorView(stateView);
                        break;
                }
            }

            // Returning true means the app has handled the URL and the WebView does not follow it.
            // The branches are checked in order: reload in this WebView, dialer, SMS, OA
            // attachment, weixin: scheme. Anything else goes to X5YBGWebViewClient.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("") || url.contains("map.baidu.com")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("")) { // 点击联系人电话，交由系统拨打
                    LogUtil.d(X5LightActivity.class, url);
                    // The number is everything after the last slash: a URL ending in /12345 gives
                    // 12345, which is handed to the dialer unsent.
                    String phone = url.substring(url.lastIndexOf("/") + 1);
                    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("", phone, null));
                    LogUtil.d(X5LightActivity.class, phone);
                    startActivity(intent);
                    return true;
                } else if (url.contains("sms:")) {
                    // The SMS branch takes the number the same way, after the last slash, and
                    // passes it to SmsUtil.sendSms.
                    LogUtil.d(X5LightActivity.class, url);
                    String phone = url.substring(url.lastIndexOf("/") + 1);
                    SmsUtil.sendSms(context, phone);
                    return true;
                } else if (url.contains("/seeyon/rest/attachment/file/")){ //OA附件
                    // The attachment name comes from the fileName query parameter, reduced to its
                    // last path part, and colons are removed from the whole target path.
                    // fileName=a:b.pdf gives ATTACHMENT_DIR/ab.pdf when the directory itself has
                    // no colon. uploadFile then downloads the file and uploads it again.
                    String fileName = baseFileName(parseFileName(url));
                    String filePath = FileConfig.ATTACHMENT_DIR + File.separator + fileName;
                    if (filePath.contains(":")) {
                        filePath = filePath.replace(":", "");
                    }
                    uploadFile(filePath, url, fileName);
                    return true;
                } else if (url.startsWith("weixin://")) {
                    //跳入微信客户端
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Cookie clearing runs before the first load, so a listed school or app starts with no
        // stored cookies or web storage.
        clearCookiesIfNeeded();
        loadPage();
    }

    /**
     * Wipes cookies and web storage in both the SDK WebView stores and the platform android.webkit
     * stores, which are separate classes with their own state. This happens when the school id
     * equals the literal compared here, or when the app's YYID is in clean_yyids from
     * GlobalParamInfo's system switch. The loop stops at the first match, and a null appInfo skips
     * the list check.
     */
    private void clearCookiesIfNeeded() {
        if ("".equals(SchoolConfigManager.getCurrentConfig().getSchoolId())) {
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            WebStorage.getInstance().deleteAllData();
            android.webkit.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            android.webkit.CookieManager.getInstance().removeAllCookie();
            android.webkit.WebStorage.getInstance().deleteAllData();
        } else {
            if (appInfo != null) {
                AppLogger.log( "", GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
                for (String id : GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {
                    if (id.equals(appInfo.getYYID())) {
                        com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        WebStorage.getInstance().deleteAllData();
                        android.webkit.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                        android.webkit.CookieManager.getInstance().removeAllCookie();
                        android.webkit.WebStorage.getInstance().deleteAllData();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns false, so the cookie and storage wipes it guards in loadPage and setWebCookies do
     * not run.
     */
    private boolean isCookieClearEnabled() {
        return false;
    }

    /**
     * Registers one X5LocateJsInteration subclass under the name ybgLightApp. Its methods give
     * page script location, app and school info, Wi-Fi details, browser and recorder launching,
     * picking of files, pictures and video, and closing the page. Answers go back by loading
     * javascript: URLs that call named page functions.
     */
    private void addJsInterfaces() {
        X5LocateJsInteration locateJsInteration = new X5LocateJsInteration(webView) {
            // Location through the AMAP type: after location permission it starts location and
            // asks for one result. Address, latitude, longitude, device id and the whole entity as
            // Gson JSON go to funFromjs. A failure is only logged, and the page receives no call.
            @Override
            @JavascriptInterface
            public void clickOnAndroid() {
                try {
                    LogUtil.d(X5LightActivity.class, "clickOnAndroid");
                    requestLocationPermission(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode, List<String> perms) {
                            LocationHelper.startLocation(context, ILBSSdkFactory.LSBTYPE.AMAP);
                            LocationHelper.requestLocation(new LocationCallback() {
                                @Override
                                public void onLocation(final LocationEntity entity) {
                                    AppLogger.info( "", "Longitude = " +
                                            "\nLongitude = " + entity.getLongitude() +
                                            "\nLatitude = " + entity.getLatitude() +
                                            entity.getAddr());
                                    mWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // %f prints six decimals, so a latitude of 30.5
                                            // becomes 30.500000. The argument order is address,
                                            // latitude, longitude, device id, JSON.
                                            mWebView.loadUrl(String.format(
                                                    Locale.getDefault(),
                                                    "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                    entity.getAddr(),
                                                    entity.getLatitude(), entity.getLongitude(), NetworkUtil.getDeviceId(context), new Gson().toJson(entity)
                                            ));
                                        }
                                    });
                                }

                                @Override
                                public void onFailed() {
                                    LogUtil.d(X5LightActivity.class, "fetchLocationFailed");
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    AppLogger.info( "", e.getMessage());
                }
            }

            /*System 系统定位*/
            @Override
            @JavascriptInterface
            public void clickOnAndroidSystem() {
                // System-provider location: after permission it registers a listener whose
                // callbacks do nothing, reads the provider's last known fix, and removes the
                // listener at the end of the same call. The result therefore comes from the cached
                // fix, not from a new update.
                requestLocationPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {

                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                            }

                            @Override
                            public void onStatusChanged(String s, int i, Bundle bundle) {

                            }

                            @Override
                            public void onProviderEnabled(String s) {

                            }

                            @Override
                            public void onProviderDisabled(String s) {

                            }
                        };

                        // Returns without any answer to the page when neither fine nor coarse
                        // location permission is held, even though this runs inside onGranted.
                        if (ContextCompat.checkSelfPermission(X5LightActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED
                                &&
                                ContextCompat.checkSelfPermission(X5LightActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Only enabled providers are listed. Updates are registered every 10000 ms
                        // or 10 m, and the last known location is read from the same provider.
                        List<String> providers = locationManager.getProviders(true);
                        // 默认网络定位，没有网络定位时使用GPS定位
                        String locationProvider = LocationManager.NETWORK_PROVIDER;
                        // When neither provider is enabled, the network provider is still
                        // requested, so the last known location is usually null and the 0.0 check
                        // below fires.
                        if (!providers.contains(LocationManager.NETWORK_PROVIDER) && providers.contains(LocationManager.GPS_PROVIDER)) {
                            locationProvider = LocationManager.GPS_PROVIDER;
                        }

                        // 注册监听，参数（监听方式，最小时间间隔ms，最小距离m，监听实现LocationListener）
                        locationManager.requestLocationUpdates(locationProvider, 10000, 10, locationListener);

                        // 获取最后一次定位信息
                        Location lastLocation = locationManager.getLastKnownLocation(locationProvider);
                        if (lastLocation != null) {
                            longitude = lastLocation.getLongitude();
                            latitude = lastLocation.getLatitude();
                        }

                        AppLogger.info( "onLocationChanged111", locationProvider + "\nlongitude = " + longitude + "\nlatitude = " + latitude);
                        // A coordinate of exactly 0.0 counts as no fix. The fields start at 0.0,
                        // so this also covers a first call that finds no last known location.
                        if (longitude == 0.0 || latitude == 0.0) {
                            showToast("获取经纬度出错，请重试1");
                        } else {
                            // Two-step lookup: fetchAddress returns jsonObject, which is split on
                            // commas and needs at least two parts. Part 1 goes into the latitude
                            // slot and part 0 into the longitude slot of funFromjs. reverseGeocode
                            // then turns the same string into an address bean. An empty or
                            // one-part string shows a retry toast instead.
                            locationApi.fetchAddress("" + latitude, "" + longitude, new JsonCallback<String>(String.class) {
                                @Override
                                public void onFinish(Object tag) {
                                }

                                @Override
                                public void onFailure(String errorCode, String message, String result, Object tag) {
                                    showToast("" + message);
                                }

                                @Override
                                public void onSuccess(String result, String errorCode, String message, String jsonObject, Object tag) {
                                    if (!TextUtils.isEmpty(jsonObject)) {
                                        String[] sResult = jsonObject.split(",");
                                        if (sResult != null && sResult.length > 1) {
                                            locationApi.reverseGeocode(jsonObject, new JsonCallback<InverseGeocodingRealBean>(InverseGeocodingRealBean.class) {
                                                @Override
                                                public void onFinish(Object tag) {
                                                }

                                                @Override
                                                public void onFailure(String errorCode, String message, String result, Object tag) {
                                                    // When geocoding fails, the page still gets the
                                                    // coordinates, with an empty address and {} as JSON,
                                                    // after a toast showing the raw string and the
                                                    // message.
                                                    showToast("" + jsonObject + "_" + message);
                                                    mWebView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mWebView.loadUrl(String.format(
                                                                    Locale.getDefault(),
                                                                    "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                                    "",
                                                                    Float.parseFloat(sResult[1]),
                                                                    Float.parseFloat(sResult[0]), NetworkUtil.getDeviceId(context),
                                                                    "{}"
                                                            ));
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onSuccess(String result, String errorCode, String message, InverseGeocodingRealBean data, Object tag) {
                                                    AppLogger.info( "高德地图逆地理编码", new Gson().toJson(data));
                                                    // On success, the bean's address and the whole bean
                                                    // as Gson JSON are sent with the same two
                                                    // coordinates.
                                                    mWebView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mWebView.loadUrl(String.format(
                                                                    Locale.getDefault(),
                                                                    "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                                    data.getAddress(),
                                                                    Float.parseFloat(sResult[1]),
                                                                    Float.parseFloat(sResult[0]), NetworkUtil.getDeviceId(context),
                                                                    new Gson().toJson(data)
                                                            ));
                                                        }
                                                    });

                                                }
                                            });
                                        } else {
                                            showToast("获取经纬度出错，请重试3");
                                        }
                                    } else {
                                        showToast("获取经纬度出错，请重试2");
                                    }
                                }
                            });
                        }

                        // 移除定位监听
                        locationManager.removeUpdates(locationListener);
                        // The listener was removed just above in this same call. Clearing the
                        // field makes the next call build a new one.
                        locationListener = null;
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void closeWindow() {
                // This calls the overridden finish, so the clean_yyids cookie wipe also applies
                // when the page closes itself.
                finish();
            }

            @Override
            @JavascriptInterface
            public void commitShare(String json) {
                // Only logged; nothing is shared and the page gets no answer.
                AppLogger.info( "commitShare", json);
            }

            @Override
            @JavascriptInterface
            public void getAppName() {
                // The work is posted to the WebView, so loadUrl runs on the view's thread and not
                // on the bridge call's thread. An empty app name sends nothing, so the page must
                // not wait for appNameCallback.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String appName = SchoolEntityUtils.getSchoolEntity().getAppName();
                        if (!TextUtils.isEmpty(appName)) {
                            mWebView.loadUrl(String.format(
                                    Locale.getDefault(),
                                    "javascript:appNameCallback('%s')",
                                    appName
                            ));
                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void getSchoolName() {
                // Same pattern as getAppName, for the school name and schoolNameCallback; an empty
                // name sends nothing.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String schoolName = SchoolEntityUtils.getSchoolEntity().getSchoolName();
                        if (!TextUtils.isEmpty(schoolName)) {
                            mWebView.loadUrl(String.format(
                                    Locale.getDefault(),
                                    "javascript:schoolNameCallback('%s')",
                                    schoolName
                            ));
                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void getUpdateTime() {
                // Same pattern, for the update time and updateTimeCallback; an empty value sends
                // nothing.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String updateTime = SchoolEntityUtils.getSchoolEntity().getUpdateTime();
                        if (!TextUtils.isEmpty(updateTime)) {
                            mWebView.loadUrl(String.format(
                                    Locale.getDefault(),
                                    "javascript:updateTimeCallback('%s')",
                                    updateTime
                            ));
                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void getValidTime() {
                // Same pattern, for the valid time and validTimeCallback; an empty value sends
                // nothing.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String validTime = SchoolEntityUtils.getSchoolEntity().getValidTime();
                        if (!TextUtils.isEmpty(validTime)) {
                            mWebView.loadUrl(String.format(
                                    Locale.getDefault(),
                                    "javascript:validTimeCallback('%s')",
                                    validTime
                            ));
                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void getWifiInfo() {
                // After Wi-Fi permission: with no network, a toast is shown and the page gets no
                // answer. On a connection that is not Wi-Fi, returnWifiInfo gets an empty string.
                // Otherwise the SSID with its quotes trimmed and the BSSID go to the page as
                // WifiInfoBean JSON.
                requestWifiPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        if (!NetworkUtil.isNetworkAvailable(getActivityContext())) {
                            showToast("");
                            return;
                        }
                        if (!NetworkUtil.isWifiConnected(getActivityContext())) {
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl(String.format(
                                            Locale.getDefault(),
                                            "javascript:returnWifiInfo('%s')",
                                            ""
                                    ));
                                }
                            });
                            return;
                        }
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();
                        final String ssidNew = trimQuotes(ssid);
                        String bssid = wifiInfo.getBSSID();
                        int ipAddressInt = wifiInfo.getIpAddress();
                        String ipAddress = "";
                        if (ipAddressInt != 0) {
                            // getIpAddress packs the address with the first octet in the lowest
                            // byte, so octets are read from low to high: 0x0101A8C0 gives
                            // 192.168.1.1. A value of 0 leaves the string empty.
                            ipAddress = ((ipAddressInt & 0xFF) + "."
                                    + ((ipAddressInt >> 8) & 0xFF) + "."
                                    + ((ipAddressInt >> 16) & 0xFF) + "."
                                    + (ipAddressInt >> 24 & 0xFF));   //得到IPV4地址
                        }
                        AppLogger.info( "", "ssid = " + ssid + "\nssidNew = " + ssidNew +
                                "\nbssid = " + bssid +
                                "\nipAddressInt = " + ipAddressInt +
                                "\nipAddressStr = " + ipAddress);
                        // Only SSID and BSSID reach the page; the IP string and the raw SSID
                        // appear only in the log.
                        final WifiInfoBean info = new WifiInfoBean(ssidNew, bssid);
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(String.format(
                                        Locale.getDefault(),
                                        "javascript:returnWifiInfo('%s')",
                                        info.toJson()
                                ));
                            }
                        });
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> deniedPermissions) {
                        showToast("");
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void openBrowser(final String url) {
                // 用手机自带的浏览器打开
                Intent intent = new Intent();
                // The page's URL goes to an external app through ACTION_VIEW, leaving this WebView
                // where it is.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                X5LightActivity.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void record() {
                // Opens the system recorder without asking for a result, so nothing comes back to
                // the page. recordStart and recordEnd use the in-app MediaRecorder instead.
                Intent soundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivity(soundIntent);
            }

            @Override
            @JavascriptInterface
            public void recordEnd() {
                stopRecording();
            }

            @Override
            @JavascriptInterface
            public void recordStart() {
                // Recording starts only after permission request 145 is granted. recordEnd then
                // stops it and sends the audio to getLocalFileData.
                requestPermission(145, new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        startRecording();
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectFile() {
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        // Each picker uses GET_CONTENT with a single choice and its own request
                        // code. The result goes through PickHelper to sendFileToWeb, which uses
                        // the code to choose getLocalFile, getLocalImage or getLocalMedia.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, fileRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectPicture() {
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, imageRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectVideo() {
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "video/*"});
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, videoRequestCode);
                    }
                });
            }

            // After login in the page, finish is run through X5JSUtil.processJSRunnable with the
            // WebView instead of being called directly from the bridge method.
            @Override
            @JavascriptInterface
            public void signInSuccess() {
                // 在H5登录后，退出当前界面
                X5JSUtil.processJSRunnable(new JsRunnable(mWebView) {
                    @Override
                    public void run() {
                        X5LightActivity.this.finish();
                    }
                });
            }
        };
        webView.addJavascriptInterface(locateJsInteration, "ybgLightApp");
    }

    /**
     * Runs from the download listener after storage permission. It stops the current load, works
     * out a file name, makes sure DOWNLOAD_DIR exists (and returns silently if it cannot be made),
     * and deletes any file already at the target. It then either saves a blob: URL through page
     * script or downloads a normal URL with the page's cookies.
     */
    private void handleDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (context == null) {
            return;
        }
        webView.stopLoading();
        String schoolId = SchoolConfigManager.getCurrentConfig().getSchoolId();
        String filename = "";
        if ("".equals(schoolId)) {
            // Here the name is the text after two single quotes, URL-decoded and reduced to its
            // last path part: filename*=UTF-8''r%C3%A9sum%C3%A9.pdf gives résumé.pdf. Without such
            // quotes the name stays empty.
            if (!TextUtils.isEmpty(contentDisposition) && contentDisposition.contains("\'\'")) {
                String[] str = contentDisposition.split("\'\'");
                if (str != null && str.length > 1) {
                    filename = str[1];
                    try {
                        filename = URLDecoder.decode(filename, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    filename = baseFileName(filename);
                }
            }
        } else {
            // In this branch FileNameUtil works the name out from the URL and the content
            // disposition.
            filename = FileNameUtil.getFileName(url, contentDisposition);
        }

        String whole = FileConfig.DOWNLOAD_DIR;
        // resolveFileName gets the directory with a trailing separator plus the name; its result
        // is used as the child path under dir.
        String path = FileNameUtil.resolveFileName(whole + File.separator, filename);
        final File dir = new File(whole);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        final File file = new File(dir, path);
        LogUtil.d(X5LightActivity.class, "" + url);
        if (file.exists()) {
            file.delete();
        }

        // The script from X5CommonJsInteraction runs in the page that owns the blob and writes the
        // data to the target file's absolute path.
        if (url.startsWith("blob")) {// blob 地址，由页面转换后保存
            String script = X5CommonJsInteraction.getBase64StringFromBlobUrl(url, file.getAbsolutePath());
            webView.loadUrl(script);
        } else {// 正常的文件地址，直接下载
            // The cookie string for the page's current URL is forwarded with the download; with no
            // stored cookie, no Cookie header is added.
            String requestCookie = CookieManager.getInstance().getCookie(this.webView.getUrl());
            Map<String, String> requestProperties = new HashMap<>();
            if (!TextUtils.isEmpty(requestCookie)) {
                requestProperties.put("Cookie", requestCookie);
            }
            downloadFile(url, file.getAbsolutePath(), requestProperties);
        }
    }

    /**
     * Downloads an OA attachment to filePath, uploads that file as the multipart field upfile, and
     * on success passes the response message to AppJumpUtil.openUrl. A call made while uploading
     * is set is ignored. The flag is cleared in the download callback's onFinish.
     */
    private void uploadFile(final String filePath, String urlFile, final String fileName) {
        if (uploading) {
            return;
        }

        uploading = true;
        DialogUtil.showLoading(context);
        fileUploader.setDownloadCallback(new FileDownloadCallback() {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                DialogUtil.dismissLoading();
                uploading = false;
            }

            @Override
            public void onFailure(int errorCode, String message, String intactResult, Object tag) {
                YBGToastUtil.show(context, "");
                super.onFailure(errorCode, message, intactResult, tag);
            }

            @Override
            public void onProgress(long total, long current, boolean isDownloading, Object tag) {
                super.onProgress(total, current, isDownloading, tag);
                // Each progress event shows the loading dialog again, so it stays visible through
                // the download.
                DialogUtil.showLoading(context);
            }

            @Override
            public void handleFile(File file, Object tag) {
                // If the downloader saved the file under another path, it is renamed to the
                // expected path, which is the path the upload entry uses.
                if (!filePath.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(filePath));
                }
                // The shared list is cleared first, so each upload sends exactly one entry.
                submitFiles.clear();
                SubmitFileBean submitFileBean = new SubmitFileBean();
                submitFileBean.setFilePath(filePath);
                submitFileBean.setFileName(fileName);
                submitFileBean.setKeyName("upfile");
                submitFiles.add(submitFileBean);
                fileUploader.setUploadCallback(new JsonCallback<String>(String.class) {
                    @Override
                    public void onStart(Object tag) {
                        super.onStart(tag);
                        setKeyboardState(false);
                    }

                    @Override
                    public void onFinish(Object tag) {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorCode, String message, String result, Object tag) {
                        AppLogger.info( "", "errorCode = " + errorCode + "\nmessage = " + message + "\nresult = " + result);
                    }

                    @Override
                    public void onSuccess(String result, String errorCode, String message, String jsonObject, Object tag) {
                        // On success, the response message is passed to AppJumpUtil.openUrl
                        // together with this activity.
                        AppJumpUtil.openUrl((BaseActivity) context, "", "" + message);
                    }
                }).upload("http://app.campus.example:8080/ydxy_commonmodule/open/uploadFile", fileName, submitFiles);
            }
        })
                .startDownload(filePath, urlFile);
    }


    /**
     * Prepares WebFileDownloader with a callback and starts it with the header map. On failure,
     * the downloader's message is shown as a toast.
     */
    private void downloadFile(String urlFile, final String filePath, Map<String, String> requestHeader) {
        setKeyboardState(false);
        fileService.prepare(urlFile, new RequestCallback<File>() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                setKeyboardState(true);
            }

            @Override
            public void onFinish(Object tag) {
                dismissLoading();
            }

            @Override
            public void onFailure(int errorCode, String message, String intactResult, Object tag) {
                showToast(message);
            }

            @Override
            public void handleFile(File file, Object tag) {
                showShortToast("", Toast.LENGTH_SHORT);
                // The file is renamed to the requested path if the downloader used another one.
                // The file is then opened with an intent from FileOpenUtil; a null intent shows a
                // toast, and a missing handler shows the no-app toast.
                if (!filePath.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(filePath));
                }
                Intent intent = FileOpenUtil.getOpenIntent(filePath);
                if (intent == null) {
                    YBGToastUtil.showToast(context, "", Toast.LENGTH_SHORT);
                } else {
                    try {
                        startActivityWithAnim(intent);
                    } catch (final ActivityNotFoundException e) {
                        e.printStackTrace();
                        YBGToastUtil.showToast(context, "找不到与此类文件关联的应用", Toast.LENGTH_SHORT);
                    }
                }
            }
        })
                .start(urlFile, filePath, requestHeader);
    }

    /**
     * Keeps only the last path component, so directory parts are dropped, and turns . and .. into
     * an empty name: ../x/y.pdf gives y.pdf, and .. gives an empty string.
     */
    private static String baseFileName(String name) {
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * Reads the value of the fileName query parameter, or returns an empty string when the URL,
     * the query or the parameter is missing. Only the text after the first ? is read up to any
     * second ?.
     */
    private String parseFileName(String url) {
        String fileName = "";
        if (!TextUtils.isEmpty(url)) {
            // 获取从?开始的字段
            String[] sUrls = url.split("\\?");
            if (sUrls != null && sUrls.length > 1) {
                String params = sUrls[1];
                // With a single parameter it must contain fileName. With several, every parameter
                // containing fileName is checked and the last one wins: ?id=1&fileName=a.pdf gives
                // a.pdf. Only the text between the first and second = is kept.
                if (!params.contains("&")) {
                    if (params.contains("fileName")) {
                        String[] name = params.split("=");
                        if (name != null && name.length > 1) {
                            fileName = name[1];
                        }
                    }
                } else {
                    String[] names = params.split("&");
                    if (names != null && names.length > 0) {
                        for (String name : names) {
                            if (name.contains("fileName")) {
                                String[] n = name.split("=");
                                if (n != null && n.length > 1) {
                                    fileName = n[1];
                                }
                            }
                        }
                    }
                }
            }
        }
        return fileName;
    }


    /**
     * Connects the toolbar back arrow and the download listener once the WebView exists.
     */
    @Override
    public void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks WebView history only for apps that have a name and are not gaode.
                // Other apps, and the start of history, finish the activity. appInfo must be
                // non-null here.
                if (webView != null) {
                    if (!TextUtils.isEmpty(appInfo.getYYMC()) && !"gaode".equals(appInfo.getYYID())) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }

            }
        });

        // handleDownload runs only from the grant callback of the storage permission request.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> perms) {
                        handleDownload(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                });
            }
        });
    }

    /**
     * Serializes the current user's id, type, session key and school id into JSON under
     * Access-Token, turning null or empty fields into empty strings. loadPage and setWebCookies
     * pass this JSON to TokenUtil.generateToken.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        HeadParamsEntity headModel = new HeadParamsEntity();
        headModel.setUserId(TextUtils.isEmpty(SessionManager.getCurrentUser().getUserId()) ? "" : SessionManager.getCurrentUser().getUserId());
        headModel.setUserType(TextUtils.isEmpty(SessionManager.getCurrentUser().getUserType()) ? "" : SessionManager.getCurrentUser().getUserType());
        headModel.setSessionKey(TextUtils.isEmpty(SessionManager.getCurrentUser().getSession_key()) ? "" : SessionManager.getCurrentUser().getSession_key());
        headModel.setXxdm(TextUtils.isEmpty(SessionManager.getCurrentUser().getSchoolId()) ? "" : SessionManager.getCurrentUser().getSchoolId());
        headers.put("Access-Token", RequestParamUtil.toJson(headModel));
        return headers;
    }

    /**
     * WifiInfo returns SSIDs in double quotes when they decode as text, so "Campus" in quotes
     * becomes Campus. An unquoted or empty value is returned unchanged.
     */
    private String trimQuotes(String str) {
        if (!TextUtils.isEmpty(str) && str.startsWith("\"") && str.endsWith("\"")) {
            return str.substring(1, str.length() - 1);
        } else {
            return str;
        }
    }

    /**
     * Writes accessToken and uniqueCode cookies for the given URL into the SDK cookie store. The
     * token is built as in loadPage, from the session key. Nothing is set when the key matches the
     * literal compared here.
     */
    private void setWebCookies(String url) {
        String accessKey = SessionManager.getRandomBase64AESKey(null, false);
        String token = null;
        if (!"".equals(accessKey)) {
            Map<String, String> header;
            header = new HashMap<>();
            try {
                token = TokenUtil.generateToken(buildAuthHeaders().get("Access-Token"), accessKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            if (isCookieClearEnabled()) {
                // 移除当前所有cookie
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                WebStorage.getInstance().deleteAllData();

            }
            // The unique code cookie is written as a separate setCookie call after the token
            // cookie, both scoped to the same URL.
            String uniqueCodeStr = "uniqueCode=" + SessionManager.getOnlyCode();
            cookieManager.setCookie(url, "accessToken=" + token);
            cookieManager.setCookie(url, uniqueCodeStr);
        }
    }

    /**
     * Zoom gestures and built-in zoom follow SpecialTodoChecker for the app id. The on-screen zoom
     * buttons stay hidden either way.
     */
    private void configZoom() {
        // 是否支持缩放
        boolean showZoom = SpecialTodoChecker.isSpecialTodo(appInfo.getYYID());
        webView.getSettings().setSupportZoom(showZoom);
        webView.getSettings().setBuiltInZoomControls(showZoom);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Reads the launch extras: appInfo as a Serializable, navigationBarTitle, and the cookie,
     * hide-back and load-only flags, each false when absent. appTitle is taken from YYMC only when
     * it is non-empty. Always returns true.
     */
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        appInfo = (YDAPPInfo.DATABean) intent.getSerializableExtra("appInfo");
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getYYMC())) {
            appTitle = appInfo.getYYMC();
        }

        navigationTitle = intent.getStringExtra("navigationBarTitle");
        useCookieHeaders = intent.getBooleanExtra("", false);
        hideBack = intent.getBooleanExtra("isHideBack", false);
        loadOnly = intent.getBooleanExtra("isLoadOnly", false);
        return true;
    }

    /**
     * Title order: app name first, then the navigation title, and later the page title from
     * onPageFinished when there is no app name. The default toolbar view is hidden, and the right
     * close icon finishes the activity.
     */
    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        titleView = toolbarHelper.setTitle("");
        titleBar = toolbarHelper;
        View toolbarView = titleBar.getRootView().findViewById(R.id.toolBarView);
        toolbarView.setVisibility(View.GONE);
        if (titleView != null) {
            if (!TextUtils.isEmpty(appTitle)) {
                titleView.setText(appTitle);
            } else if (!TextUtils.isEmpty(navigationTitle)) {
                titleView.setText(navigationTitle);
            }
        }
        closeIcon = titleBar.showRightImageHideText(R.mipmap.icon_close_h5);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share button appears only when YYID equals the literal compared here. It shares the
        // current page title and URL through ShareHelper.
        if ("".equals(appInfo.getYYID())) {
            titleBar.showRightImage(R.mipmap.school_share_and_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = webView.getUrl();
                    String title = webView.getTitle();
                    Bitmap logo = webView.getFavicon();
                    ShareHelper.share("", title, url, "");
                    AppLogger.info( "", "url = " + url + "\ntitle = " + title);
                }
            });
        }
        // OPENAPPLICATION of 0 hides the close icon. hideBack hides it too and also removes the
        // navigation icon.
        if (appInfo != null && "0".equals(appInfo.getOPENAPPLICATION())) {
            if (closeIcon != null) {
                closeIcon.setVisibility(View.GONE);
            }
        }
        if (hideBack) {
            if (closeIcon != null) {
                closeIcon.setVisibility(hideBack ? View.GONE : View.VISIBLE);
            }
            titleBar.clearNavigationIcon();
        }
    }

    /**
     * A network retry reloads through loadPage, which runs the network check and the choice of
     * error or content view again.
     */
    @Override
    public void checkNetworkAndToast() {
        loadPage();
    }

    /**
     * closeWindow, the close icon, the back handlers and signInSuccess all call this, so apps in
     * clean_yyids lose cookies and web storage in both stores before the activity closes.
     */
    @Override
    public void finish() {
        /* 清除cookie缓存 */
        if (appInfo != null) {
            AppLogger.log( "", GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
            for (String id : GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {
                if (id.equals(appInfo.getYYID())) {
                    com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    WebStorage.getInstance().deleteAllData();
                    android.webkit.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                    android.webkit.CookieManager.getInstance().removeAllCookie();
                    android.webkit.WebStorage.getInstance().deleteAllData();
                    break;
                }
            }
        }

        super.finish();
    }

    /**
     * Request codes 1 and 2 answer the WebView choosers. The three pick codes go through
     * PickHelper. 59730, 59732 and 59733 belong to the cropper and photo picker. Any other code is
     * passed to the campus bridge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1) {
            if (uploadCallback == null) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            // With no intent and RESULT_OK, the camera wrote to cameraFilePath. That file becomes
            // the result, and a media scan broadcast adds it to the gallery. A missing file or a
            // cancelled pick sends null.
            if (result == null && intent == null
                    && resultCode == RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;

        } else if (requestCode == 2) {
            if (filePathCallback == null) {
                return;
            }

            Uri[] result = null;
            // Code 2 uses the same camera rule. Otherwise it reads the result intent: clip data
            // gives one Uri per item, but a non-null data string replaces that with a single Uri.
            // A cancelled result with no intent sends null.
            if (intent == null && resultCode == RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    Uri uri = Uri.fromFile(cameraFile);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    result = new Uri[]{uri};
                }
            } else if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    result = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == imageRequestCode) {
            // Pick results only record which kind was asked for and hand the Uri to PickHelper;
            // the page is answered later from PickiTonCompleteListener. A null intent sends
            // nothing to the page.
            if (intent != null) {
                pendingRequestCode = requestCode;
                pickHelper.process(intent.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == videoRequestCode) {
            if (intent != null) {
                pendingRequestCode = requestCode;
                pickHelper.process(intent.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == fileRequestCode) {
            if (intent != null) {
                pendingRequestCode = requestCode;
                pickHelper.process(intent.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == 59730) {
            if (intent == null) {
                startActivityForResult(PhotoPicker.openCropper(context, cropImagePath, cropImagePath, getResources().getDimensionPixelOffset(R.dimen.avatar_large_size), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size)), 59732);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            filePathCallback = null;
        } else if (requestCode == 59732) {
            // An empty crop path answers with an empty array. Otherwise an existing cropped file
            // is scanned into the gallery and sent as a one-element array.
            if (TextUtils.isEmpty(cropImagePath)) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
                return;
            }
            // cropImagePath 保存裁剪后的图片
            File cameraFile = new File(cropImagePath);
            if (cameraFile.exists()) {
                Uri uri = Uri.fromFile(cameraFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                }
            }
            filePathCallback = null;
        } else if (requestCode == 59733) {
            if (intent != null) {
                ArrayList<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    Uri[] result = new Uri[photos.size()];
                    for (int i = 0; i < photos.size(); i++) {
                        result[i] = Uri.fromFile(new File(photos.get(i)));
                    }
                    filePathCallback.onReceiveValue(result);
                }
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            filePathCallback = null;
        } else {
            // Codes not matched above go to the campus bridge's processActivityForResult
            // unchanged.
            campusJs.processActivityForResult(requestCode,
                    resultCode, intent);
        }

    }

    public boolean acceptsImageViewer(String[] anyType) {
        boolean result = false;
        if (anyType != null && anyType.length > 0) {
            for (String type : anyType) {
                if (!TextUtils.isEmpty(type)) {
                    if (type.contains("systemimageviewer")) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * With hideBack the key is ignored. For freeClassroom, a last history URL containing the
     * backIndex path finishes the activity. Otherwise back walks WebView history and finishes at
     * its start; finishOnBack skips history.
     */
    @Override
    public void onBackPressed() {
        if (hideBack) {
            return;
        }
        if ("freeClassroom".equals(appInfo.getYYID()) && pageHistory != null && pageHistory.size() > 0) {
            String url = pageHistory.get(pageHistory.size() - 1);
            if (url.contains("/thirdpart/freeclassroom/backIndex")) {
                finish();
            }
        }
        if (!finishOnBack) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                finish();
                return;
            }
            finish();
            return;

        }
        finish();
    }

    /**
     * The WebView is detached from its parent before destroy and the field is set to null, so
     * onPause and onResume skip it. Location is stopped, and both bridge objects are released
     * after the base class.
     */
    @Override
    protected void onDestroy() {
        this.webView.getSettings().setJavaScriptEnabled(false);
        if (this.webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            this.webView.destroy();
        }
        this.webView = null;
        LocationHelper.stopLocation();
        LogUtil.verbose(3546, "--onDestroy 1-->" + System.currentTimeMillis());
        super.onDestroy();
        LogUtil.verbose(3546, "--onDestroy 2-->" + System.currentTimeMillis());
        campusJs.onDestroy();
        aiJs.onDestroy();
    }

    /**
     * The WebView is paused before the base class; onResume resumes it before the base class too.
     */
    @Override
    protected void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
        super.onResume();
    }

    /**
     * Base64-encodes the file at path and builds JSON whose fileData is that text and whose
     * fileName is the full path. The page function is getLocalImage for picture picks,
     * getLocalMedia for video picks and getLocalFile for everything else, chosen by
     * pendingRequestCode.
     */
    public void sendFileToWeb(String path) {
        final String fileData = FileUtil.encodeBase64(path);
        Map<String, String> params = new HashMap<>();
        params.put("fileData", "" + fileData);
        params.put("fileName", path);
        final String temp = RequestParamUtil.toJson(params);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadUrl is posted with runOnUiThread because the PickHelper callback that calls
                // this method may not run on the UI thread.
                webView.loadUrl(String.format("javascript:" + (pendingRequestCode == imageRequestCode ? "getLocalImage" : (pendingRequestCode == videoRequestCode ? "getLocalMedia" : "getLocalFile")) + "", temp));
            }
        });
    }

    /**
     * Runs only when no recorder is active. It creates a file named by the current millisecond
     * count under AUDIO_DIR and records microphone audio into it as MPEG-4 with AAC. audioFileName
     * changes only when the file is newly created.
     */
    private void startRecording() {
        if (recorder == null) {
            File dir = FileUtil.ensureDir(PathConfig.AUDIO_DIR);
            File file = new File(dir, System.currentTimeMillis() + "");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    audioFileName = file.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            recorder = new MediaRecorder();//new出MediaRecorder对象
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            // 准备、开始
            try {
                // If prepare or start throws IOException, the recorder is released and set to null
                // so a later call can start again.
                recorder.prepare();
                recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * Stops and releases any active recorder, then sends the file named by audioFileName to
     * getLocalFileData as JSON. fileData is a data:audio/mp4;base64 URI and fileName is the bare
     * name. With no active recorder, it still sends whatever file audioFileName names.
     */
    private void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        // The path is AUDIO_DIR joined directly to the name, with no separator added here.
        String fileData = "data:audio/mp4;base64," + FileUtil.encodeBase64(PathConfig.AUDIO_DIR + audioFileName);
        Map<String, String> params = new HashMap<>();
        params.put("fileData", fileData);
        params.put("fileName", audioFileName);
        final String temp = RequestParamUtil.toJson(params);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:getLocalFileData('%s')", temp));
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
