/*
 * Returns the TUIKit configuration object, fetched from TUIKit on each call.
 */
package com.pelnevel.android.lyyd.base.messaging;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class ChatConfigProvider {

    public TUIKitConfigs getConfigs() {
        return TUIKit.getConfigs();
    }
}
