package com.obmebex.android.shoppingcart;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be completed (issue 6)
public class ActivityShoppingCart extends AppCompatActivity {
}
