/*
 * Keeps one TextView per text in a fading ViewFlipper; a self-reposting runnable advances it every
 * 3000 ms while mIsStarted is set, and startViewAnimator refuses to start while the view is
 * detached from its window.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TextBannerView (superluo textbannerlibrary): shows a list of texts one at a time,
 * switching to the next every interval while started (startViewAnimator / stopViewAnimator); a
 * tap reports the shown text and its position.
 */
public class TextBannerView extends RelativeLayout {

    private final ViewFlipper mViewFlipper;
    private final List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;
    private int mInterval = 3000;
    private int mTextColor = Color.parseColor("#333333");
    private float mTextSizeSp = 14;
    private boolean mIsStarted;
    private boolean mIsDetachedFromWindow;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsStarted && mDatas.size() > 1) {
                mViewFlipper.showNext();
                postDelayed(this, mInterval);
            }
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes go only to RelativeLayout here, so interval, text colour and size keep
        // their fixed defaults, unlike the library, which reads its own XML attributes for them.
        super(context, attrs, defStyleAttr);
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        addView(mViewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mViewFlipper.getDisplayedChild();
                if (mListener != null && position >= 0 && position < mDatas.size()) {
                    mListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
    }

    /** Replaces the texts and shows the first. */
    public void setDatas(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mViewFlipper.removeAllViews();
        for (String data : mDatas) {
            TextView textView = new TextView(getContext());
            textView.setText(data);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(mTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            mViewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!mDatas.isEmpty()) {
            mViewFlipper.setDisplayedChild(0);
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /** Starts switching texts (only when there is more than one). */
    public void startViewAnimator() {
        if (!mIsStarted && !mIsDetachedFromWindow) {
            mIsStarted = true;
            postDelayed(mRunnable, mInterval);
        }
    }

    public void stopViewAnimator() {
        if (mIsStarted) {
            removeCallbacks(mRunnable);
            mIsStarted = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsDetachedFromWindow = true;
        stopViewAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsDetachedFromWindow = false;
    }
}
