/*
 * Immutable label and value pair; KeyValueDialog renders one row per entity, placing the key and
 * the value in separate text views.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import java.io.Serializable;

/**
 * 一行"名称：值"
 */
public class KeyValueEntity implements Serializable {

    private String key;
    private String value;

    public KeyValueEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
