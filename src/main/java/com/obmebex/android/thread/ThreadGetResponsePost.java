/*
 * Runs one HTTP request on an AsyncTask. onPreExecute runs on the main thread and may open a
 * dialog. doInBackground does the network work, and onPostExecute, back on the main thread, closes
 * the dialog and delivers the text. The progressDialog field is the only state shared between the
 * two main-thread steps.
 */
package com.obmebex.android.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obmebex.android.thread.callback.OnTaskCompleted;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to a URL off the main thread and hands the reply text to a Handler (as
 * Message.obj) or to an OnTaskCompleted; the reply is null when the request fails. A null body
 * makes it a GET. With showProgress a "Please wait" dialog covers the screen meanwhile.
 */
public class ThreadGetResponsePost extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final Handler handler;
    private final OnTaskCompleted onTaskCompleted;
    private final String url;
    private final String body;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    /**
     * Shared constructor; each public one passes exactly one of handler and onTaskCompleted, and
     * if both were set the handler would win.
     */
    protected ThreadGetResponsePost(Context context, Handler handler, OnTaskCompleted onTaskCompleted,
                                    String url, String body, boolean showProgress) {
        this.context = context;
        this.handler = handler;
        this.onTaskCompleted = onTaskCompleted;
        this.url = url;
        this.body = body;
        this.showProgress = showProgress;
    }

    public ThreadGetResponsePost(Context context, Handler handler, String url, String body) {
        this(context, handler, null, url, body, false);
    }

    public ThreadGetResponsePost(Context context, Handler handler, String url, String body, boolean showProgress) {
        this(context, handler, null, url, body, showProgress);
    }

    public ThreadGetResponsePost(Context context, OnTaskCompleted onTaskCompleted, String url, String body) {
        this(context, null, onTaskCompleted, url, body, false);
    }

    @Override
    protected void onPreExecute() {
        // ProgressDialog needs an Activity window, so with any other Context no dialog is shown
        // even when showProgress is true.
        if (showProgress && context instanceof Activity) {
            // Indeterminate and not cancelable, so the user cannot dismiss it before the reply
            // arrives.
            progressDialog = ProgressDialog.show(context, null, "Please wait...", true, false);
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s per read; a timeout throws and ends in the catch,
            // giving null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The stream is closed before getResponseCode, which completes the request and
                // waits for the status.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts as success; any other code, such as 201 or 404, gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Copies 8192-byte chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // Decodes as UTF-8 whatever charset the server names.
            return reply.toString("UTF-8");
        } catch (Exception e) {
            Log.e("ThreadGetResponsePost", url, e);
            return null;
        } finally {
            // Runs on every exit path, including the early null returns, so the connection is
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The Handler takes precedence; with neither a Handler nor a callback set, the reply is
        // dropped.
        if (handler != null) {
            // obtainMessage takes a pooled Message bound to this handler; the callback then runs
            // on the handler's Looper.
            Message message = handler.obtainMessage();
            message.obj = response;
            handler.sendMessage(message);
        } else if (onTaskCompleted != null) {
            onTaskCompleted.onTaskCompleted(response);
        }
    }
}
