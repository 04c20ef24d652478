/*
 * Shows map POI search results as rows followed by one footer row, and drives paged loading from
 * that footer. setPoiItems replaces the data and resets the footer to STATE_LOADING.
 * setupScrollListeners attaches a touch listener that records whether the last gesture moved
 * upward, and a scroll listener that fires when scrolling stops with the footer as the last
 * visible row and no load pending. It then moves the footer to STATE_WAIT_LOADING and calls
 * loadMore. updateFooterState records a load's outcome. footerState, loading and footerView are
 * shared between the listeners, the binding code and the public setters.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.pelnevel.android.lyyd.school.R;

import java.util.List;

/**
 * 自定义poi列表适配器
 */
public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.BaseViewHolder> {

    /**
     * Used for the touch-slop lookup and for inflating the footer layout.
     */
    private Context context;
    private List<PoiItem> poiItems;

    /**
     * Codes returned by getItemViewType and compared in onCreateViewHolder and onBindViewHolder;
     * only the last position gets footerViewType.
     */
    private final int itemViewType = 1;
    private final int footerViewType = 2;
    /**
     * Holds the most recently inflated footer view; FooterViewHolder compares its item view
     * against it, and hideFooter and resetFooter change its visibility directly.
     */
    private View footerView;
    private PoiActionListener listener;

    /**
     * Set to true before loadMore is called so that further idle-scroll events at the bottom start
     * no second load; only setLoading changes it.
     */
    private boolean loading;
    private boolean swipedUp = true;
    /**
     * Starts at FooterViewHolder.STATE_LOADING (1) and moves between the four FooterViewHolder
     * states through resetFooter and updateFooterState.
     */
    private int footerState = 1;

    /**
     * Fixed at construction; decides in every bind whether the plan button is shown.
     */
    private boolean showPlanButton;

    public PoiListAdapter(Context context, boolean showPlanButton) {
        this.context = context;
        this.showPlanButton = showPlanButton;
    }

    /**
     * 滚动到底后上拉加载结果和触摸是否是上滑的监听
     *
     * @param recyclerView 列表视图
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupScrollListeners(RecyclerView recyclerView) {

        //Listener1: 当前触摸操作为上滑
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // Kept from ACTION_DOWN to ACTION_UP of the same gesture so the total vertical travel
            // can be measured.
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:                    //触摸完毕
                        float endY = event.getY();

                        // Y grows downward, so a positive startY - endY means the finger moved up;
                        // e.g. down at 800 and up at 700 gives 100, above the usual slop, so
                        // swipedUp becomes true, while a smaller or downward move sets it false.
                        if (startY - endY > ViewConfiguration.get(context).getScaledTouchSlop()) {
                            swipedUp = true;
                        } else {
                            swipedUp = false;
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still handles
                // its own scrolling.
                return false;
            }
        });

        //Listener2: 滚动到底后上拉加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Written in onScrolled on every scroll step and read once the scroll settles.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with 20 POIs getItemCount is 21 and the footer sits at position 20, so
                // the load check passes only when position 20 is the last visible row.
                PoiListAdapter adapter = PoiListAdapter.this;
                //未加载且RecyclerView停止滚动并触底
                if (!adapter.isLoading() && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {


                    //隐藏尾部
                    adapter.hideFooter();

                    // After a reset the state is STATE_LOADING, so it is switched to
                    // STATE_WAIT_LOADING and the refresh rebinds the footer visible again; the
                    // next check then matches in the same pass and loads at once. In STATE_ERROR
                    // or STATE_ALL_LOADED only hideFooter runs.
                    if (adapter.getFooterState() == FooterViewHolder.STATE_LOADING) {
                        //更新尾部
                        adapter.updateFooterState(false, false);
                    }

                    if (adapter.getFooterState() == FooterViewHolder.STATE_WAIT_LOADING) {
                        //回调加载
                        adapter.setLoading(true);
                        // A listener must be set before the list reaches the bottom, since
                        // getListener() is used here without a null check.
                        adapter.getListener().loadMore();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取RecyclerView视图中显示的最后一个条目
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast requires the RecyclerView to use a LinearLayoutManager.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 获取当前适配器的数据
     *
     * @return 返回一个PoiItem集合
     */
    public List<PoiItem> getData() {
        return poiItems;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 so no lone footer is shown; otherwise one extra row is
        // counted for the footer, e.g. 10 POIs give 11.
        return poiItems == null || poiItems.size() == 0 ? 0 : poiItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position + 1 == getItemCount()) {
            viewType = footerViewType;
        } else {
            viewType = itemViewType;
        }
        return viewType;
    }

    public PoiActionListener getListener() {
        return listener;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * 重置尾部状态
     */
    public void resetFooter() {
        footerState = FooterViewHolder.STATE_LOADING;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 更新条目内容
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Positions below poiItems.size() are data rows, so position indexes poiItems directly.
        int viewType = getItemViewType(position);
        if (viewType == itemViewType) {
            PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
            PoiItem item = poiItems.get(position);
            if (item.getTitle() != null) {
                poiViewHolder.titleView.setText(item.getTitle());
            }
            // The address line is written when a snippet exists, using the format "city -
            // district - snippet", and cleared otherwise.
            if (!TextUtils.isEmpty(item.getSnippet())) {
                poiViewHolder.addressView.setText(item.getCityName() + " - " + item.getAdName() + " - " + item.getSnippet());
            } else {
                poiViewHolder.addressView.setText("");
            }
            // Both branches set visibility because recycled holders keep whatever the previous
            // bind left.
            if (showPlanButton) {
                poiViewHolder.planButton.setVisibility(View.VISIBLE);
            } else {
                poiViewHolder.planButton.setVisibility(View.GONE);
            }
            // Click listeners are attached only if a listener was set before this bind; the
            // handlers read poiItems at click time using the position captured here.
            if (listener != null) {
                //事件1: 点击规划按钮
                poiViewHolder.planButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPlanClick(poiItems.get(position));
                    }
                });

                //事件2: 点击查看
                poiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(poiItems.get(position), position);
                    }
                });
            }
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // STATE_LOADING and STATE_WAIT_LOADING render identically, showing the loading view;
            // they differ only in how the scroll listener treats them.
            switch (footerState) {
                case FooterViewHolder.STATE_LOADING:
                    // This holder's root view is shown in every state, while its own child
                    // views show the matching state.
                    footerViewHolder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                    footerViewHolder.errorView.setVisibility(View.GONE);
                    footerViewHolder.allLoadedView.setVisibility(View.GONE);
                    break;
                case FooterViewHolder.STATE_WAIT_LOADING:
                    footerViewHolder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                    footerViewHolder.errorView.setVisibility(View.GONE);
                    footerViewHolder.allLoadedView.setVisibility(View.GONE);
                    break;
                case FooterViewHolder.STATE_ERROR:
                    footerViewHolder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingView.setVisibility(View.GONE);
                    footerViewHolder.errorView.setVisibility(View.VISIBLE);
                    footerViewHolder.allLoadedView.setVisibility(View.GONE);
                    // Tapping the error view asks the listener to retry.
                    if (listener != null) {
                        footerViewHolder.errorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onRetry();
                            }
                        });
                    }
                    break;
                case FooterViewHolder.STATE_ALL_LOADED:
                    footerViewHolder.itemView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingView.setVisibility(View.GONE);
                    footerViewHolder.errorView.setVisibility(View.GONE);
                    footerViewHolder.allLoadedView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            return new PoiViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mobile_campus_school_search_item_base, parent, false));
        } else {
            // footerView must be assigned before FooterViewHolder is built, because its
            // constructor looks up the state views only when the item view is footerView.
            footerView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_school_item_first_footer, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    /**
     * 设置poi数据列表
     *
     * @param poiItems 数据列表
     */
    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        // resetFooter already puts the footer back in STATE_LOADING and refreshes the list before
        // the refresh that follows.
        resetFooter();
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setListener(PoiActionListener listener) {
        this.listener = listener;
    }

    /**
     * 更新加载状态
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 更新或重置Footer状态
     *
     * @param error     是否发生了错误
     * @param allLoaded 是否全部加载完毕
     */
    public void updateFooterState(boolean error, boolean allLoaded) {
        // error takes precedence over allLoaded; notifyItemChanged(poiItems.size()) targets the
        // footer, whose position equals the POI count (20 POIs → position 20), so poiItems must be
        // non-null here.
        if (error) {
            footerState = FooterViewHolder.STATE_ERROR;
            notifyItemChanged(poiItems.size());
        } else if (allLoaded) {
            footerState = FooterViewHolder.STATE_ALL_LOADED;
            notifyItemChanged(poiItems.size());
        } else {
            footerState = FooterViewHolder.STATE_WAIT_LOADING;
            // Moving back to STATE_WAIT_LOADING refreshes the whole list rather than only the
            // footer row.
            notifyDataSetChanged();
        }
    }

    /**
     * 隐藏尾部
     */
    public void hideFooter() {
        // Requires a footer to have been inflated first, since footerView is used without a null
        // check.
        footerView.setVisibility(View.GONE);
    }

    /**
     * Non-static so its constructor can compare the item view with the adapter's footerView.
     */
    class FooterViewHolder extends BaseViewHolder {

        public static final int STATE_LOADING = 1;
        public static final int STATE_WAIT_LOADING = 2;
        public static final int STATE_ERROR = 3;            //加载出错，重试
        public static final int STATE_ALL_LOADED = 4;       //加载完全部

        public LinearLayout loadingView;
        public LinearLayout errorView;
        public LinearLayout allLoadedView;

        public TextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            if (footerView == null || itemView != footerView) {
                textView = (TextView) itemView.findViewById(-1);
            }
            // The loading, error and all-loaded children are looked up only for the current
            // footerView, which onCreateViewHolder assigns before this runs.
            if (footerView != null && footerView == itemView) {
                loadingView = (LinearLayout) itemView.findViewById(R.id.ll_footer_loading);
                errorView = (LinearLayout) itemView.findViewById(R.id.ll_footer_error);
                allLoadedView = (LinearLayout) itemView.findViewById(R.id.ll_footer_all_loaded);
            }
        }
    }

    /**
     * 条目布局
     */
    static class PoiViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView addressView;
        LinearLayout planButton;

        public PoiViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            planButton = (LinearLayout) itemView.findViewById(R.id.point_plan);
        }
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks from the list to its host; each is invoked only from the click handlers and scroll
     * listener above.
     */
    public interface PoiActionListener {

        /**
         * Called by the scroll listener right after loading is set to true.
         */
        void loadMore();

        //重新加载
        void onRetry();

        //方案规划
        void onPlanClick(PoiItem poi);

        //条目
        void onItemClick(PoiItem poi, int position);
    }
}
