package com.obmebex.android.passengerdetail;

import android.content.Context;
import android.os.Handler;

import com.obmebex.android.thread.ThreadGetResponsePost;

/**
 * GETs a URL off the main thread and hands the reply text (null on failure) to the Handler.
 */
public class ThreadGetResponsenew extends ThreadGetResponsePost {

    public ThreadGetResponsenew(Context context, Handler handler, String url) {
        super(context, handler, url, null);
    }
}
