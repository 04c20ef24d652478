package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.io.Serializable;

/**
 * One file of a multipart upload: the form field name (keyName), the local path and the file
 * name sent to the server.
 */
public class SubmitFileBean implements Serializable {

    private String keyName;
    private String filePath;
    private String fileName;

    public SubmitFileBean() {
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
