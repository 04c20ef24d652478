package com.tencent.qcloud.tim.uikit.component.action;

/**
 * Stand-in for TUIKit's PopActionClickListener: runs a pop-menu action for the item at position.
 */
public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
