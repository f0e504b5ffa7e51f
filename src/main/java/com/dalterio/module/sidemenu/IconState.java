/*
 * Chooses between two icon names and shows one of them in the ImageView. A non-null name that is
 * not an http or https URL is taken as a drawable name; anything else goes to ImageLoader. A null
 * name fails there at once, and any failed load shows the rsdk_fw_default_icon drawable, so a
 * missing URL still gives an icon.
 */
package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.dalterio.framework.image.ImageLoadCallback;
import com.dalterio.framework.image.ImageLoader;
import com.dalterio.framework.util.ResourceUtil;

/**
 * Switches an item's icon between its selected and normal look. A name is a drawable's name, or,
 * for a configured item, an image URL.
 */
public class IconState {
    private final Activity activity;
    private final ImageView iconView;
    private final String selected;
    private final String normal;

    public IconState(Activity activity, ImageView iconView, String selected, String normal) {
        this.activity = activity;
        this.iconView = iconView;
        this.selected = selected;
        this.normal = normal;
    }

    public void select() {
        show(selected);
    }

    public void deselect() {
        show(normal);
    }

    private void show(String name) {
        if (name != null && !URLUtil.isNetworkUrl(name)) {
            iconView.setImageResource(ResourceUtil.getDrawableId(name, activity));
            return;
        }
        // Loads run asynchronously, so the bitmap or default icon is set later on the main thread.
        // A null name, however, sets the default icon before load returns.
        ImageLoader.getInstance(activity).load(name, iconView, new ImageLoadCallback() {
            @Override
            public void onSuccess(ImageView view, Bitmap bitmap, String url) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(ImageView view, String url, String message) {
                view.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_default_icon", activity));
            }
        });
    }
}
