package com.pelnevel.android.lyyd.base.selector.set;

import java.util.LinkedHashSet;

/**
 * An insertion-ordered set.
 */
public class ObservableSet<E> extends LinkedHashSet<E> {
}
