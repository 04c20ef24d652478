/*
 * Holds page routes as fully qualified Activity class-name strings, built from two package
 * prefixes. Many constants are aliases that hold the same string so that different call sites can
 * each use their own name. Code that launches by class name needs the class to exist and to be
 * registered in the manifest.
 */
package com.pelnevel.android.lyyd.base.constant;

/**
 * 页面路由表与公共常量。
 * <p>
 * 路由的值是目标Activity的完整类名（须在清单中注册），IntentUtil.startPage/openActivityByName按类名启动。
 * 标注"未随本工程提供"的页面属于未包含的业务模块，按类名启动时找不到该类。
 */
public class AppConstants {

    /**
     * Prefix for the mobile-campus module pages; MODULE + "MainActivity" gives
     * "com.pelnevel.android.report.mobile_campus.module.MainActivity". It uses a different root
     * package from LYYD.
     */
    private static final String MODULE = "com.pelnevel.android.report.mobile_campus.module.";
    /**
     * Prefix for the lyyd business pages such as schedule, timetable, meeting and the person
     * selector.
     */
    private static final String LYYD = "com.pelnevel.android.lyyd.";

    // ---------------------------------------------------------------- 启动、登录、主页

    /** 启动页之后的已登录欢迎页 */
    public static final String LAUNCH_PAGE = MODULE + "launch.view.LoginedLaunchActivity";
    /** AppConfig.launchType为"1"时的启动后页面：直接进入登录页 */
    public static final String SPECIAL_LAUNCH_PAGE = MODULE + "launch.view.MobileCampusLoginNewActivity";
    /** 登出后回到的首页：登录页 */
    public static final String PAGE_INDEX = MODULE + "launch.view.MobileCampusLoginNewActivity";
    /**
     * LOGIN_PAGE and LOGIN_ACTIVITY point to this constant, but SPECIAL_LAUNCH_PAGE and PAGE_INDEX
     * repeat the same literal, so renaming the login activity means editing all three literals.
     */
    public static final String ROUTE_LOGIN = MODULE + "launch.view.MobileCampusLoginNewActivity";
    /**
     * Alias of ROUTE_LOGIN.
     */
    public static final String LOGIN_PAGE = ROUTE_LOGIN;
    /**
     * Alias of ROUTE_LOGIN.
     */
    public static final String LOGIN_ACTIVITY = ROUTE_LOGIN;
    /** 主界面 */
    public static final String MAIN = MODULE + "MainActivity";
    /**
     * MAIN_PAGE, mainActivityName, LAUNCH_TARGET, TOURIST_HOME and LOGIN_SUCCESS_PAGE all resolve
     * to the main activity, so a change to MAIN moves all of them together.
     */
    public static final String MAIN_PAGE = MAIN;
    /**
     * Lower-camel alias of MAIN.
     */
    public static final String mainActivityName = MAIN;
    /** 推送点击后重新进入的页面（singleTask，由onNewIntent处理"springboard"） */
    public static final String LAUNCH_TARGET = MAIN;
    /** 游客首页 */
    public static final String TOURIST_HOME = MAIN;
    /** 验证码登录成功后进入的页面 */
    public static final String LOGIN_SUCCESS_PAGE = MAIN;
    /** 短信验证码登录 */
    public static final String SMS_VERIFY = MODULE + "launch.view.InputIdentifyCodeActivity";
    /** 更换设备验证 */
    public static final String DEVICE_CHANGE_VERIFY = MODULE + "launch.view.InputIdentifyCodeWithChangeDeviceActivity";
    /** 扫码登录确认 */
    public static final String ROUTE_SCAN_RESULT = MODULE + "launch.view.ScanLoginActivity";
    /** 二维码（设备绑定/设备登录） */
    public static final String ROUTE_QRCODE = MODULE + "main.view.PolymerizationActivity";
    /** 选择学校 */
    public static final String SELECT_SCHOOL = MODULE + "launch.view.SelectSchoolActivity";

    // ---------------------------------------------------------------- 我的

    public static final String ABOUT_APP = MODULE + "my.view.AboutAppActivity";
    /** 绑定手机号（输入手机号，下一步到验证码页）；"validation"时为设备验证 */
    public static final String BIND_PHONE = MODULE + "my.view.MobileCampusInputPhoneActivity";
    /**
     * Device binding page, reached from the "my" section.
     */
    public static final String DEVICE_PAGE = MODULE + "my.view.FingerBindDeviceActivity";
    /** 二次验证：手势密码验证 */
    public static final String SECONDARY_VALIDATION = MODULE + "my.view.GesturePwdVerifyActivity";
    /**
     * SECONDARY_VALIDATION, GESTURE_PWD_MANAGE and GESTURE_PWD_CREATE each repeat the same class
     * literal; the page chooses between verify and draw mode from its extras, not from the route.
     */
    public static final String GESTURE_PWD_MANAGE = MODULE + "my.view.GesturePwdVerifyActivity";
    /** 创建手势密码：验证页带无手势的 jsonStr 时为绘制模式（画两遍后保存） */
    public static final String GESTURE_PWD_CREATE = MODULE + "my.view.GesturePwdVerifyActivity";

    // ---------------------------------------------------------------- 消息、通知、待办

    public static final String MESSAGE_LIST_PAGE = MODULE + "main.view.MessageListActivity";
    /**
     * Alias of the message list.
     */
    public static final String MESSAGE_ACTIVITY = MESSAGE_LIST_PAGE;
    /**
     * Urgent messages open the same list page as ordinary messages.
     */
    public static final String URGENT_MESSAGE_LIST = MESSAGE_LIST_PAGE;
    /**
     * Message detail page; the three constants below are aliases of it.
     */
    public static final String MESSAGE_DETAIL = MODULE + "main.view.EmcMessageDetailActivity";
    /**
     * Alias of MESSAGE_DETAIL.
     */
    public static final String MESSAGE_DETAIL_ACTIVITY = MESSAGE_DETAIL;
    /**
     * Alias of MESSAGE_DETAIL.
     */
    public static final String NOTIFICATION_DETAIL_PAGE = MESSAGE_DETAIL;
    /**
     * A pushed notification opens the same message detail page.
     */
    public static final String ROUTE_PUSH_DETAIL = MESSAGE_DETAIL;
    /**
     * Notifications share the message list page.
     */
    public static final String NOTIFICATION_LIST_PAGE = MESSAGE_LIST_PAGE;
    /**
     * Unified to-do list.
     */
    public static final String TODO_LIST_PAGE = MODULE + "main.view.UnifyTodoActivity";
    /** 待办详情（未随本工程提供） */
    public static final String TODO_DETAIL_PAGE = LYYD + "oa.todo.view.TodoDetailActivity";
    public static final String TODO_DETAIL_ACTIVITY = TODO_DETAIL_PAGE;
    /** 待办类型、通知栏目编辑（未随本工程提供） */
    public static final String TODO_TYPE_EDIT_PAGE = MODULE + "main.view.TodoTypeEditActivity";
    /**
     * Editor for the notice tabs.
     */
    public static final String NOTICE_TAB_EDIT_PAGE = MODULE + "main.view.NoticeTabEditActivity";

    // ---------------------------------------------------------------- 日程、课表、会议（未随本工程提供）

    public static final String SCHEDULE_LIST_PAGE = LYYD + "schedule.view.ScheduleListActivity";
    /**
     * Short alias of SCHEDULE_LIST_PAGE.
     */
    public static final String SCHEDULE = SCHEDULE_LIST_PAGE;
    /**
     * Schedule detail page; SCHEDULE_DETAIL and CUSTOM_SCHEDULE_DETAIL alias it.
     */
    public static final String SCHEDULE_DETAIL_PAGE = LYYD + "schedule.view.ScheduleDetailActivity";
    /**
     * Alias of SCHEDULE_DETAIL_PAGE.
     */
    public static final String SCHEDULE_DETAIL = SCHEDULE_DETAIL_PAGE;
    /**
     * Custom schedule entries open the same detail page as other schedule entries.
     */
    public static final String CUSTOM_SCHEDULE_DETAIL = SCHEDULE_DETAIL_PAGE;
    /**
     * Page for adding a schedule entry.
     */
    public static final String ADD_SCHEDULE_PAGE = LYYD + "schedule.view.AddScheduleActivity";
    /**
     * OA schedule detail sits under the "oa." package, not "schedule.".
     */
    public static final String OA_SCHEDULE_DETAIL_PAGE = LYYD + "oa.schedule.view.OaScheduleDetailActivity";
    /**
     * Course detail page; COURSE_DETAIL aliases it.
     */
    public static final String COURSE_DETAIL_PAGE = LYYD + "timetable.view.CourseDetailActivity";
    /**
     * Alias of COURSE_DETAIL_PAGE.
     */
    public static final String COURSE_DETAIL = COURSE_DETAIL_PAGE;
    /**
     * Page for adding a course.
     */
    public static final String ADD_COURSE_PAGE = LYYD + "timetable.view.AddCourseActivity";
    /**
     * Meeting detail page; MEETING_DETAIL aliases it.
     */
    public static final String MEETING_DETAIL_PAGE = LYYD + "oa.meeting.view.MeetingDetailActivity";
    /**
     * Alias of MEETING_DETAIL_PAGE.
     */
    public static final String MEETING_DETAIL = MEETING_DETAIL_PAGE;
    /**
     * Page for adding a meeting.
     */
    public static final String ADD_MEETING_PAGE = LYYD + "oa.meeting.view.AddMeetingActivity";
    /**
     * Weekly plan detail page; WEEK_PLAN_DETAIL aliases it.
     */
    public static final String WEEK_PLAN_DETAIL_PAGE = LYYD + "oa.weekplan.view.WeekPlanDetailActivity";
    /**
     * Alias of WEEK_PLAN_DETAIL_PAGE.
     */
    public static final String WEEK_PLAN_DETAIL = WEEK_PLAN_DETAIL_PAGE;

    // ---------------------------------------------------------------- 应用、网页

    /** 轻应用网页（extra "appInfo"） */
    public static final String APP_WEB_PAGE = MODULE + "app.view.X5LightActivity";
    /**
     * H5_ACTIVITY_NAME, H5_APP_PATH, WEB_APP_PAGE and WEB_PAGE all open the light-app web page,
     * which expects the "appInfo" extra and not the "url" extra of COMMON_WEB_ACTIVITY.
     */
    public static final String H5_ACTIVITY_NAME = APP_WEB_PAGE;
    /**
     * Alias of APP_WEB_PAGE.
     */
    public static final String H5_APP_PATH = APP_WEB_PAGE;
    /**
     * Alias of APP_WEB_PAGE.
     */
    public static final String WEB_APP_PAGE = APP_WEB_PAGE;
    /**
     * Alias of APP_WEB_PAGE, not of COMMON_WEB_ACTIVITY.
     */
    public static final String WEB_PAGE = APP_WEB_PAGE;
    /** 普通网页（extra "url"、"navigationBarTitle"） */
    public static final String COMMON_WEB_ACTIVITY = MODULE + "app.view.WebViewActivity";
    /** 应用搜索（extra "data"：应用列表） */
    public static final String APP_SEARCH_PAGE = MODULE + "app.view.AppSearchActivity";
    /** 选人 */
    public static final String SELECTOR_ACTIVITY = LYYD + "base.selector.view.CommonUserSelectorActivity";

    // ---------------------------------------------------------------- 其它常量

    /** 首页网页卡片打开应用时的来源标记 */
    public static final String APP_JUMP_SOURCE = "home";

    /**
     * Protected rather than private, so subclasses can extend the constant set; the class is not
     * meant to be instantiated.
     */
    protected AppConstants() {
    }
}
