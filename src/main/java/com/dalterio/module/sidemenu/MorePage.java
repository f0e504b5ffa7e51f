/*
 * Builds a vertical list headed by the rsdk_fw_more title, with one row for each configured item
 * from index 2 on. Clicking a row makes a new WebPage for that item and pushes it with open(),
 * which shows it above the list. The list must hold at least two items, since subList(2, size)
 * needs size >= 2. With the four items MainActivity adds, the rows are Service and Forum.
 */
package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterio.framework.util.ResourceUtil;
import com.dalterio.module.floatwindow.content.WebPage;
import com.dalterio.module.floatwindow.model.SideItem;
import com.dalterio.module.floatwindow.tracker.FloatItemConfig;

/**
 * Lists the configured items after the first two; each opens as a web page.
 */
public class MorePage extends SidePage {

    public MorePage(Activity activity, SideMenuDialog dialog) {
        super(activity, dialog);
    }

    @Override
    protected View createContent() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(createTitle(ResourceUtil.getString("rsdk_fw_more", activity)));
        for (final SideItem item : FloatItemConfig.itemList.subList(2, FloatItemConfig.itemList.size())) {
            TextView itemView = createTitle(item.showName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(new WebPage(activity, item.itemName, item.targetUrl));
                }
            });
            list.addView(itemView);
        }
        return list;
    }
}
