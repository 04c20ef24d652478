/*
 * Runs loadList on whichever thread executes this task, then posts onListLoaded with that list to
 * the main thread via HandlerUtil, and only after it returns dismisses the shared loading dialog.
 */
package com.pelnevel.android.lyyd.base.selector.view.contract;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.HandlerUtil;

import java.util.List;

public abstract class ListLoadTask implements Runnable {
    @Override
    public void run() {
        final List list = loadList();
        // 回到主线程处理结果
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                onListLoaded(list);
                DialogUtil.dismissLoading();
            }
        });
    }

    public abstract List loadList();

    public abstract void onListLoaded(List list);

}
