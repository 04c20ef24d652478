/*
 * Shows one home-page entry as a titled web view and opens the matching app when the card is
 * tapped. The constructors inflate the layout and put its MultiStateView in the loading state.
 * setData then loads the entry's URL with the login headers and installs a CampusWebViewClient.
 * That client sends http and https links to a separate WebViewActivity and delegates any other
 * scheme to its parent class. A click listener on the whole layout turns the entry into an app
 * record and chooses the launcher from its APPTYPE.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget.CampusWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget.WebViewTag;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

@Deprecated
public class WebViewLayout extends FrameLayout {

    private TextView tvTitle;
    private View view;
    private CampusWebView webView;

    public WebViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public WebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaching to this layout makes view the layout itself, so setTag below tags this
        // FrameLayout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_web, this, true);

        webView = (CampusWebView) findViewById(R.id.common_rl_wv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        final MultiStateView multiStateView = findViewById(R.id.msv_wb);
        // Only the initial loading state is set in this class.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    public void setData(MainMessageItem item) {
        // datalightApp is read without a null check before its title is shown.
        final GetHomePageListEntity entity = item.datalightApp;
        tvTitle.setText(entity.getTITLE());
        // The same header map from LoginHelper accompanies the initial page request.
        webView.loadUrl(entity.getURL(), LoginHelper.getHeaders());
        // The tag wraps the entity, and this same view is handed to CampusWebViewClient below.
        view.setTag(new WebViewTag(0, 1, entity));
        webView.setWebViewClient(new CampusWebViewClient(getContext(), view) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the embedded WebView from loading the link itself; the URL
                // opens in a new screen built by WebViewActivity.b3.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    WebViewLayout.this.getContext().startActivity(WebViewActivity.b3(WebViewLayout.this.getContext(), "网页", url, ""));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // The listener replaces any earlier one on each call, so repeated setData calls leave one
        // handler, bound to the latest entity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) {
                    return;
                }
                String data = RequestParamUtil.toJson(entity);
                // The entity is logged as JSON at error level on every tap.
                LogUtil.error(getClass(), "Data:" + data);
                AppInfo appEntity = new YDAPPInfo.DATABean();
                appEntity.setYYMC(entity.getTITLE());
                appEntity.setYYID(entity.getAPPID());
                appEntity.setURL(entity.getJUMP_TARGET());
                // APPTYPE "1" opens a native app, "2" an H5 app and "4" a plugin app; any other
                // value, such as "3", makes the tap do nothing. Each branch casts the context, so
                // the host must be a BaseActivity.
                if ("1".equals(entity.getAPPTYPE())) {
                    AppJumpUtil.openNativeApp((BaseActivity) getContext(), appEntity);
                }else if ("2".equals(entity.getAPPTYPE())){
                    AppJumpUtil.openH5App((BaseActivity)getContext(), AppConstants.APP_JUMP_SOURCE,appEntity);
                }else if ("4".equals(entity.getAPPTYPE())){
                    AppJumpUtil.openPluginApp((BaseActivity)getContext(),AppConstants.APP_JUMP_SOURCE,appEntity);
                }
            }
        });
    }
}
