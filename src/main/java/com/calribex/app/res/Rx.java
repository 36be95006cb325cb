/*
 * Resolves resource ids at runtime by name from the package of the context in conR, so conR must
 * be set before any id here is read.
 */
package com.calribex.app.res;

import android.content.Context;

/** Resource ids looked up by name, so the bridge needs no R of the host app. */
public class Rx {
    public static Context conR;

    private static int id(String name, String type) {
        return conR.getResources().getIdentifier(name, type, conR.getPackageName());
    }

    public static class layout {
        /**
         * Computed once, when layout is first used; getIdentifier gives 0 when no layout has that
         * name.
         */
        public static final int loading_alert = id("loading_alert", "layout");
    }
}
