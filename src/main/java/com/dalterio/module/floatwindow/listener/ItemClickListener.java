/*
 * Routes each click to onRestricted or onPermitted by reading UserConfig.floatItemsRestricted at
 * click time. A change to the flag therefore applies to the very next click, with no need for a
 * new listener.
 */
package com.dalterio.module.floatwindow.listener;

import android.view.View;

import com.dalterio.module.user.config.UserConfig;

/**
 * Opens a float item only while the account may open float items.
 */
public class ItemClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onRestricted();

        void onPermitted();
    }

    private final ItemClickCallback callback;

    public ItemClickListener(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (UserConfig.floatItemsRestricted) {
            callback.onRestricted();
        } else {
            callback.onPermitted();
        }
    }
}
