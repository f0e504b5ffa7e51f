package com.dalterio.module.floatwindow.tracker;

import com.dalterio.module.floatwindow.model.SideItem;

import java.util.ArrayList;
import java.util.List;

public class FloatItemConfig {
    /** The configured float items, in the order the side menu shows them. */
    public static List<SideItem> itemList = new ArrayList<>();
}
