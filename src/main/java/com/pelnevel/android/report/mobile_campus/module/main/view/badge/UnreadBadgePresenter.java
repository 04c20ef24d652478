package com.pelnevel.android.report.mobile_campus.module.main.view.badge;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.report.mobile_campus.commond.widget.BadgeLayout;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 未读数的加载与分发：登录用户向服务器取各应用的未读数，保存后通知监听者（首页、应用页），
 * 并按结果点亮底部“应用”标签的红点。首页红点由首页按自己显示的应用决定（setMainDot）。
 */
public class UnreadBadgePresenter extends BaseApi implements UnreadBadgeView {
    public static final String PATH_UNREAD_NUM = "/mobileapi_ydxy/api/java/home/getUnreadNum";

    /** 不属于应用的未读项：消息总数、首页消息 */
    static final String YYID_MESSAGE = "message";
    static final String YYID_HOME_MESSAGE = "homePageMessage";

    private final BadgeLayout badgeLayout;
    private final List<UnreadListener> listeners = new ArrayList<>();
    private ArrayList<UnreadNum> unreadNums = new ArrayList<>();
    private boolean loading;

    public UnreadBadgePresenter(BadgeLayout badgeLayout) {
        this.badgeLayout = badgeLayout;
    }

    @Override
    public void loadUnreadNum() {
        if (!LifeManagerSession.isLoggedIn() || loading) {
            return;
        }
        loading = true;
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_UNREAD_NUM, new HashMap<String, String>()),
                new JsonRequestCallback<UnreadNum>(UnreadNum.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, ArrayList<UnreadNum> data, Object tag) {
                        if ("0".equals(code)) {
                            setUnreadNums(data);
                        }
                    }

                    @Override
                    public void onFinish(Object tag) {
                        loading = false;
                    }
                });
    }

    /**
     * 保存未读数，刷新“应用”红点并通知监听者。
     */
    void setUnreadNums(ArrayList<UnreadNum> nums) {
        unreadNums = nums == null ? new ArrayList<UnreadNum>() : nums;
        if (badgeLayout != null) {
            badgeLayout.setAppNum(hasAppUnread(unreadNums));
        }
        for (UnreadListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadChanged(unreadNums);
        }
    }

    static boolean hasAppUnread(List<UnreadNum> nums) {
        for (UnreadNum num : nums) {
            if (num == null || TextUtils.isEmpty(num.YYID)
                    || YYID_MESSAGE.equals(num.YYID) || YYID_HOME_MESSAGE.equals(num.YYID)) {
                continue;
            }
            if (TextUtils.isEmpty(num.READ_NUM)) {
                continue;
            }
            try {
                if (Integer.parseInt(num.READ_NUM.trim()) > 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // 非数字的未读提示（如“新”）也算未读
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMainDot(boolean show) {
        if (badgeLayout != null) {
            badgeLayout.setMainNum(show);
        }
    }

    @Override
    public ArrayList<UnreadNum> getUnreadNums() {
        return unreadNums;
    }

    @Override
    public void addUnreadListener(UnreadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }
}
