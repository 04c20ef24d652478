/*
 * Switches a frame between its own content children and loading, empty and error pages that are
 * inflated lazily. Children added by inflation or by later addView calls are recorded in
 * contentViews. Pages inflated by getView go into stateViews and are attached through
 * super.addView, so the override does not take them for content. setViewState records the state,
 * creates its page if needed, and then shows only the views that belong to that state.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Frame that shows either its content (the children from the layout) or one of the loading,
 * empty and error pages, which are inflated on first use. Starts with the content shown.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    /**
     * Holds at most one page for each state. CONTENT never gets an entry.
     */
    private final Map<ViewState, View> stateViews = new EnumMap<>(ViewState.class);
    private final List<View> contentViews = new ArrayList<>();
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children already recorded by the addView override during inflation are skipped, so
            // each child is listed once.
            if (!contentViews.contains(child) && !stateViews.containsValue(child)) {
                contentViews.add(child);
            }
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!stateViews.containsValue(child) && !contentViews.contains(child)) {
            contentViews.add(child);
            // A child added later takes the visibility of the current state, so it stays hidden
            // while a loading, empty or error page is showing.
            child.setVisibility(viewState == ViewState.CONTENT ? VISIBLE : GONE);
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        // The page is created first so that it already exists when the loop below makes it
        // visible.
        if (state != ViewState.CONTENT) {
            getView(state);
        }
        for (View content : contentViews) {
            content.setVisibility(state == ViewState.CONTENT ? VISIBLE : GONE);
        }
        for (Map.Entry<ViewState, View> entry : stateViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == state ? VISIBLE : GONE);
        }
    }

    /**
     * The page of a state, inflated on first request. For CONTENT the first content child.
     */
    public View getView(ViewState state) {
        if (state == ViewState.CONTENT) {
            return contentViews.isEmpty() ? null : contentViews.get(0);
        }
        View view = stateViews.get(state);
        if (view == null) {
            int layout;
            switch (state) {
                case LOADING:
                    layout = R.layout.framework_state_loading;
                    break;
                case EMPTY:
                    layout = R.layout.framework_state_empty;
                    break;
                // Any state other than LOADING and EMPTY, which means ERROR, uses the error
                // layout.
                default:
                    layout = R.layout.framework_state_error;
                    break;
            }
            // The page is inflated without attaching so the frame's layout params apply. It is
            // then added through super.addView, which skips the content registration in the
            // override.
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            stateViews.put(state, view);
            // A page fetched by a direct getView call for a state that is not current stays
            // hidden.
            view.setVisibility(state == viewState ? VISIBLE : GONE);
            super.addView(view, -1, view.getLayoutParams());
        }
        return view;
    }
}
