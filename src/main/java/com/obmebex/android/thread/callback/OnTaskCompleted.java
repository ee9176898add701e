/*
 * Callback that receives the reply text on the main thread, or null on failure.
 */
package com.obmebex.android.thread.callback;

public interface OnTaskCompleted {
    void onTaskCompleted(String response);
}
