package com.obmebex.android.passengerdetail;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 6)
public class ActivityTourPassengerDetail extends AppCompatActivity {
}
