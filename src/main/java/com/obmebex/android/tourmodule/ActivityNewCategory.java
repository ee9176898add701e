package com.obmebex.android.tourmodule;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 5)
public class ActivityNewCategory extends AppCompatActivity {
}
