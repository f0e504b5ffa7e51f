/*
 * Plain holder with public, mutable fields, any of which may be null; for example, the setting
 * item that MainActivity adds has no target URL.
 */
package com.dalterio.module.floatwindow.model;

/**
 * A float item as the SDK server configures it.
 */
public class SideItem {
    public String itemName;
    public String showName;
    public String targetUrl;
    public String iconUrl;
    public String selectedIconUrl;

    public SideItem(String itemName, String showName, String targetUrl, String iconUrl, String selectedIconUrl) {
        this.itemName = itemName;
        this.showName = showName;
        this.targetUrl = targetUrl;
        this.iconUrl = iconUrl;
        this.selectedIconUrl = selectedIconUrl;
    }
}
