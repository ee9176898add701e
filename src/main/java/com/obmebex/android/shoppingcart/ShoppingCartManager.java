/*
 * Keeps the card data for the current payment in one eagerly created instance;
 * getPaymentInfoObject returns null until setPaymentInfoObject is called, and a value stays until
 * replaced.
 */
package com.obmebex.android.shoppingcart;

import com.obmebex.android.visamodule.PaymentInfoObject;

/** Holds the card data entered for the current payment. */
public class ShoppingCartManager {

    private static ShoppingCartManager instance = new ShoppingCartManager();

    private PaymentInfoObject paymentInfoObject;

    public static ShoppingCartManager getInstance() {
        return instance;
    }

    public PaymentInfoObject getPaymentInfoObject() {
        return paymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject paymentInfoObject) {
        this.paymentInfoObject = paymentInfoObject;
    }
}
