/*
 * Reports soft-keyboard show and hide for the window holding a view. On each global layout pass it
 * checks how much of the root view's height lies below the visible display frame. Each returned
 * listener keeps its own last state, which starts as hidden, and calls back only when that state
 * flips. The caller can later remove the listener from the view tree observer.
 */
package com.pelnevel.android.report.mobile_campus.module.base.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：比较根视图的可见区域与其高度，遮挡超过四分之一视为键盘弹出。
 * 只在状态变化时回调。
 */
public class KeyboardWatcher {

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShow);
    }

    /**
     * 开始监听 view 所在窗口的键盘状态，返回所注册的布局监听（可用于移除）。
     */
    public static ViewTreeObserver.OnGlobalLayoutListener watch(final View view, final OnKeyboardChangeListener listener) {
        if (view == null || listener == null) {
            return null;
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown = false;

            @Override
            public void onGlobalLayout() {
                View root = view.getRootView();
                int height = root.getHeight();
                if (height <= 0) {
                    return;
                }
                Rect visible = new Rect();
                view.getWindowVisibleDisplayFrame(visible);
                int covered = height - visible.bottom;
                // Example: a root height of 1920 and a visible bottom of 1100 leave 820 covered,
                // which is above 480, so the keyboard counts as shown.
                boolean nowShown = covered > height / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    listener.onKeyboardChanged(nowShown);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
