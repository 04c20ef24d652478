/*
 * Binds a MessageReportItem to the message report item layout and writes only its formatted send
 * time, into socialMessageTime. setItem sets dirty bit 0x1 and markAllDirty sets 0x2.
 * executeBindings clears both under the lock and, if either was set, formats the send time with
 * DateUtil.formatTime and applies it.
 */
package com.pelnevel.android.report.mobile_campus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

public class MessageReportItemBindingImpl extends MessageReportItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 (root) and 1 (socialMessageTime) are not listed; they are the views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.social_message_type, 2);
        sViewsWithIds.put(R.id.social_message_content, 3);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public MessageReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes content, time and type in that order, so slots 3, 1 and 2 are
        // passed in that order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // socialMessageTime is the bound view, so its tag is cleared along with the root's.
        this.socialMessageTime.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Replaces any pending flags with 0x2, which passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageReportItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps a pending 0x2 from construction, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelnevel.android.report.mobile_campus.BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageReportItem item = mItem;
        java.lang.String stringValueOfSocialMessageTime = null;
        java.lang.String itemSendTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemSendTime null, and that null is still passed to
                // DateUtil.formatTime.
                if (item != null) {
                    // read item.sendTime
                    itemSendTime = item.getSendTime();
                }


                // read DateUtil.formatTime(item.sendTime)
                stringValueOfSocialMessageTime = com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil.formatTime(itemSendTime);
        }
        // socialMessageContent and socialMessageType are never written in this method.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.socialMessageTime, stringValueOfSocialMessageTime);
        }
    }
}
