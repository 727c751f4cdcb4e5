package com.s.core.util;

import android.util.Log;

/**
 * Writes the plugins' trace to android.util.Log under one tag.
 */
public final class Logger {

    public static final String TAG = "SPlugin";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
