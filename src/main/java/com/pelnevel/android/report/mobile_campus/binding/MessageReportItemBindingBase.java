/*
 * Declares the three text views of the message report item layout and the MessageReportItem data
 * variable; the subclass implements setItem and chooses which views show item data.
 */
package com.pelnevel.android.report.mobile_campus.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageReportItem;

public abstract class MessageReportItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView socialMessageContent;
    @NonNull
    public final TextView socialMessageTime;
    @NonNull
    public final TextView socialMessageType;
    /**
     * Stays null until setItem is called; the subclass's executeBindings reads it.
     */
    protected MessageReportItem mItem;

    protected MessageReportItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView socialMessageContent, TextView socialMessageTime, TextView socialMessageType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.socialMessageContent = socialMessageContent;
        this.socialMessageTime = socialMessageTime;
        this.socialMessageType = socialMessageType;
    }

    /**
     * Accepts null; the subclass stores the value, flags it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable MessageReportItem item);
}
