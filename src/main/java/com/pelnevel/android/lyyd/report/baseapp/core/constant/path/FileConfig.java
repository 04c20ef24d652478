/*
 * Builds fixed paths under a mobile_campus folder on shared external storage: one for files
 * downloaded from web pages and one for OA attachments.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.constant.path;

import android.os.Environment;

import java.io.File;

/**
 * 文件目录：网页下载的文件与 OA 附件各放一个目录。
 */
public final class FileConfig {
    /**
     * Evaluated once when the class loads, so these paths do not follow later changes to the
     * storage location.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mobile_campus";
    /** 网页下载的文件 */
    public static final String DOWNLOAD_DIR = ROOT_DIR + File.separator + "download";
    /** OA 附件（下载后再上传） */
    public static final String ATTACHMENT_DIR = ROOT_DIR + File.separator + "attachment";

    private FileConfig() {
    }
}
