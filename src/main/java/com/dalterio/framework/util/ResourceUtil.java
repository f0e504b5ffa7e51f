/*
 * Looks up resource IDs by name and type in the context's own package, for layouts, view IDs,
 * drawables and strings. getIdentifier gives 0 for an unknown name. getString passes that 0 on to
 * Context.getString, which then throws Resources.NotFoundException.
 */
package com.dalterio.framework.util;

import android.content.Context;

/**
 * Finds resources by name in the context's package.
 */
public class ResourceUtil {

    private static int getIdentifier(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name, Context context) {
        return getIdentifier(name, "layout", context);
    }

    public static int getId(String name, Context context) {
        return getIdentifier(name, "id", context);
    }

    public static int getDrawableId(String name, Context context) {
        return getIdentifier(name, "drawable", context);
    }

    public static String getString(String name, Context context) {
        return context.getString(getIdentifier(name, "string", context));
    }
}
