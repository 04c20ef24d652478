/*
 * Builds a row of single-digit boxes as EditText children and treats their joined text, read left
 * to right, as the code. Typing in a box moves focus to the next box. Pressing delete in an empty
 * box clears the previous box and focuses it. After each entry, checkAndCommit fires the listener
 * only when no box is empty, then disables the row. setEnabled keeps the row and every box in the
 * same state.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.widget;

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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalimao.corelibrary.VerificationCodeInput;

/**
 * 验证码输入框：一排单字符方框（默认 4 个，可用 setBox 改为 6 个等），输入后自动跳到下一格，
 * 在空格上按删除回到上一格。全部填满时回调 VerificationCodeInput.Listener.onComplete，
 * 随后自身置为不可用（调用方在需要时重新 setEnabled(true)）。
 */
public class MVerificationCodeInputView extends LinearLayout {
    private static final int DEFAULT_BOX = 4;

    private int box = DEFAULT_BOX;
    private VerificationCodeInput.Listener listener;

    public MVerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        buildBoxes();
    }

    /**
     * 设置方框数量，重建所有方框（已输入内容清空）。
     */
    public void setBox(int box) {
        // A non-positive count, or the count already in use, leaves the boxes as they are, so
        // typed digits survive a repeat call with the same value.
        if (box <= 0 || box == this.box) {
            return;
        }
        this.box = box;
        buildBoxes();
    }

    public void setOnCompleteListener(VerificationCodeInput.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    private void buildBoxes() {
        removeAllViews();
        // Sizes are in dp and converted for the display: at density 2.0, 44 dp gives 88 px squares
        // with 12 px margins on each side.
        int size = dp(44);
        int margin = dp(6);
        for (int i = 0; i < box; i++) {
            final int index = i;
            final EditText editText = new EditText(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setSingleLine(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(1) caps each box at one character, so typing into a full box adds no
            // second digit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            editText.setTextColor(Color.BLACK);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke(dp(1), Color.GRAY);
            background.setCornerRadius(dp(4));
            editText.setBackground(background);
            // New boxes take the row's current enabled state, so a rebuild after completion stays
            // disabled.
            editText.setEnabled(isEnabled());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a non-empty change moves focus forward. Clearing a box, from code or by
                    // delete, fires with length 0 and does nothing here.
                    if (s.length() > 0) {
                        if (index < getChildCount() - 1) {
                            getChildAt(index + 1).requestFocus();
                        }
                        checkAndCommit();
                    }
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of delete, in an empty box that is not the first one,
                    // moves back. Returning false otherwise lets the box handle the key itself.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText.getText().length() == 0 && index > 0) {
                        EditText previous = (EditText) getChildAt(index - 1);
                        // Clearing the previous box means one delete press in an empty box removes
                        // the digit before it, as in a single text field.
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            addView(editText);
        }
    }

    private void checkAndCommit() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            String content = ((EditText) getChildAt(i)).getText().toString();
            // Returns at the first empty box, so no partial code is ever passed on.
            if (content.length() == 0) {
                return;
            }
            builder.append(content);
        }
        if (listener != null) {
            listener.onComplete(builder.toString());
            setEnabled(false);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
