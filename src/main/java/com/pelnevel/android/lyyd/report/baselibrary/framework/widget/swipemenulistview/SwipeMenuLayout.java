/*
 * Holds two children, the content view at index 0 and a horizontal strip of menu buttons built
 * from the SwipeMenu, and shows the swipe purely through layout. setOffset stores a value between
 * 0 and the menu's total width and requests layout, and onLayout slides both children left by that
 * amount. onMeasure takes the height from the content and gives the strip that same height. Button
 * taps report this row and the button's index to the one listener. Position is only stored here
 * for callers to read.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the adapter's row view with its menu buttons to the right,
 * shifted left by the swipe offset.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface OnMenuButtonClickListener {
        void onMenuButtonClick(SwipeMenuLayout layout, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private int position;
    private int offset;
    private int menuWidth;
    private OnMenuButtonClickListener buttonClickListener;

    public SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
    }

    void setOnMenuButtonClickListener(OnMenuButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    void setContentView(View view) {
        // The same view needs nothing done. Otherwise the old content is removed and the new view
        // is detached from its former parent, since a view can have only one parent.
        if (contentView == view) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = view.getLayoutParams();
        // Index 0 keeps the content ahead of the menu strip among the children.
        addView(view, 0, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    void setMenu(SwipeMenu menu) {
        // Because of this early return on the same object, items added to that menu after it was
        // set don't appear until a different menu is set.
        if (this.menu == menu) {
            return;
        }
        this.menu = menu;
        menuView.removeAllViews();
        menuWidth = 0;
        if (menu == null) {
            return;
        }
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop index lets each click report its own button number.
            final int index = i;
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onMenuButtonClick(SwipeMenuLayout.this, index);
                    }
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            // Menu width is the sum of the item widths, e.g. two 180 px buttons give 360, and this
            // sum caps the offset.
            menuWidth += item.getWidth();
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        // The clamp keeps the row from sliding right of its rest place or past the menu; e.g. with
        // menuWidth 360, setOffset(500) stores 360.
        int clamped = Math.max(0, Math.min(menuWidth, offset));
        if (clamped != this.offset) {
            this.offset = clamped;
            requestLayout();
        }
    }

    public void open() {
        setOffset(menuWidth);
    }

    public void close() {
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            height = contentView.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            // E.g. width 1080 and offset 360 put the content at -360 to 720 and the menu at 720 to
            // 1080, so the menu fills the space the content left.
            contentView.layout(-offset, 0, width - offset, height);
        }
        menuView.layout(width - offset, 0, width - offset + menuWidth, height);
    }
}
