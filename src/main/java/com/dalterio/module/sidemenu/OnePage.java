/*
 * Reads its Bundle through getArguments and builds its content from it. For the web type it pushes
 * a WebPage and returns null, which makes that page the bottom entry, and SidePage's back handling
 * keeps the bottom entry in place. For any other type it shows a title: the item's label, or, when
 * the label is empty, the rsdk_fw_real_name string for id_display and rsdk_fw_setting for every
 * other item.
 */
package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalterio.framework.util.ResourceUtil;
import com.dalterio.module.floatwindow.content.WebPage;

/**
 * Shows the first configured item: a web page, or a native page titled with the item's label.
 */
public class OnePage extends SidePage {
    public static Bundle arguments;

    public OnePage(Activity activity, SideMenuDialog dialog) {
        super(activity, dialog);
    }

    protected Bundle getArguments() {
        return arguments;
    }

    @Override
    protected View createContent() {
        Bundle args = getArguments();
        String itemName = args.getString(SideMenuDialog.KEY_ITEM_NAME);
        if (SideMenuDialog.TYPE_WEB.equals(args.getString(SideMenuDialog.KEY_TYPE))) {
            getPageStack().push(new WebPage(activity, itemName, args.getString(SideMenuDialog.KEY_TARGET_URL)));
            return null;
        }
        String title = args.getString(SideMenuDialog.KEY_SHOW_NAME);
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString("id_display".equals(itemName) ? "rsdk_fw_real_name" : "rsdk_fw_setting", activity);
        }
        return createTitle(title);
    }
}
