package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMElem: one element (text, image ...) of a message.
 */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
