/*
 * Requests two lists of ClassmateEntity through TimetableApi and hands the outcome back to a
 * ClassmatesView. loadDisciples and loadHighestScorers each pass their arguments unchanged to the
 * matching API call, with a callback that parses the reply into ClassmateEntity. The two paths
 * report to different view methods: onDiscipleLoaded and onFetchFailed for one, onClassmatesLoaded
 * and onLoadFailed for the other. Either way, dismissLoading is called from onFinish.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.timetable.api.TimetableApi;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;
import com.pelnevel.android.lyyd.timetable.view.ClassmatesView;

import java.util.ArrayList;

/**
 * Loads same-slot students (disciples) or the history top scorers for ClassmatesView.
 */
public class ClassmatesPresenter {
    private final ClassmatesView view;
    private final TimetableApi api = new TimetableApi();

    public ClassmatesPresenter(ClassmatesView view) {
        this.view = view;
    }

    /**
     * Arguments are not checked here; null or empty values go to the API as given.
     */
    public void loadDisciples(String xn, String xq, String dm, String djz, String xqj, String djj) {
        api.loadDisciples(xn, xq, dm, djz, xqj, djj, new JsonRequestCallback<ClassmateEntity>(ClassmateEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<ClassmateEntity> list, Object tag) {
                view.onDiscipleLoaded(list);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                view.onFetchFailed(code, msg);
            }

            @Override
            public void onFinish(Object tag) {
                // Loading is dismissed here instead of in onSuccess or onFailure, so neither of
                // those has to touch the indicator.
                view.dismissLoading();
            }
        });
    }

    public void loadHighestScorers(String xn, String xq, String courseName, String score) {
        api.loadHighestScorers(xn, xq, courseName, score, new JsonRequestCallback<ClassmateEntity>(ClassmateEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<ClassmateEntity> list, Object tag) {
                view.onClassmatesLoaded(list);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                view.onLoadFailed(code, msg);
            }

            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }
        });
    }
}
