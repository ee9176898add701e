// Stand-in for the MoEngage analytics SDK (not served by any registry reachable here):
// events are only logged on the device and sent nowhere.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class MoEHelper {
    private static final MoEHelper instance = new MoEHelper();

    public static MoEHelper getInstance(Context context) {
        return instance;
    }

    public void trackEvent(String event, JSONObject attributes) {
        Log.d("MoEHelper", event + " " + attributes);
    }
}
