/*
 * A focusable, full-width popup holding two single-choice lists. Row 0 of each is an added "all"
 * entry, so list position p maps to data index p - 1. Taps only record the chosen grade or major
 * in fields. Nothing is reported until confirm, which dismisses the popup and then passes both
 * selections to the listener. setGrades and setMajors can replace the data while the popup lives;
 * they rebuild the adapter and re-check the remembered selection.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down with a grade list and a major list (each starting with "all"); the confirm button
 * reports the picked pair (null for "all") and closes the popup.
 */
public class CourseFilterPopup extends PopupWindow {

    public interface OnFilterSelectedListener {
        void onFilterSelected(GradeEntity gradeEntity, MajorEntity majorEntity);
    }

    private final Context context;
    private final OnFilterSelectedListener listener;
    private final ListView gradeList;
    private final ListView majorList;
    /**
     * The defaults are empty lists, and setGrades and setMajors replace null with an empty list,
     * so withAll and the click handlers never meet a null list.
     */
    private List<GradeEntity> grades = new ArrayList<>();
    private List<MajorEntity> majors = new ArrayList<>();
    /**
     * null means "all" is chosen; the selection survives later setGrades and setMajors calls.
     */
    private GradeEntity selectedGrade;
    private MajorEntity selectedMajor;

    public CourseFilterPopup(Context context, List<GradeEntity> grades, List<MajorEntity> majors, OnFilterSelectedListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.timetable_course_filter_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View root = getContentView();
        gradeList = root.findViewById(R.id.lv_grade);
        majorList = root.findViewById(R.id.lv_major);
        gradeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        majorList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is "all" and maps to null; row p maps to grades[p - 1], e.g. tapping row 3
                // selects grades.get(2).
                selectedGrade = position == 0 ? null : CourseFilterPopup.this.grades.get(position - 1);
            }
        });
        majorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedMajor = position == 0 ? null : CourseFilterPopup.this.majors.get(position - 1);
            }
        });
        TextView confirm = root.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs. The listener gets the current
                // selections even if nothing was tapped this time: (null, null) at first, or the
                // earlier pick.
                dismiss();
                if (CourseFilterPopup.this.listener != null) {
                    CourseFilterPopup.this.listener.onFilterSelected(selectedGrade, selectedMajor);
                }
            }
        });
        // Called last, once the lists exist, because setGrades and setMajors use gradeList,
        // majorList and context.
        setGrades(grades);
        setMajors(majors);
    }

    public void setGrades(List<GradeEntity> grades) {
        this.grades = grades == null ? new ArrayList<GradeEntity>() : grades;
        gradeList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, withAll(this.grades)));
        // Re-checks the remembered grade after the adapter is replaced, e.g. a selection at index
        // 1 of the new list checks row 2. If the selection is not in the new list, indexOf returns
        // -1 and row 0 ("all") is checked, while selectedGrade itself keeps its old value.
        gradeList.setItemChecked(selectedGrade == null ? 0 : this.grades.indexOf(selectedGrade) + 1, true);
    }

    public void setMajors(List<MajorEntity> majors) {
        this.majors = majors == null ? new ArrayList<MajorEntity>() : majors;
        majorList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, withAll(this.majors)));
        majorList.setItemChecked(selectedMajor == null ? 0 : this.majors.indexOf(selectedMajor) + 1, true);
    }

    /**
     * Row labels come from each item's toString via String.valueOf, so GradeEntity and MajorEntity
     * decide the row text, and a null item shows as "null".
     */
    private List<String> withAll(List<?> items) {
        List<String> names = new ArrayList<>();
        names.add(context.getString(R.string.all));
        for (Object item : items) {
            names.add(String.valueOf(item));
        }
        return names;
    }
}
