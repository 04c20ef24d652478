/*
 * Shows a modal privacy prompt whose message text carries two tappable ranges, one opening the
 * service agreement and one the privacy policy, both as bundled HTML assets in the app's web page.
 * The constructor only stores the context and message; onCreate inflates the layout, makes the
 * dialog non-cancelable, builds the links and wires the buttons. OK hands agreement to an optional
 * listener and leaves dismissal to it. Cancel records refusal in PrivacyPreferences and closes the
 * dialog itself.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.config.app.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

public class PrivacyDialog extends Dialog {
    private TextView tipText;
    private TextView cancelButton;
    private TextView okButton;
    private TextView titleText;
    /**
     * Optional; when it is null, OK does nothing and the dialog stays open.
     */
    private OnConfirmListener listener;
    private Context context;
    private String message;

    public PrivacyDialog(@NonNull Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    /**
     * Offsets are fixed: characters 46 to 51 become the service agreement link and 53 to 58 the
     * privacy policy link (end index exclusive, so character 52 stays plain). The message must
     * hold at least 59 characters or setSpan throws IndexOutOfBoundsException. LinkMovementMethod
     * is what makes the spans react to taps.
     */
    private void setupLinks() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        ServiceAgreementSpan clickableSpan1 = new ServiceAgreementSpan();
        PrivacyPolicySpan clickableSpan2 = new PrivacyPolicySpan();
        spannableString.setSpan(clickableSpan1, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipText.setText(spannableString);
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.mobile_campus_privacy_dialog, null);
        tipText = contentView.findViewById(R.id.tv_tip);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        okButton = contentView.findViewById(R.id.btn_ok);
        titleText = contentView.findViewById(R.id.tv_title);
        setContentView(contentView);
        // Together these make the two buttons the only way out: touches outside and the back key
        // are ignored.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Must come after tipText is found, since it writes the spanned text into that view.
        setupLinks();
        // Reports agreement but does not dismiss; closing the dialog and whatever follows are up
        // to the listener.
        okButton.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (listener != null) {
                    listener.onAgree(true);
                }
            }
        });
        cancelButton.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Refusal is saved before dismissing, and the listener is not told.
                PrivacyPreferences.setPrivacyAgreed(false);
                PrivacyDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the OK press; the shown code only ever passes true.
     */
    public interface OnConfirmListener {
        void onAgree(boolean agreed);
    }

    /**
     * 服务协议
     */
    private class ServiceAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            String schoolId = SchoolConfigManager.getInstance().getSchoolId();
            String schoolUrl = null;
            if (AppConfig.IS_CLOUD) {
                schoolUrl = "file:///android_asset/disclaimer_cloud.html";
            } else {
                if ("HJJGC".equals(schoolId)) {
                    schoolUrl = "file:///android_asset/disclaimer_hjjgc.html";
                } else {
                    schoolUrl = "file:///android_asset/disclaimer.html";
                }
            }
            // Describes the page as an app entry with an empty id, the title, type "2" and the
            // chosen URL, then sends it serialized under "appInfo" with "h5" true to the page
            // named by AppConstants.WEB_APP_PAGE.
            AppInfo appInfo = new YDAPPInfo.DATABean();
            appInfo.setYYID("");
            appInfo.setYYMC("服务协议");
            appInfo.setLX("2");
            appInfo.setURL(schoolUrl);
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            bundle.putBoolean("h5", true);
            // The cast requires the dialog to have been built with a BaseActivity context.
            IntentUtil.startActivity((BaseActivity) context, AppConstants.WEB_APP_PAGE, bundle);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set; because super is not called, ClickableSpan's default
            // underline is not applied.
            ds.setColor(context.getResources().getColor(R.color.mobile_campus_primary_color));
        }
    }

    /**
     * 隐私政策
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Same school check as the service agreement but with no cloud branch: "HJJGC" opens
            // privacy_hjjgc.html, and any other id or null opens privacy.html.
            String schoolId = SchoolConfigManager.getInstance().getSchoolId();
            String privacyUrl;
            if ("HJJGC".equals(schoolId)) {
                privacyUrl = "file:///android_asset/privacy_hjjgc.html";
            } else {
                privacyUrl = "file:///android_asset/privacy.html";
            }
            AppInfo appInfo = new YDAPPInfo.DATABean();
            appInfo.setYYID("");
            appInfo.setYYMC("隐私政策");
            appInfo.setLX("2");
            appInfo.setURL(privacyUrl);
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            bundle.putBoolean("h5", true);
            IntentUtil.startActivity((BaseActivity) context, AppConstants.WEB_APP_PAGE, bundle);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Colour only, so this link is not underlined either.
            ds.setColor(context.getResources().getColor(R.color.mobile_campus_primary_color));
        }
    }
}
