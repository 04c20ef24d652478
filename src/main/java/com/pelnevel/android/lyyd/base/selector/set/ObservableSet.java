package com.pelnevel.android.lyyd.base.selector.set;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * An insertion-ordered set that tells its observers after every change.
 */
public class ObservableSet<E> extends LinkedHashSet<E> {

    public interface OnSetChangedListener {
        void onSetChanged(ObservableSet<?> set);
    }

    private transient List<OnSetChangedListener> listeners;

    public void addOnSetChangedListener(OnSetChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnSetChangedListener(OnSetChangedListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void notifyChanged() {
        if (listeners == null) {
            return;
        }
        for (OnSetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onSetChanged(this);
        }
    }

    @Override
    public boolean add(E e) {
        boolean changed = super.add(e);
        if (changed) notifyChanged();
        return changed;
    }

    @Override
    public boolean remove(Object o) {
        boolean changed = super.remove(o);
        if (changed) notifyChanged();
        return changed;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) {
            changed |= super.add(e);
        }
        if (changed) notifyChanged();
        return changed;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean changed = false;
        for (Object o : c) {
            changed |= super.remove(o);
        }
        if (changed) notifyChanged();
        return changed;
    }

    @Override
    public void clear() {
        boolean changed = !isEmpty();
        super.clear();
        if (changed) notifyChanged();
    }
}
