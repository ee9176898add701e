package com.obmebex.android.obmebex.activity;

import android.os.Bundle;

import com.obmebex.android.R;

/** Tells an agent how to get a new password. */
public class ActivityForgotPassword extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.string.forgot_password_title, R.string.forgot_password_message);
    }
}
