package com.alibaba.android.vlayout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for vlayout's DelegateAdapter (alibaba vlayout library): composes several
 * sub-adapters (DelegateAdapter.Adapter) into the one adapter of a RecyclerView. Each sub-adapter
 * owns a contiguous range of positions; positions are mapped to the sub-adapter's own positions,
 * view types are kept apart per sub-adapter (unless hasConsistItemType), and each sub-adapter's
 * LayoutHelper is handed to the VirtualLayoutManager with its range. Changes a sub-adapter
 * notifies are forwarded with its offset.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;

    private final List<AdapterDataObserver> mAdapters = new ArrayList<>();
    private int mTotal = 0;
    private int mIndexGen = 0;

    /** Global view type -> (sub-adapter, its own view type). */
    private final SparseArray<Pair<AdapterDataObserver, Integer>> mViewTypeMap = new SparseArray<>();
    /** With consistent item types: view type -> a sub-adapter that creates it. */
    private final SparseArray<Adapter> mItemTypeAry = new SparseArray<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        if (layoutManager == null) {
            throw new NullPointerException("layoutManager must not be null");
        }
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
    }

    // ---------------------------------------------------------------- adapter list

    /** Replaces all sub-adapters. */
    public void setAdapters(@Nullable List<Adapter> adapters) {
        for (AdapterDataObserver observer : mAdapters) {
            observer.adapter.unregisterAdapterDataObserver(observer);
        }
        mAdapters.clear();
        mViewTypeMap.clear();
        mItemTypeAry.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                AdapterDataObserver observer = new AdapterDataObserver(adapter, mIndexGen++);
                adapter.registerAdapterDataObserver(observer);
                mAdapters.add(observer);
            }
        }
        // The sub-adapters' hasStableIds is not passed on here, unlike vlayout, which turns stable
        // ids on when every sub-adapter has them and no observer is registered yet.
        updateRanges();
        notifyDataSetChanged();
    }

    public void addAdapters(int position, @Nullable List<Adapter> adapters) {
        if (adapters == null || adapters.isEmpty()) {
            return;
        }
        List<Adapter> list = currentAdapters();
        position = Math.max(0, Math.min(position, list.size()));
        list.addAll(position, adapters);
        setAdapters(list);
    }

    public void addAdapter(int position, @Nullable Adapter adapter) {
        if (adapter != null) {
            addAdapters(position, Collections.singletonList(adapter));
        }
    }

    public void addAdapter(@Nullable Adapter adapter) {
        addAdapter(mAdapters.size(), adapter);
    }

    public void removeAdapters(@Nullable List<Adapter> adapters) {
        if (adapters == null || adapters.isEmpty()) {
            return;
        }
        List<Adapter> list = currentAdapters();
        if (list.removeAll(adapters)) {
            setAdapters(list);
        }
    }

    public void removeAdapter(int adapterIndex) {
        if (adapterIndex >= 0 && adapterIndex < mAdapters.size()) {
            List<Adapter> list = currentAdapters();
            list.remove(adapterIndex);
            setAdapters(list);
        }
    }

    public void removeAdapter(@Nullable Adapter targetAdapter) {
        if (targetAdapter != null) {
            removeAdapters(Collections.singletonList(targetAdapter));
        }
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return mAdapters.size();
    }

    /** The sub-adapter at index in the adapter list, or null. */
    @Nullable
    public Adapter findAdapterByIndex(int index) {
        // The index here is the position in the adapter list, unlike vlayout, where
        // findAdapterByIndex takes the index generated when the sub-adapter was registered.
        if (index < 0 || index >= mAdapters.size()) {
            return null;
        }
        return mAdapters.get(index).adapter;
    }

    private List<Adapter> currentAdapters() {
        List<Adapter> list = new ArrayList<>();
        for (AdapterDataObserver observer : mAdapters) {
            list.add(observer.adapter);
        }
        return list;
    }

    private AdapterDataObserver findObserver(int position) {
        for (AdapterDataObserver observer : mAdapters) {
            int count = observer.adapter.getItemCount();
            if (position >= observer.startPosition && position < observer.startPosition + count) {
                return observer;
            }
        }
        return null;
    }

    /** Recomputes each sub-adapter's start position and gives the layout manager the helpers. */
    private void updateRanges() {
        int start = 0;
        List<LayoutHelper> helpers = new ArrayList<>();
        for (AdapterDataObserver observer : mAdapters) {
            observer.startPosition = start;
            int count = observer.adapter.getItemCount();
            LayoutHelper helper = observer.getLayoutHelper();
            helper.setItemCount(count);
            helper.setRange(start, start + count - 1);
            helpers.add(helper);
            start += count;
        }
        mTotal = start;
        mLayoutManager.setLayoutHelpers(helpers);
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return mTotal;
    }

    @Override
    public int getItemViewType(int position) {
        AdapterDataObserver observer = findObserver(position);
        if (observer == null) {
            return RecyclerView.INVALID_TYPE;
        }
        int subItemType = observer.adapter.getItemViewType(position - observer.startPosition);
        if (mHasConsistItemType) {
            mItemTypeAry.put(subItemType, observer.adapter);
            return subItemType;
        }
        // Cantor pairing of (sub type, adapter index) keeps the types of sub-adapters apart.
        int index = observer.index;
        int type = (subItemType + index) * (subItemType + index + 1) / 2 + index;
        mViewTypeMap.put(type, new Pair<>(observer, subItemType));
        return type;
    }

    @Override
    public long getItemId(int position) {
        AdapterDataObserver observer = findObserver(position);
        if (observer == null) {
            return RecyclerView.NO_ID;
        }
        long itemId = observer.adapter.getItemId(position - observer.startPosition);
        if (itemId < 0) {
            return RecyclerView.NO_ID;
        }
        long index = observer.index;
        return (itemId + index) * (itemId + index + 1) / 2 + index;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHasConsistItemType) {
            Adapter adapter = mItemTypeAry.get(viewType);
            if (adapter != null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            return null;
        }
        // Types are looked up only in the map that getItemViewType fills, so a type it has not
        // returned gives a null holder, unlike vlayout, which decodes the pairing back into the
        // sub type and the adapter index.
        Pair<AdapterDataObserver, Integer> pair = mViewTypeMap.get(viewType);
        if (pair == null) {
            return null;
        }
        return pair.first.adapter.onCreateViewHolder(parent, pair.second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterDataObserver observer = findObserver(position);
        if (observer == null) {
            return;
        }
        int offset = position - observer.startPosition;
        observer.adapter.onBindViewHolder(holder, offset);
        observer.adapter.onBindViewHolderWithOffset(holder, offset, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        AdapterDataObserver observer = findObserver(position);
        if (observer == null) {
            return;
        }
        int offset = position - observer.startPosition;
        observer.adapter.onBindViewHolder(holder, offset, payloads);
        observer.adapter.onBindViewHolderWithOffset(holder, offset, position, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        AdapterDataObserver observer = position >= 0 ? findObserver(position) : null;
        if (observer != null) {
            observer.adapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        AdapterDataObserver observer = position >= 0 ? findObserver(position) : null;
        if (observer != null) {
            observer.adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        AdapterDataObserver observer = position >= 0 ? findObserver(position) : null;
        if (observer != null) {
            observer.adapter.onViewDetachedFromWindow(holder);
        }
    }

    // ---------------------------------------------------------------- sub-adapter

    /**
     * A sub-adapter of DelegateAdapter: a plain RecyclerView.Adapter that also says how its items
     * are laid out.
     */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the item's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolderWithOffset(holder, position, offsetTotal);
        }
    }

    /** Watches one sub-adapter and forwards its changes, shifted by its start position. */
    private class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        final Adapter adapter;
        final int index;
        int startPosition = -1;
        private LayoutHelper helper;

        AdapterDataObserver(Adapter adapter, int index) {
            this.adapter = adapter;
            this.index = index;
        }

        LayoutHelper getLayoutHelper() {
            // The helper is created once per sub-adapter registration, like vlayout does.
            if (helper == null) {
                helper = adapter.onCreateLayoutHelper();
                // A sub-adapter that returns no helper gets a LinearLayoutHelper in this stub,
                // unlike vlayout, which uses the returned helper as is and fails on null.
                if (helper == null) {
                    helper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
                }
            }
            return helper;
        }

        private boolean attached() {
            return mAdapters.contains(this);
        }

        @Override
        public void onChanged() {
            if (attached()) {
                updateRanges();
                notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (attached()) {
                updateRanges();
                notifyItemRangeChanged(startPosition + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (attached()) {
                updateRanges();
                notifyItemRangeChanged(startPosition + positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (attached()) {
                updateRanges();
                notifyItemRangeInserted(startPosition + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (attached()) {
                updateRanges();
                notifyItemRangeRemoved(startPosition + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (attached()) {
                updateRanges();
                notifyItemMoved(startPosition + fromPosition, startPosition + toPosition);
            }
        }
    }
}
