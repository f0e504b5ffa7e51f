/*
 * Shows the account page as a single title, taken from the rsdk_fw_my string resource.
 */
package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.view.View;

import com.dalterio.framework.util.ResourceUtil;

public class AccountPage extends SidePage {

    public AccountPage(Activity activity, SideMenuDialog dialog) {
        super(activity, dialog);
    }

    @Override
    protected View createContent() {
        return createTitle(ResourceUtil.getString("rsdk_fw_my", activity));
    }
}
