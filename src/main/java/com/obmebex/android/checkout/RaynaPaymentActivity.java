package com.obmebex.android.checkout;

import android.os.Bundle;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.activity.ActivityMessage;
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.payfort.fort.android.sdk.base.callbacks.FortPayment;

/**
 * The card payment: hands the card gateway the amount the card form stored (the checkout total on
 * the redirect payment, which has no form). Paid, it answers ActivityPaymentOptions, which saves the
 * booking; unpaid, it says so.
 */
public class RaynaPaymentActivity extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double amount = ModelCheckout.getInstance().getPaymentMethod().contains("Credit")
                ? Double.parseDouble(ShoppingCartManager.getInstance().getPaymentInfoObject().getTotalAmount())
                : ModelCheckout.getInstance().getTotalAmount();
        if (FortPayment.pay(ModelCheckout.getInstance().getPaymentMethod(), amount)) {
            setResult(RESULT_OK);
            finish();
        } else {
            show(R.string.payment_title, R.string.payment_not_completed);
        }
    }
}
