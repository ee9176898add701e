package com.obmebex.android.visamodule.visauploaddocument;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 8)
public class ActivityVisaUploadDocument extends AppCompatActivity {
}
