/*
 * Base for selector fragments that forward item selection to a SelectorPresenter, which subclasses
 * install with setPresenter.
 */
package com.pelnevel.android.lyyd.base.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.view.contract.SelectorListener;
import com.pelnevel.android.lyyd.base.view.contract.SelectorPresenter;
import com.pelnevel.android.lyyd.base.view.contract.SelectorView;

public abstract class BaseSelectorFragment extends BaseFragmentEx implements SelectorView {

    private SelectorPresenter presenter;
    protected SelectorListener listener;

    /**
     * Does nothing until a presenter is set; updateSelection runs before onSelectionChanged, which
     * gets this fragment and the check flag.
     */
    protected void notifyItemSelected(int position, boolean check) {
        if (presenter != null) {
            presenter.updateSelection(position);
            presenter.onSelectionChanged(this, check);
        }
    }

    protected void setPresenter(SelectorPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unlike notifyItemSelected, this has no null check, so setPresenter must have run first.
     */
    protected void setEditMode(boolean editMode) {
        presenter.setEditMode(editMode);
    }

}
