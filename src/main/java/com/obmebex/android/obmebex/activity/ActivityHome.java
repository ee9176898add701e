package com.obmebex.android.obmebex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obmebex.android.R;

/** The home screen after sign-in. */
public class ActivityHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
