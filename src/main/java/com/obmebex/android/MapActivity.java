package com.obmebex.android;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 10)
public class MapActivity extends AppCompatActivity {
}
