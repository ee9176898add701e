/*
 * Static view and network helpers: a recursive font pass over a view tree, a connectivity code,
 * and a jump to the connection-failed screen.
 */
package com.obmebex.android.obmebex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.font.Fonts;

public class Utils {
    public static final int TYPE_NOT_CONNECTED = 0;

    /** Gives every text under the view the app's regular type. */
    public static void overrideFonts(Context context, View view) {
        // Groups are walked depth-first so that texts nested at any level get the font; a group
        // itself is never given it.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(Fonts.typeface(2));
        }
    }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Example: on wifi getType gives ConnectivityManager.TYPE_WIFI, which is 1, so this
        // returns 2; mobile data, type 0, returns 1.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The network type (wifi, mobile...) counts from 1, so 0 stays "not connected".
        return info == null || !info.isConnected() ? TYPE_NOT_CONNECTED : info.getType() + 1;
    }

    public static void connectionFailed(Context context) {
        // This only opens the failure screen; the calling activity stays on the back stack.
        context.startActivity(new Intent(context, ActivityConnectionFailed.class));
    }
}
