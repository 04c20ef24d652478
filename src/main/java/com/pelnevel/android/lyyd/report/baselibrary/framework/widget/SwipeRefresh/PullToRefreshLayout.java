/*
 * Lets one content view be pulled down to refresh or, when enabled, pulled up to load more. It
 * scrolls the whole layout so that a header above or a footer below the content comes into view.
 * onInterceptTouchEvent takes over a vertical drag only when the content cannot scroll further in
 * that direction. onTouchEvent then scrolls the layout by half the finger distance, and release
 * chooses between refresh, load-more and springing back. refreshing and loading block new drags
 * until the caller ends them, and a Scroller animates every scroll the code starts itself, driven
 * by computeScroll.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * Holds one scrolling content view (list, recycler, scroll view). Pulling down at the top past
 * the header height and letting go starts a refresh (onRefresh); with pull-up loading enabled,
 * pulling up at the bottom past the footer height starts loading the next page (onLoadMore),
 * unless there is no more data. setRefreshing/setLoading show or end each state; disabling the
 * layout stops pulling.
 */
public class PullToRefreshLayout extends ViewGroup {

    public interface OnPullToRefreshListener {
        /** Pulled down and released: reload from the first page. */
        void onRefresh();

        /** Pulled up and released: load the next page. */
        void onLoadMore();
    }

    /**
     * The layout moves half the finger distance, so a 120 px pull scrolls it 60 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int SCROLL_DURATION = 250;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * Height of both the header and the footer, and also the pull distance needed to trigger: 50
     * dp, or 150 px at density 3.
     */
    private final int headerHeight;
    private final int touchSlop;
    private final Scroller scroller;

    /**
     * The first child that is not an indicator. It is the only child besides the indicators that
     * gets measured and laid out.
     */
    private View contentView;
    private OnPullToRefreshListener listener;
    private boolean pullUpToLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean hasNoMoreData;

    private float downY;
    private float lastY;
    private boolean dragging;
    /** +1 pulling down (header), -1 pulling up (footer). */
    private int dragDirection;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        headerView.setText(R.string.framework_pull_to_refresh);
        footerView.setText(R.string.framework_pull_to_load);
        footerView.setVisibility(GONE);
        // The indicators are added before any XML children, so onViewAdded and findContent have to
        // skip them.
        addView(headerView);
        addView(footerView);
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(13);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first non-indicator child becomes the content.
        if (child != headerView && child != footerView && contentView == null) {
            contentView = child;
        }
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                return;
            }
        }
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullUpToLoadEnable(boolean enable) {
        this.pullUpToLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
        // Turning pull-up off while loading ends the loading state and scrolls the footer out of
        // view.
        if (!enable && loading) {
            setLoading(false);
        }
    }

    /** Shows (true) or ends (false) the refreshing state; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            headerView.setText(R.string.framework_refreshing);
            // A negative scrollY moves the content down and reveals the header above the top edge.
            smoothScrollTo(-headerHeight);
        } else {
            headerView.setText(R.string.framework_pull_to_refresh);
            // It only scrolls back while the header is showing, so ending a refresh does not undo
            // a footer scroll.
            if (getScrollY() < 0) {
                smoothScrollTo(0);
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows (true) or ends (false) the loading-more state; does not call the listener. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            footerView.setText(R.string.framework_loading_more);
            // A positive scrollY reveals the footer below the bottom edge.
            smoothScrollTo(headerHeight);
        } else {
            updateFooterText();
            if (getScrollY() > 0) {
                smoothScrollTo(0);
            }
        }
    }

    /** With no more data, pulling up only shows that there is nothing more. */
    public void setHasNoMoreData(boolean hasNoMoreData) {
        this.hasNoMoreData = hasNoMoreData;
        updateFooterText();
    }

    public boolean hasNoMoreData() {
        return hasNoMoreData;
    }

    private void updateFooterText() {
        footerView.setText(hasNoMoreData ? R.string.framework_no_more_data : R.string.framework_pull_to_load);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each indicator gets the inner width and exactly headerHeight. The content fills the
        // padded area.
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int indicatorWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        headerView.measure(indicatorWidth, indicatorHeight);
        footerView.measure(indicatorWidth, indicatorHeight);
        if (contentView != null) {
            contentView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
        }
        // Under an UNSPECIFIED height, for example inside a scrolling parent, the layout takes the
        // content's own height plus padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && contentView != null) {
            height = contentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        // The header sits just above the padded top and the footer just below the padded bottom.
        // Both stay outside the visible area until scrollY brings them in.
        headerView.layout(left, top - headerHeight, right, top);
        if (contentView != null) {
            contentView.layout(left, top, right, bottom);
        }
        footerView.layout(left, bottom, right, bottom + headerHeight);
    }

    private boolean canContentScrollUp() {
        return contentView != null && contentView.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return contentView != null && contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag starts while the layout is disabled, during a refresh or load, or without
        // content.
        if (!isEnabled() || refreshing || loading || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moving down past the slop while the content is at its top starts a header drag.
                // Moving up past the slop, with pull-up enabled and the content at its bottom,
                // starts a footer drag. With a slop of 24, a 30 px downward move at the top sets
                // dragDirection to 1.
                if (dy > touchSlop && !canContentScrollUp()) {
                    dragging = true;
                    dragDirection = 1;
                } else if (dy < -touchSlop && pullUpToLoadEnable && !canContentScrollDown()) {
                    dragging = true;
                    dragDirection = -1;
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A DOWN reaches this point only when no child consumed it. Claiming it lets the
                // later MOVE events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return true;
                }
                // The offset is measured from the down point rather than lastY, so the scroll
                // follows the total finger distance: pulling 200 px down gives scrollY -100.
                float offset = (ev.getY() - downY) * DRAG_RATE;
                if (dragDirection > 0) {
                    // Clamping to zero keeps a header drag from scrolling the footer into view,
                    // and the footer branch does the same the other way.
                    int scroll = (int) -Math.max(0, offset);
                    scrollTo(0, scroll);
                    headerView.setText(-scroll >= headerHeight ? R.string.framework_release_to_refresh : R.string.framework_pull_to_refresh);
                } else {
                    int scroll = (int) Math.max(0, -offset);
                    scrollTo(0, scroll);
                    // With no more data, the footer keeps its no-more-data text while it is
                    // dragged.
                    if (!hasNoMoreData) {
                        footerView.setText(scroll >= headerHeight ? R.string.framework_release_to_load : R.string.framework_pull_to_load);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        int scroll = getScrollY();
        // A refresh triggers only when the header is fully shown at release, for example -scroll
        // 150 against a height of 150. The layout then stays scrolled to the header height.
        if (dragDirection > 0 && -scroll >= headerHeight) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (dragDirection < 0 && scroll >= headerHeight && !hasNoMoreData) {
            setLoading(true);
            if (listener != null) {
                listener.onLoadMore();
            }
        } else {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int y) {
        // Any running animation is stopped so that two scroll targets never compete.
        scroller.forceFinished(true);
        int start = getScrollY();
        if (start == y) {
            return;
        }
        scroller.startScroll(0, start, 0, y - start, SCROLL_DURATION);
        // Requesting a frame makes the view call computeScroll, which moves the layout step by
        // step.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's current position and asks for another frame until
        // the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // A drag in progress is dropped so that after re-enabling, a fresh gesture has to
            // start one again.
            dragging = false;
        }
    }
}
