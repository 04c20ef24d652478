/*
 * Finds and configures the title-bar views of an inflated layout: title, left and right image
 * buttons, left and right text buttons, a status-bar spacer and a divider under the toolbar. One
 * constructor looks every view up by id in rootView. The other wraps a given Toolbar and leaves
 * the other view fields null, so the show methods and setTitle then return null, and hideDivider
 * does nothing. Both constructors end by blanking the toolbar's own title and, when asked, setting
 * the back icon.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtil;

public class ToolbarHelper {
    private ImageView leftImageView;//左侧按钮
    private ImageView rightImageView;//右侧按钮
    private TextView leftTextView; //左侧text 按钮
    private TextView textButton; //右侧text按钮
    private TextView titleView;
    private View rootView;
    private Toolbar toolbar;
    private View statusBarView;
    private View dividerView; //toolbar下的线
    private Context context;
    /**
     * Both constructors overwrite this default with their argument.
     */
    private boolean showBackButton = true;

    public ToolbarHelper(Context context, View rootView, boolean showBackButton) {
        this.context = context;
        this.rootView = rootView;
        this.showBackButton = showBackButton;
        // Views are bound first because initToolbar works on the toolbar field found here.
        bindViews();
        initToolbar();
    }

    public ToolbarHelper(Context context, View rootView, Toolbar toolbar, boolean showBackButton) {
        this.context = context;
        this.rootView = rootView;
        this.showBackButton = showBackButton;
        this.toolbar = toolbar;
        initToolbar();
    }

    private void initToolbar() {
        if (toolbar != null) {
            // The built-in title is blanked, so visible title text comes only from the separate
            // title view through setTitle.
            toolbar.setTitle("");
            if (showBackButton) {
                toolbar.setNavigationIcon(R.mipmap.nav_back_btn);
            }
        }
    }

    private void bindViews() {
        try {
            toolbar = (Toolbar) rootView.findViewById(R.id.toolBar);
            titleView = (TextView) rootView.findViewById(R.id.toolBar_title);
            textButton = (TextView) rootView.findViewById(R.id.toolBar_text_but);//右侧按钮
            leftTextView = (TextView) rootView.findViewById(R.id.toolBar_lefttext);//左侧按钮
            rightImageView = (ImageView) rootView.findViewById(R.id.toolBar_image_but);
            leftImageView = (ImageView) rootView.findViewById(R.id.toolBar_image_left_but);
            statusBarView = rootView.findViewById(R.id.toolBarView);
            dividerView = rootView.findViewById(R.id.divider_thin);
            if (statusBarView != null) {
                // The spacer is made visible only on Android M and later; on older versions it
                // keeps its layout visibility but is still resized.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
                // A height of 0 from ScreenUtil leaves the spacer's height from the layout
                // unchanged.
                if (statusBarHeight != 0) {
                    ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                    layoutParams.height = statusBarHeight;
                    statusBarView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            // If any lookup or cast fails, the toolbar and button references are cleared so
            // callers get null rather than a partial set. statusBarView and dividerView keep
            // whatever was already found.
            toolbar = null;
            leftTextView = null;
            titleView = null;
            textButton = null;
            rightImageView = null;
            leftImageView = null;
        }
    }

    public TextView getTextButton() {
        return textButton;
    }

    public View getRootView() {
        return rootView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }


    public void hideDivider() {
        if (dividerView != null)
            dividerView.setVisibility(View.GONE);
    }

    public void setNavigationIcon(int iconId) {
        toolbar.setNavigationIcon(iconId);
    }

    public void clearNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    /**
     * 显示左侧操作区域的image（‘back’图标放在两个操作区域之外，单独处理）
     *
     * @param drawableID
     * @return
     */
    public ImageView showLeftImage(int drawableID) {
        // Returns null instead of the view when the layout has no left image or the drawable id is
        // 0, so callers must check before attaching listeners.
        if (leftImageView == null || drawableID == 0) {
            return null;
        }
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(drawableID);
        return leftImageView;
    }

    public ImageView showRightImageHideText(int drawableID) {
        if (rightImageView == null || drawableID == 0) {
            return null;
        }
        rightImageView.setVisibility(View.VISIBLE);
        // Here the right image and text button are exclusive: showing the image hides the text,
        // and showRightText does the reverse.
        textButton.setVisibility(View.GONE);
        rightImageView.setImageResource(drawableID);
        return rightImageView;
    }

    /**
     * Unlike showRightImageHideText, this leaves the text button's visibility as it is, so both
     * can be shown.
     */
    public ImageView showRightImage(int drawableID) {
        if (rightImageView == null || drawableID == 0) {
            return null;
        }
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(drawableID);
        return rightImageView;
    }

    /**
     * 设置右侧菜单按钮的文字
     *
     * @param buttonText
     * @return
     */
    public TextView showRightText(String buttonText) {
        // Null or empty text returns null without changing either right-side view.
        if (textButton == null || TextUtils.isEmpty(buttonText)) {
            return null;
        }
        textButton.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.GONE);
        textButton.setText(buttonText);
        return textButton;
    }

    public TextView setTitle(String title) {

        // Returns the title view, or null when the layout has none, in which case the title text
        // is dropped.
        if (titleView != null) {
            titleView.setText(title);
        }

        return titleView;

    }


}
