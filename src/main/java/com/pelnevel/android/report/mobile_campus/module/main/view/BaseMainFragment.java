/*
 * Base class for the main-screen fragments. It launches an app entry after recording a page view
 * for it, and it holds a FragmentListener that the host can register.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;

public abstract class BaseMainFragment extends BaseFragmentEx {

    private BaseMainFragment.FragmentListener listener;
    /**
     * 启动APP
     */
    protected void openApp(YDAPPInfo.DATABean appInfo){
        // Records the view under the entry's YYID before jumping. The host activity must be a
        // BaseActivity, or the cast throws ClassCastException.
        StatReporterImpl.instance.recordPageView(appInfo.getYYID(), "");
        AppJumpUtil.jumpToApp((BaseActivity) getActivity(),appInfo);
    }
    /*--------------对外开放的方法------------------*/
    public interface FragmentListener {
        void onFragmentLoaded();
    }

    public void setListener(BaseMainFragment.FragmentListener listener) {
        this.listener = listener;
    }
}
