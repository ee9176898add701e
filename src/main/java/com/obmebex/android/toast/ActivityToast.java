package com.obmebex.android.toast;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 10)
public class ActivityToast extends AppCompatActivity {
}
