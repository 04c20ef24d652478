/*
 * Turns horizontal drags on list rows into a sliding menu and tracks a single open row in
 * openLayout. setAdapter wraps the caller's adapter in MenuAdapter, so every row view is a
 * SwipeMenuLayout carrying a menu built once per view type. Touch handling is split across
 * onInterceptTouchEvent and onTouchEvent. ACTION_DOWN records the start point, the touched row and
 * its offset. A mostly horizontal move past the touch slop sets swiping, and later moves drag the
 * row. UP or CANCEL then settles the row open or closed. MenuAdapter.getView reads openLayout so a
 * recycled view does not carry an open menu to another row, and a button tap closes the row before
 * the item listener hears of it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left to reveal menu buttons built by the menu creator
 * (SwipeMenuCreator). One row is open at a time. The swipe listener hears onMenuClose(position)
 * when a row closes, onSwipeStart(position) when a swipe starts and onMenuOpen(position) when a
 * row opens; the OnMenuItemClickListener hears taps on a button.
 */
public class SwipeMenuListView extends ListView {

    /** Tap on a menu button. */
    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position of the row whose button was tapped, and index is the
         * button index reported by SwipeMenuLayout.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Swipe progress of a row. */
    public interface OnSwipeListener {
        /** The row's menu closed. */
        void onMenuClose(int position);

        /** A swipe on the row started. */
        void onSwipeStart(int position);

        /** The row's menu opened. */
        void onMenuOpen(int position);
    }

    /**
     * Applied to each view type's menu only once, when MenuAdapter.menuFor first builds it; menus
     * already cached by the current adapter keep what an earlier creator put in them.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    /**
     * Minimum horizontal travel in pixels, taken from the platform's scaled touch slop, before a
     * drag counts as a swipe.
     */
    private final int touchSlop;

    /**
     * Position of the gesture's ACTION_DOWN in view coordinates; startSwipeIfNeeded and the drag
     * offset both measure from here.
     */
    private float downX;
    private float downY;
    /**
     * The touched row's offset at ACTION_DOWN, so dragging an open row continues from where it is:
     * with an open offset of 200 and a 50 px drag to the right, the new offset is 200 - 50 = 150.
     */
    private int startOffset;
    /**
     * True once the current gesture has been recognised as a horizontal swipe; cleared on the next
     * DOWN or when UP/CANCEL settles the row.
     */
    private boolean swiping;
    /**
     * Row under the current gesture; null when the touch missed a SwipeMenuLayout child or after
     * the gesture has ended.
     */
    private SwipeMenuLayout touchLayout;
    /**
     * Row left open by the last swipe, if any; closeMenu, the UP/CANCEL handling and getView keep
     * it in sync.
     */
    private SwipeMenuLayout openLayout;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row view goes through MenuAdapter, and a null adapter stays null so the list can
        // still be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the open row, if any. */
    public void closeMenu() {
        if (openLayout != null) {
            int position = openLayout.getPosition();
            openLayout.close();
            // openLayout is cleared before the listener runs, so a listener that inspects the list
            // sees no open row.
            openLayout = null;
            if (swipeListener != null) {
                swipeListener.onMenuClose(position);
            }
        }
    }

    private SwipeMenuLayout layoutAt(float x, float y) {
        // pointToPosition returns an adapter position; subtracting the first visible position
        // turns it into a child index, and any child that is not a SwipeMenuLayout gives null.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchLayout = layoutAt(ev.getX(), ev.getY());
                // A DOWN on another row, or off any row, while a row is open only closes that row;
                // returning true keeps the gesture from the children.
                if (openLayout != null && openLayout != touchLayout) {
                    closeMenu();
                    return true;
                }
                // No row under the finger means there is nothing to drag, so the offset baseline
                // is 0.
                startOffset = touchLayout == null ? 0 : touchLayout.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a swipe starts, returning true takes the rest of the gesture from the row's
                // children, which the framework then sends ACTION_CANCEL.
                if (startSwipeIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipeIfNeeded(MotionEvent ev) {
        // The decision is made once per gesture: it stays true once swiping, and with no row or a
        // zero-width menu it stays false so the list scrolls normally.
        if (swiping || touchLayout == null || touchLayout.getMenuWidth() == 0) {
            return swiping;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // The drag must exceed the slop horizontally and be more horizontal than vertical; with
        // slop 8, dx=20, dy=5 starts a swipe but dx=20, dy=25 does not.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            if (getParent() != null) {
                // Stops ancestors from intercepting the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (swipeListener != null) {
                swipeListener.onSwipeStart(touchLayout.getPosition());
            }
            // A copied CANCEL sent to ListView's own handling ends any scroll or press state it
            // had begun, because later moves drive the row instead; the copy is recycled after
            // use.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Fills in the start point and row when no row was recorded for this DOWN, so a
                // swipe can also begin from events delivered straight to the list.
                if (touchLayout == null) {
                    downX = ev.getX();
                    downY = ev.getY();
                    touchLayout = layoutAt(ev.getX(), ev.getY());
                    startOffset = touchLayout == null ? 0 : touchLayout.getOffset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipeIfNeeded(ev)) {
                    // The offset grows as the finger moves left: with startOffset 0 and a drag
                    // from x=300 to x=220, the offset becomes 0 - (220 - 300) = 80.
                    touchLayout.setOffset(startOffset - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchLayout != null) {
                    swiping = false;
                    SwipeMenuLayout layout = touchLayout;
                    touchLayout = null;
                    // Only an UP past half the menu width opens the row; with a 240 px menu the
                    // offset must exceed 120. A CANCEL or a shorter drag closes it. touchLayout
                    // was cleared above so the next gesture starts fresh.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && layout.getOffset() > layout.getMenuWidth() / 2) {
                        layout.open();
                        openLayout = layout;
                        if (swipeListener != null) {
                            swipeListener.onMenuOpen(layout.getPosition());
                        }
                    } else {
                        layout.close();
                        // Dragging an open row back shut also clears openLayout.
                        if (openLayout == layout) {
                            openLayout = null;
                        }
                        if (swipeListener != null) {
                            swipeListener.onMenuClose(layout.getPosition());
                        }
                    }
                    // The end of a swipe is consumed here rather than passed to ListView.
                    return true;
                }
                // A gesture that never became a swipe drops its row and falls through to ListView,
                // so taps and scrolls behave as usual.
                touchLayout = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the user's adapter in a SwipeMenuLayout with the menu of its view type. */
    private class MenuAdapter implements WrapperListAdapter, SwipeMenuLayout.OnMenuButtonClickListener {

        private final ListAdapter adapter;
        /**
         * One SwipeMenu per view type, built lazily and shared by all rows of that type.
         */
        private final SparseArray<SwipeMenu> menus = new SparseArray<>();

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Builds and caches the menu on first request for a view type; with no creator set, the
         * menu stays as constructed.
         */
        private SwipeMenu menuFor(int viewType) {
            SwipeMenu menu = menus.get(viewType);
            if (menu == null) {
                menu = new SwipeMenu(getContext());
                menu.setViewType(viewType);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                menus.put(viewType, menu);
            }
            return menu;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are SwipeMenuLayout wrappers, so the user's adapter is handed the
            // inner content view to reuse, or null for a fresh row.
            SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = adapter.getView(position, layout == null ? null : layout.getContentView(), parent);
            if (layout == null) {
                layout = new SwipeMenuLayout(getContext());
                layout.setOnMenuButtonClickListener(this);
            }
            layout.setContentView(content);
            layout.setMenu(menuFor(adapter.getItemViewType(position)));
            // A recycled layout that was open but now shows another position is closed before
            // setPosition, so the open menu does not follow the view and closeMenu reports the old
            // position.
            if (layout == openLayout && layout.getPosition() != position) {
                closeMenu();
            }
            layout.setPosition(position);
            // Every other row is reset to closed, since a recycled view may keep an offset from an
            // earlier row.
            if (layout != openLayout) {
                layout.close();
            }
            return layout;
        }

        @Override
        public void onMenuButtonClick(SwipeMenuLayout layout, int index) {
            // Position and menu are read first. closeMenu then closes the open row and announces
            // it, and this row is closed too in case it was not openLayout, all before the item
            // listener runs.
            int position = layout.getPosition();
            SwipeMenu menu = layout.getMenu();
            closeMenu();
            layout.close();
            if (menuItemClickListener != null) {
                menuItemClickListener.onMenuItemClick(position, menu, index);
            }
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its data-change notifications
            // refresh this list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so the list's recycling by type and menuFor's
            // per-type menus stay consistent.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
