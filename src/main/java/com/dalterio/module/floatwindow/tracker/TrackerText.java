/*
 * Sets a TextView's text, and while dotState is true draws a 6dp red circle as the right compound
 * drawable; when dotState is false it clears that drawable. showWithKey first resolves the text
 * from a string resource name. At density 2.0 the dot is 12 px across, because dip2px gives
 * (int)(12 + 0.5).
 */
package com.dalterio.module.floatwindow.tracker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.dalterio.framework.util.DensityUtil;
import com.dalterio.framework.util.ResourceUtil;

/**
 * Sets an item's label, with a red dot beside it while its dot state is on.
 */
public class TrackerText {

    public static void showWithKey(boolean dotState, TextView view, String stringName) {
        showWithText(dotState, view, ResourceUtil.getString(stringName, view.getContext()));
    }

    public static void showWithText(boolean dotState, TextView view, String text) {
        view.setText(text);
        GradientDrawable dot = null;
        if (dotState) {
            int size = DensityUtil.dip2px(view.getContext(), 6);
            dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            dot.setSize(size, size);
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }
}
