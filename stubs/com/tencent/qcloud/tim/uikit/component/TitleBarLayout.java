package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * Stand-in for TUIKit's TitleBarLayout, built in code: a 48dp bar with a left group (icon and
 * text; a tap finishes the hosting activity unless another listener is set), a centred title and a
 * right group (text and icon).
 */
public class TitleBarLayout extends RelativeLayout implements ITitleBarLayout {

    private LinearLayout leftGroup;
    private LinearLayout rightGroup;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView leftTitle;
    private TextView middleTitle;
    private TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setMinimumHeight(dp(48));
        setBackgroundColor(Color.WHITE);

        leftGroup = new LinearLayout(context);
        leftGroup.setOrientation(LinearLayout.HORIZONTAL);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftGroup.setPadding(dp(12), 0, dp(12), 0);
        leftIcon = new ImageView(context);
        leftGroup.addView(leftIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftTitle = new TextView(context);
        leftTitle.setTextColor(Color.parseColor("#333333"));
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftGroup.addView(leftTitle);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftGroup, leftParams);
        leftGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        middleTitle = new TextView(context);
        middleTitle.setTextColor(Color.parseColor("#333333"));
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        middleTitle.setSingleLine(true);
        middleTitle.setEllipsize(TextUtils.TruncateAt.END);
        middleTitle.setMaxWidth(dp(200));
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middleParams.addRule(CENTER_IN_PARENT);
        addView(middleTitle, middleParams);

        rightGroup = new LinearLayout(context);
        rightGroup.setOrientation(LinearLayout.HORIZONTAL);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightGroup.setPadding(dp(12), 0, dp(12), 0);
        rightTitle = new TextView(context);
        rightTitle.setTextColor(Color.parseColor("#333333"));
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightGroup.addView(rightTitle);
        rightIcon = new ImageView(context);
        rightGroup.addView(rightIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightGroup, rightParams);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    @Override
    public ImageView getRightIcon() {
        return rightIcon;
    }

    @Override
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                break;
            case MIDDLE:
            default:
                middleTitle.setText(title);
                break;
        }
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }
}
