package com.obmebex.android;

import android.os.Bundle;

import com.obmebex.android.obmebex.activity.ActivityMessage;

/** Stand-in for the outside live-chat service, which can't be had here: says chat is unavailable. */
public class ActivityLiveChat extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.string.live_chat_title, R.string.live_chat_message);
    }
}
