package com.obmebex.android.checkout;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 7)
public class RaynaPaymentActivity extends AppCompatActivity {
}
