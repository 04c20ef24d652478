/*
 * Plain mutable record for one entry in a file list, with its fields read and written directly.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

/**
 * 文件管理中的一项：路径、名称、修改时间（毫秒，用于排序）与显示用的时间文字。
 */
public class FileEntity {
    public boolean isFile;
    public String filePath;
    public String fileName;
    public long stamp;
    public String createTime;
}
