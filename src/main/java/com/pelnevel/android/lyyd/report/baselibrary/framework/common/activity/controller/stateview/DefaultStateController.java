package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

/**
 * State controller for the app's own Page set: Page.EMPTY when empty, Page.ERROR on error.
 */
public class DefaultStateController extends StateController<Page> {

    @Override
    protected PageInfo defaultEmptyPage() {
        return Page.EMPTY;
    }

    @Override
    protected PageInfo defaultErrorPage() {
        return Page.ERROR;
    }
}
