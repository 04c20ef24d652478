package com.pelnevel.android.lyyd.student_score.entity;

import java.io.Serializable;

/**
 * One comment on a course score: id, author, text and time.
 */
public class CommentInfo implements Serializable {
    private String XLH;
    private String XM;
    private String NR;
    private String FBSJ;

    public String getXLH() { return XLH; }

    public String getXM() { return XM; }

    public String getNR() { return NR; }

    public String getFBSJ() { return FBSJ; }
}
