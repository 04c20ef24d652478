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

    public void setXLH(String XLH) { this.XLH = XLH; }

    public String getXM() { return XM; }

    public void setXM(String XM) { this.XM = XM; }

    public String getNR() { return NR; }

    public void setNR(String NR) { this.NR = NR; }

    public String getFBSJ() { return FBSJ; }

    public void setFBSJ(String FBSJ) { this.FBSJ = FBSJ; }
}
