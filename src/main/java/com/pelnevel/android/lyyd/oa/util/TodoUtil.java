package com.pelnevel.android.lyyd.oa.util;

import android.text.Html;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;

/**
 * Prepares to-do items for display.
 */
public class TodoUtil {

    /**
     * Turns a subject that carries HTML into plain text and replaces null texts with "".
     */
    public static void prepare(DataTodoBean data) {
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.subject)) {
            data.subject = "";
        } else if (data.subject.contains("<")) {
            data.subject = Html.fromHtml(data.subject).toString().trim();
        }
        if (data.docCreated == null) {
            data.docCreated = "";
        }
    }
}
