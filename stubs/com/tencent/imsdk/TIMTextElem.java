package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMTextElem: a text element of a message.
 */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
