// Stand-in for LitePal (org.litepal): only keeps the application context.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context sContext;

    private LitePal() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
