/*
 * Static pass-throughs to android.util.Log at the debug, info, warn and error levels; the private
 * constructor keeps the class from being instantiated.
 */
package com.talnotec.app.logs;

import android.util.Log;

/**
 * The app's log: writes to the Android log; a missing message is logged as "null".
 */
public final class TalnoTecLogger {

    private TalnoTecLogger() {
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into "null", so Log is never handed null.
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
