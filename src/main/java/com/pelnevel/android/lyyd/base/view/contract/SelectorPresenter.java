package com.pelnevel.android.lyyd.base.view.contract;

/**
 * Keeps the selection of the older person selector pages.
 */
public interface SelectorPresenter {
    void updateSelection(int position);

    void onSelectionChanged(SelectorView view, boolean check);

    void setEditMode(boolean editMode);
}
