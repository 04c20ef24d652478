package com.dalimao.corelibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Stand-in for dalimao's VerificationCodeInput: a row of one-character boxes for a verification
 * code. Typing moves to the next box, delete on an empty box goes back, and when every box is
 * filled the Listener gets the whole code.
 */
public class VerificationCodeInput extends ViewGroup {

    /** Told the entered code once all boxes are filled. */
    public interface Listener {
        void onComplete(String content);
    }

    private int box = 4;
    private int childWidth;
    private int childHeight;
    private int childPadding;
    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        childWidth = dp(40);
        childHeight = dp(40);
        childPadding = dp(8);
        initViews();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews() {
        removeAllViews();
        for (int i = 0; i < box; i++) {
            final EditText editText = new EditText(getContext());
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setPadding(0, 0, 0, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            bg.setCornerRadius(dp(4));
            editText.setBackground(bg);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() != 0) {
                        focus();
                        checkAndCommit();
                    }
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        backFocus();
                    }
                    return false;
                }
            });
            addView(editText, new LayoutParams(childWidth, childHeight));
        }
    }

    private void focus() {
        for (int i = 0; i < getChildCount(); i++) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.getText().length() < 1) {
                editText.requestFocus();
                return;
            }
        }
    }

    private void backFocus() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.getText().length() == 1) {
                editText.requestFocus();
                editText.setSelection(1);
                return;
            }
        }
    }

    private void checkAndCommit() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < box; i++) {
            EditText editText = (EditText) getChildAt(i);
            String content = editText.getText().toString();
            if (content.length() == 0) {
                return;
            }
            sb.append(content);
        }
        if (listener != null) {
            listener.onComplete(sb.toString());
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        int width = count * childWidth + Math.max(0, count - 1) * childPadding + getPaddingLeft() + getPaddingRight();
        int height = childHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int contentWidth = count * childWidth + Math.max(0, count - 1) * childPadding;
        int left = Math.max(getPaddingLeft(), (getWidth() - contentWidth) / 2);
        int top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + childPadding;
        }
    }
}
