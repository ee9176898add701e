package com.obmebex.android.obmebex.activity;

import android.os.Bundle;

import com.obmebex.android.R;

/** Tells a new agent how to get an account. */
public class ActivityRegister extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.string.register_title, R.string.register_message);
    }
}
