package com.pelnevel.android.lyyd.social.base;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

/**
 * Base of the campus circle screens; a screen opened from here that returns RESULT_OK makes the
 * hosted list refresh.
 */
public abstract class SocialBaseActivity extends BaseActivityEx {

    /** Reloads the hosted content. */
    protected abstract void refreshFragment();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refreshFragment();
        }
    }
}
