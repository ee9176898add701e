package com.obmebex.android.contactus;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 10)
public class ActivityContactUs extends AppCompatActivity {
}
