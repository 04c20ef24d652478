package com.pelnevel.android.lyyd.oa.todo.entity;

import java.io.Serializable;

/**
 * One to-do item of the OA module as listed on the home page.
 */
public class DataTodoBean implements Serializable {
    public String id;
    public String subject;
    public String docCreated;
    public String url;
    public String type;
}
