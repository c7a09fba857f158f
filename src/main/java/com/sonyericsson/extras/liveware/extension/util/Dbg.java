package com.sonyericsson.extras.liveware.extension.util;

import android.util.Log;

/**
 * This is the class for logging and debugging.
 */
public final class Dbg {
    /**
     * Log output is not gated on this flag; every method checks logEnabled() instead.
     */
    public static final boolean DEBUG = true;

    private static String LOG_TAG = "ExtensionUtils";

    Dbg() {
        // Do nothing
    }

    /**
     * Every level, including error and warning, is written only when the tag is loggable at DEBUG
     * level. On older Android versions isLoggable throws IllegalArgumentException for tags longer
     * than 23 characters.
     */
    private static boolean logEnabled() {
        return Log.isLoggable(LOG_TAG, Log.DEBUG);
    }

    /**
     * Write a verbose message to the log if it is enabled.
     *
     * @param message the message to be logged
     */
    public static void v(String message) {
        if (logEnabled()) {
            Log.v(LOG_TAG, message);
        }
    }

    /**
     * Write an error message to the log if it is enabled.
     *
     * @param message the message to be logged
     */
    public static void e(String message) {
        if (logEnabled()) {
            Log.e(LOG_TAG, message);
        }
    }

    /**
     * Write an error message with stack information to the log if it is
     * enabled.
     *
     * @param message the message to be logged
     * @param throwable a Throwable object
     */
    public static void e(String message, Throwable throwable) {
        if (logEnabled()) {
            Log.e(LOG_TAG, message, throwable);
        }
    }

    /**
     * Write a warning message to the log if it is enabled.
     *
     * @param message the message to be logged
     */
    public static void w(String message) {
        if (logEnabled()) {
            Log.w(LOG_TAG, message);
        }
    }

    /**
     * Write a warning message with stack information to the log if it is
     * enabled.
     *
     * @param message the message to be logged
     * @param throwable a Throwable object
     */
    public static void w(String message, Throwable throwable) {
        if (logEnabled()) {
            Log.w(LOG_TAG, message, throwable);
        }
    }

    /**
     * Write a debug message to the log if it is enabled.
     *
     * @param message the message to be logged
     */
    public static void d(String message) {
        if (logEnabled()) {
            Log.d(LOG_TAG, message);
        }
    }

    /**
     * Set the name of the log tag
     *
     * @param tag the name of the log tag
     */
    public static void setLogTag(String tag) {
        // Affects all later calls, including the isLoggable check itself.
        LOG_TAG = tag;
    }
}
