/*
 * Shows a privacy prompt, on the same layout and with fixed link ranges, whose second button is
 * relabelled to exit the app. Tapping a link opens a school-hosted page built from the school base
 * URL plus a policy path, both from SchoolConfigManager, through AppJumpUtil. Both buttons only
 * call the optional listener, onAgree or onExit; the dialog neither writes preferences nor
 * dismisses itself. It is non-cancelable, so without a listener the buttons do nothing.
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

import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;

public class PrivacyExitDialog extends Dialog {
    private TextView tipText;
    private TextView cancelButton;
    private TextView okButton;
    private TextView titleText;
    /**
     * When null, neither button has any effect and the dialog cannot be closed.
     */
    private OnExitListener listener;
    private Context context;
    private String message;

    public PrivacyExitDialog(@NonNull Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    private void setupLinks() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        ServiceAgreementSpan clickableSpan1 = new ServiceAgreementSpan();
        PrivacyPolicySpan clickableSpan2 = new PrivacyPolicySpan();
        // The ranges 46 to 51 and 53 to 58 require a message of at least 59 characters, or setSpan
        // throws IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan1, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipText.setText(spannableString);
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setListener(OnExitListener listener) {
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
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Relabelling happens in onCreate, after the layout is inflated, because cancelButton is
        // only found then.
        cancelButton.setText("退出App");
        setupLinks();
        okButton.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (listener != null) {
                    listener.onAgree(true);
                }
            }
        });
        // Leaves the exit decision entirely to the listener: nothing is saved and nothing is
        // dismissed here.
        cancelButton.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
    }

    public interface OnExitListener {
        void onAgree(boolean agreed);

        void onExit();
    }

    /**
     * 服务协议
     */
    private class ServiceAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            // The base URL and the service policy path are joined as they are, with no separator
            // added between them.
            String schoolUrl = SchoolConfigManager.getInstance().getSchoolUrl();
            AppJumpUtil.openUrl((BaseActivity) context, "服务协议", schoolUrl + SchoolConfigManager.getInstance().getServicePolicy());
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.mobile_campus_primary_color));
        }
    }

    /**
     * 隐私政策
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            String schoolUrl = SchoolConfigManager.getInstance().getSchoolUrl();
            // The privacy policy address is built the same way, from the school base URL plus the
            // privacy policy path, with no separator added.
            AppJumpUtil.openUrl((BaseActivity) context, "隐私政策", schoolUrl + SchoolConfigManager.getInstance().getPrivacyPolicy());
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Setting only the colour without calling super keeps the link from being underlined.
            ds.setColor(context.getResources().getColor(R.color.mobile_campus_primary_color));
        }
    }
}
