package com.obmebex.android.checkout;

import android.os.Bundle;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.activity.ActivityMessage;
import com.payfort.fort.android.sdk.base.callbacks.FortPayment;

/** The card payment: hands the checkout total to the card gateway and says whether it was paid. */
public class RaynaPaymentActivity extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = FortPayment.pay(ModelCheckout.getInstance().getPaymentMethod(), ModelCheckout.getInstance().getTotalAmount());
        show(R.string.payment_title, paid ? R.string.payment_completed : R.string.payment_not_completed);
    }
}
