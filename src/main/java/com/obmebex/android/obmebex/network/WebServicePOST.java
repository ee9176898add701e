package com.obmebex.android.obmebex.network;

import android.content.Context;
import android.os.Handler;

import com.obmebex.android.thread.ThreadGetResponsePost;

/**
 * The same POST task under the name the sign-in and payment screens use.
 */
public class WebServicePOST extends ThreadGetResponsePost {

    public WebServicePOST(Context context, Handler handler, String url, String body, boolean showProgress) {
        super(context, handler, url, body, showProgress);
    }

    public WebServicePOST(Context context, Handler handler, String url, String body) {
        super(context, handler, url, body);
    }
}
