/*
 * Crash handler bound to one activity at construction: on an uncaught throwable it logs, closes
 * that activity, then kills the process.
 */
package com.obmebex.android.Utils;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception and closes the screen it came from.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public DefaultExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("DefaultExceptionHandler", "uncaught in " + activity.getClass().getSimpleName(), throwable);
        activity.finish();
        // Exiting with status 2 ends the whole process, not only the failed thread.
        System.exit(2);
    }
}
