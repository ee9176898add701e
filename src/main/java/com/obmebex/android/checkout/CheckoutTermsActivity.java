/*
 * Shows the terms title and text through the shared message screen as soon as the activity is
 * created.
 */
package com.obmebex.android.checkout;

import android.os.Bundle;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.activity.ActivityMessage;

/** The booking terms and conditions. */
public class CheckoutTermsActivity extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.string.terms_title, R.string.terms_message);
    }
}
