/*
 * Reuses OnePage's logic but overrides getArguments to read its own static Bundle, so the two
 * pages can be set up separately.
 */
package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the second configured item.
 */
public class TwoPage extends OnePage {
    public static Bundle arguments;

    public TwoPage(Activity activity, SideMenuDialog dialog) {
        super(activity, dialog);
    }

    @Override
    protected Bundle getArguments() {
        return arguments;
    }
}
