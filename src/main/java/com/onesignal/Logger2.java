package com.onesignal;

import android.util.Log;

/**
 * The in-app messages' log. Levels run from 1, the most severe, to 6, the most detailed.
 */
public final class Logger2 {
    private static final String TAG = "OneSignal";

    private Logger2() {
    }

    public static void log(int level, String message, Throwable throwable) {
        int priority;
        if (level <= 2) {
            priority = Log.ERROR;
        } else if (level == 3) {
            priority = Log.WARN;
        } else if (level == 4) {
            priority = Log.INFO;
        } else if (level == 5) {
            priority = Log.DEBUG;
        } else {
            priority = Log.VERBOSE;
        }
        Log.println(priority, TAG, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }

    /** A debug line (the wallet's start logs its screen so). */
    public static void log(String message) {
        log(5, message, null);
    }
}
