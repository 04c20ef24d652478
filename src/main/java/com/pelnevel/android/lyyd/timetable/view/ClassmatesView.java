/*
 * onClassmatesLoaded and onLoadFailed answer loadHighestScorers, onDiscipleLoaded and
 * onFetchFailed answer loadDisciples, and both requests end with dismissLoading.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.List;

/**
 * Screen of classmates / top scorers, fed by ClassmatesPresenter.
 */
public interface ClassmatesView {
    void onClassmatesLoaded(List<ClassmateEntity> list);

    void onDiscipleLoaded(List<ClassmateEntity> list);

    void dismissLoading();

    void onLoadFailed(String code, String msg);

    void onFetchFailed(String code, String msg);
}
