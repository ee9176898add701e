package com.obmebex.android.hotel.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 4)
public class ActivityHotel extends AppCompatActivity {
}
