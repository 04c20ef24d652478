package com.pelnevel.android.lyyd.school.entity;

import java.io.Serializable;

/**
 * One campus scenery picture with its size, likes, author and review state.
 */
public class TypeForPic implements Serializable {
    public String XLH;
    public String PIC_URL;
    public String WIDTH;
    public String HEIGHT;
    public int LIKE_COUNT;
    public int ISLIKE;
    public String XM;
    public String VERIFY;
    public String verifyState;
}
