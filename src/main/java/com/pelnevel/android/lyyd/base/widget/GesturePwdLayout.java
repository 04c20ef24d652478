/*
 * Draws a 3x3 grid of dots centred in the view and records, as point indexes, the path a finger
 * drags over them. onTouchEvent builds path from hits, and on release finishDrawing judges a copy
 * of it, either against the stored answer with a countdown of tries or against the first drawing
 * kept from the previous gesture, reporting through the callback. checkMode, answer and triesLeft
 * are only set by switchToCheckMode.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture password pad (points numbered 0..8). In set mode (the default) the pattern has to be
 * drawn twice the same way and onResetFinish reports it; in check mode (switchToCheckMode) each
 * drawing is compared with the stored pattern and onCheckFinish reports success, or failure once
 * the allowed attempts are used up.
 */
public class GesturePwdLayout extends View {

    /** Minimum number of points of a pattern. */
    public static final int MIN_POINTS = 4;
    public static final int SOURCE_RESET = 0;
    public static final int SOURCE_CHECK = 1;

    public interface GestureFinishedCallback {
        void onResetFinish(List<Integer> shortestNums);

        void onToast(String msg, int fromSource, int alertTimes);

        void onCheckFinish(boolean success);

        void onSwipeMore();

        void onSwipeFinish(List<Integer> shortestNums);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private GestureFinishedCallback callback;
    private boolean allowInteract = true;
    private boolean checkMode;
    private List<Integer> answer;
    private int triesLeft;
    /**
     * Set-mode pattern waiting for its confirming second drawing; null when the next drawing
     * counts as a first one.
     */
    private List<Integer> firstDrawing;
    private float touchX = -1;
    private float touchY = -1;

    public GesturePwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureFinishedCallback(GestureFinishedCallback callback) {
        this.callback = callback;
    }

    public void setIfAllowInteract(boolean allow) {
        allowInteract = allow;
        // Drops any half-drawn path so it does not stay on screen; onTouchEvent then refuses
        // events until interaction is allowed again.
        if (!allow) {
            path.clear();
            invalidate();
        }
    }

    /**
     * Compares the following drawings with pwd; maxTimes wrong drawings end the check as failed.
     * With no pwd there is nothing to check against, and the pad stays in set mode.
     */
    public void switchToCheckMode(List<Integer> pwd, int maxTimes) {
        checkMode = pwd != null && !pwd.isEmpty();
        // A private copy, so later changes to the caller's list do not alter the answer.
        answer = pwd == null ? new ArrayList<Integer>() : new ArrayList<>(pwd);
        // Each wrong drawing lowers this by one: with maxTimes 3 the first two misses report 2 and
        // 1 tries left and the third ends the check as failed; maxTimes 0 or less fails on the
        // first miss.
        triesLeft = maxTimes;
        path.clear();
        invalidate();
    }

    private float cell() {
        // The grid is a square on the shorter side. For a 900 by 1200 view the cell is 300,
        // centerX(4) is 450, and centerY(4) is 150 + 450 = 600, the 150 centring the square
        // vertically.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - cell() * 3) / 2 + cell() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - cell() * 3) / 2 + cell() * (index / 3 + 0.5f);
    }

    private int hit(float x, float y) {
        // The hit radius of 0.3 cell is under half a cell, so circles never overlap and at most
        // one index matches; a touch between dots gives -1.
        float radius = cell() * 0.3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!allowInteract) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts a new path and falls through so the dot under the first
                // touch is counted too.
                path.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int index = hit(event.getX(), event.getY());
                if (index >= 0 && !path.contains(index)) {
                    path.add(index);
                    // onSwipeMore fires for the second and each later dot, not for the first.
                    if (path.size() > 1 && callback != null) {
                        callback.onSwipeMore();
                    }
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                // A copy is judged because path is cleared right after, while firstDrawing may
                // keep the list.
                finishDrawing(new ArrayList<>(path));
                path.clear();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishDrawing(List<Integer> drawn) {
        // An empty gesture, such as a tap between dots, is ignored and costs no try.
        if (drawn.isEmpty() || callback == null) {
            return;
        }
        callback.onSwipeFinish(drawn);
        if (checkMode) {
            // MIN_POINTS is not enforced in check mode; a short drawing simply counts as a miss.
            if (drawn.equals(answer)) {
                callback.onCheckFinish(true);
                return;
            }
            triesLeft--;
            if (triesLeft <= 0) {
                callback.onToast("密码错误", SOURCE_CHECK, 0);
                callback.onCheckFinish(false);
            } else {
                callback.onToast("密码错误，还可以输入" + triesLeft + "次", SOURCE_CHECK, triesLeft);
            }
            return;
        }
        if (drawn.size() < MIN_POINTS) {
            callback.onToast("至少连接" + MIN_POINTS + "个点，请重新绘制", SOURCE_RESET, 0);
            return;
        }
        // A second drawing that differs discards the first, so the user starts over with two new
        // drawings.
        if (firstDrawing == null) {
            firstDrawing = drawn;
            callback.onToast("请再次绘制解锁图案", SOURCE_RESET, 1);
        } else if (firstDrawing.equals(drawn)) {
            firstDrawing = null;
            callback.onResetFinish(drawn);
        } else {
            firstDrawing = null;
            callback.onToast("与上次绘制不一致，请重新绘制", SOURCE_RESET, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cell() * 0.15f;
        paint.setStrokeWidth(cell() * 0.04f);
        for (int i = 0; i < 9; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(path.contains(i) ? Color.parseColor("#1E88E5") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
        }
        paint.setColor(Color.parseColor("#1E88E5"));
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // The segment from the last dot to the finger is only drawn while a finger is down.
        if (!path.isEmpty() && touchX >= 0) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
