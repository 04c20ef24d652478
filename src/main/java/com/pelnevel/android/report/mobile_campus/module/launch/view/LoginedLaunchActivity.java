/*
 * Shows a splash screen after login, then opens the main activity. initViews waits 1500 ms and
 * asks the server for the system switch settings. If they name a welcome-page image, that image
 * fills the screen. Otherwise a local layout shows a greeting built by buildGreeting, the day and
 * month from monthAbbreviation, and the teaching week. Every path that reaches enterMainPage
 * forwards the push extra captured in shouldInterceptIntent, then closes this page through the
 * overridden finish.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.globalinfo.request.SystemSwitchRequest;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.business.base.util.date.WeekUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.listener.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatusBarUtil;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.common.lunar.DateTextFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 已登录，启动页
 *
 */
public class LoginedLaunchActivity extends BaseActivityEx {

    /**
     * Serializable push payload read from the launching intent; it is forwarded unchanged,
     * possibly null, to the main activity under the same "jpush_extra" key.
     */
    private JPushExtraBean jpushExtra;

    /**
     * 背景图片
     */
    private ImageView backgroundImage;

    /**
     * 这里头内容
     */
    private LinearLayout contentLayout;

    /**
     * 数字日期
     */
    private TextView dateDayText;

    /**
     * 星期
     */
    private TextView dateWeekText;

    /**
     * 欢迎用户称呼
     */
    private TextView nameText;

    /**
     * 内容前缀
     */
    private String userTitle;

    /**
     * No page name is reported for this screen.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_logined_launch;
    }

    /**
     * Picks one of three routes: logged out leaves after 1000 ms, a remote welcome image leaves
     * after it loads or fails, and the local greeting layout leaves 1500 ms after it is filled.
     */
    @Override
    public void initViews() {
        // Read once here and captured by the callbacks below, so later school-specific styling
        // uses the id as it was when the page opened.
        String schoolId = SchoolConfigManager.getInstance().getSchoolId();
        checkSystemSwitch = false;
        // Set in the base class: kickOutEnabled is false only for the school id "CDJS", and the
        // system-switch check is turned off for every school.
        kickOutEnabled = !"CDJS".equals(schoolId);

        nameText = (TextView) findViewTyped(R.id.nameView);
        dateDayText = (TextView) findViewTyped(R.id.dateView1);
        dateWeekText = (TextView) findViewTyped(R.id.dateView2);
        backgroundImage = (ImageView) findViewTyped(R.id.ivBg);
        contentLayout = (LinearLayout) findViewTyped(R.id.llLayout);
        // The login state is checked twice, here and again after the 1500 ms delay, so a session
        // that ends during the wait sends no request.
        if (LifeManagerSession.isLoggedIn()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LifeManagerSession.isLoggedIn()) {
                        new SystemSwitchRequest().request(new JsonCallback<SystemSwitch>(SystemSwitch.class) {
                            @Override
                            public void onSuccess(String errCode, String errMessage, String errDetail, SystemSwitch systemSwitch, Object tag) {
                                // Only errCode "0" counts as success. A welcome URL that is empty
                                // or the literal "0" means no remote image, so the local greeting
                                // layout is used instead.
                                if ("0".equals(errCode)) {
                                    if (systemSwitch != null && !TextUtils.isEmpty(systemSwitch.getApp_welcome_page_url()) &&
                                            !"0".equals(systemSwitch.getApp_welcome_page_url())) {
                                        // With the remote image, only school "GNYX" gets a
                                        // transparent status bar and a 20 dp top padding on the
                                        // name; other schools get a white status bar.
                                        if ("GNYX".equals(schoolId)) {
                                            makeStatusBarTransparent();
                                            nameText.setPadding(0, DensityUtil2.dpToPx(getApplicationContext(), 20f), 0, 0);
                                        } else {
                                            StatusBarUtil.setColor(LoginedLaunchActivity.this, getResources().getColor(R.color.white));
                                        }
                                        // The greeting and date block is hidden so that only the
                                        // downloaded image is visible.
                                        contentLayout.setVisibility(View.GONE);
                                        String icoUrl = systemSwitch.getApp_welcome_page_url();
                                        // The bundled launch mipmap serves for every placeholder
                                        // slot in the display options, so the screen is never
                                        // blank while the URL loads or if it fails.
                                        ImageLoadUtil.displayImage(0, icoUrl, backgroundImage, ImageLoadUtil.buildDisplayOptions(0,
                                                R.mipmap.mobile_campus_launch, R.mipmap.mobile_campus_launch, R.mipmap.mobile_campus_launch, true), new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String s, View view) {
                                            }

                                            @Override
                                            public void onLoadingFailed(String s, View view, String s1) {
                                                // A failed download still leaves the page, after a
                                                // shorter 1000 ms pause.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        enterMainPage();
                                                    }
                                                }, 1000);
                                            }

                                            @Override
                                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                                // A successful download stays on screen for 2000 ms
                                                // before the main page opens.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        enterMainPage();
                                                    }
                                                }, 2000);
                                            }

                                            @Override
                                            public void onLoadingCancelled(String s, View view) {

                                            }
                                        });
                                    } else {
                                        // Local layout path: shows the greeting, date and week
                                        // block over the school's own launch image.
                                        contentLayout.setVisibility(View.VISIBLE);
                                        // The formatter gets the month as 1 to 12 because
                                        // Calendar.MONTH counts from 0; its result decides inside
                                        // buildGreeting whether a holiday greeting is used.
                                        DateTextFormatter textFormatter = new DateTextFormatter();
                                        Calendar cal = Calendar.getInstance();
                                        String dateDescription = textFormatter.formatDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                                                cal.get(Calendar.DAY_OF_MONTH), false);
                                        String userName = SessionManager.getCurrentUser().getUserName();

                                        // userTitle must be set before buildGreeting runs, or the
                                        // greeting would start with "null". User type "1" gives
                                        // "同学"; any other type gives "老师".
                                        userTitle = SessionManager.getCurrentUser().getUserType().equals("1") ? "同学" : "老师";
                                        if (TextUtils.isEmpty(userName)) {
                                            nameText.setVisibility(View.INVISIBLE);
                                        } else {
                                            nameText.setText(userName + buildGreeting(dateDescription));
                                        }
                                        // Two-digit day, a space, then the English month
                                        // abbreviation. On 5 March this gives "05 Mar".
                                        String nowDate = new SimpleDateFormat("dd").format(cal.getTime()) + " " + LoginedLaunchActivity.this.monthAbbreviation(cal.get(Calendar.MONTH));
                                        SpannableStringBuilder builder = new SpannableStringBuilder(nowDate);
                                        // Characters 0 to 2 are always the two "dd" digits, so
                                        // only the day number is drawn four times larger.
                                        builder.setSpan(new RelativeSizeSpan(4f), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        dateDayText.setText(builder);
                                        String currentTime = ScheduleDateUtils.formatWeekday(new java.util.Date(), "星期");
                                        // weeksBetween counts weeks from the school start date. A
                                        // result of -1 shows only the weekday; any other value
                                        // gives text such as "第3周-" followed by the weekday.
                                        int week = WeekUtils.weeksBetween(WeekUtils.getSchoolStartDate(), new Date());
                                        // cityName holds the same school id as schoolId.
                                        String cityName = SchoolConfigManager.getInstance().getSchoolId();
                                        if (week == -1) {
                                            dateWeekText.setText(currentTime);
                                        } else {
                                            dateWeekText.setText(String.format(Locale.getDefault(), "第%d周-%s", week, currentTime));
                                        }
                                        // The local launch image and the status-bar styling are
                                        // applied only when the background view was found.
                                        if (backgroundImage != null) {
                                            ImageLoadUtil.loadLaunchImage(context, SchoolEntityUtils.getSchoolEntity().getCampusLoginLaunch(), backgroundImage, null);
                                            // Schools "GNYX", "GJKF" and "HLJWY" draw under a
                                            // transparent status bar, so the name is pushed down
                                            // 20 dp; all others get a white bar.
                                            if ("GNYX".equals(cityName) || "GJKF".equals(cityName)  || "HLJWY".equals(cityName)) {
                                                makeStatusBarTransparent();
                                                nameText.setPadding(0, DensityUtil2.dpToPx(getApplicationContext(), 20f), 0, 0);
                                            } else {
                                                StatusBarUtil.setColor(LoginedLaunchActivity.this, getResources().getColor(R.color.white));
                                            }
                                        }
                                        // These two schools get white text for the name, day and
                                        // week, drawn over their launch image.
                                        if ("GJKF".equals(cityName) || "HLJWY".equals(cityName)) {
                                            nameText.setTextColor(getResources().getColor(R.color.white));
                                            dateDayText.setTextColor(getResources().getColor(R.color.white));
                                            dateWeekText.setTextColor(getResources().getColor(R.color.white));
                                        }

                                        // The local greeting stays on screen for 1500 ms before
                                        // leaving.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                enterMainPage();
                                            }
                                        }, 1500);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String errMessage, String errDetail, Object tag) {
                                // A failed request does not block startup; the main page still
                                // opens after 1000 ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        enterMainPage();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onFinish(Object tag) {

                            }
                        }).send();
                    }
                }
            }, 1500);
        } else {
            // A user who is not logged in skips the request and reaches the main page after 1000
            // ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterMainPage();
                }
            }, 1000);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Every route through initViews ends here. It passes the push payload on in a Bundle, opens
     * the activity named by AppConstants.mainActivityName, then closes this page.
     */
    private void enterMainPage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_extra", jpushExtra);
        openActivityByName(context, AppConstants.mainActivityName, bundle);
        finish();
    }

    /**
     * Keeps the push payload for enterMainPage. getSerializableExtra returns null when the intent
     * has no such extra.
     */
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }

    /**
     * An empty description, or one that contains one of the listed characters or ends in "月", gets
     * a time-of-day greeting. Any other text is taken as a holiday name, so "X" becomes "<title>
     * X节日快乐".
     */
    public String buildGreeting(String currendDate) {
        if (TextUtils.isEmpty(currendDate) || currendDate.contains("初") || currendDate.contains("十") || currendDate.contains("廿")
                || currendDate.contains("卅") || currendDate.endsWith("月")) {
            Calendar cal = Calendar.getInstance();
            // The weekend check runs first, so on a Saturday or Sunday the greeting is "周末愉快" at
            // any hour.
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                    || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                return userTitle + " 周末愉快";
            }
            // Weekday hours 0 to 5 give "凌晨好", 6 to 11 give "上午好" and 12 to 17 give "下午好". Hours
            // 18 to 23 pass the fourth test and give "晚上好". At 14:00 on a Wednesday a student sees
            // "同学 下午好".
            if (cal.get(Calendar.HOUR_OF_DAY) >= 0
                    && cal.get(Calendar.HOUR_OF_DAY) < 6) {
                return userTitle + " 凌晨好";
            } else if (cal.get(Calendar.HOUR_OF_DAY) >= 6
                    && cal.get(Calendar.HOUR_OF_DAY) < 12) {
                return userTitle + " 上午好";
            } else if (cal.get(Calendar.HOUR_OF_DAY) >= 12
                    && cal.get(Calendar.HOUR_OF_DAY) < 18) {
                return userTitle + " 下午好";
            } else if (cal.get(Calendar.HOUR_OF_DAY) >= 8
                    && cal.get(Calendar.HOUR_OF_DAY) < 24) {
                return userTitle + " 晚上好";
            } else {
                return userTitle + "好";
            }
        } else {
            return userTitle + " " + currendDate + "节日快乐";
        }
    }

    /**
     * Every close of this page, including the one in enterMainPage, goes through
     * finishWithAnimation(false).
     */
    @Override
    public void finish() {
        super.finishWithAnimation(false);
    }

    /**
     * Maps the zero-based Calendar.MONTH value to a three-letter English name, so 0 gives "Jan"
     * and 11 gives "Dec"; any other value gives an empty string.
     */
    private String monthAbbreviation(int month) {
        switch (month) {
            case Calendar.JANUARY:
                return "Jan";
            case Calendar.FEBRUARY:
                return "Feb";
            case Calendar.MARCH:
                return "Mar";
            case Calendar.APRIL:
                return "Apr";
            case Calendar.MAY:
                return "May";
            case Calendar.JUNE:
                return "Jun";
            case Calendar.JULY:
                return "Jul";
            case Calendar.AUGUST:
                return "Aug";
            case Calendar.SEPTEMBER:
                return "Sep";
            case Calendar.OCTOBER:
                return "Oct";
            case Calendar.NOVEMBER:
                return "Nov";
            case Calendar.DECEMBER:
                return "Dec";
            default:
                return "";
        }
    }


}
