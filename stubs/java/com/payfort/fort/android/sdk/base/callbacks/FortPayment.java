// Stand-in for the PayFort card gateway, a billing service that cannot be reached here: it takes
// no payment, so every payment handed to it comes back unpaid.
package com.payfort.fort.android.sdk.base.callbacks;

public class FortPayment {

    /** Asks the gateway to take the amount by the given method; true when it was paid. */
    public static boolean pay(String method, double amount) {
        return false;
    }
}
