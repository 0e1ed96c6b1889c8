/*
 * Stand-in for MobTools' ResHelper (com.mob.tools.utils), which no registry serves: written from this
 * project's callers.
 */
package com.mob.tools.utils;

import android.content.Context;

/** Looks resources up by name. */
public class ResHelper {

    /** The id of the string resource with this name in the app's package, or 0 if there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
