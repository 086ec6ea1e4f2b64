// Stand-in for AndroidAutoSize's AutoSizeLog; not served by any registry.
package me.jessyan.autosize.utils;

import android.util.Log;

public class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";
    private static boolean debug;

    public static void setDebug(boolean debug) {
        AutoSizeLog.debug = debug;
    }

    public static void e(String message) {
        if (debug) Log.e(TAG, message);
    }
}
