package com.obmebex.android.booking;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 8)
public class ActivityVoucherDetailNew extends AppCompatActivity {
}
