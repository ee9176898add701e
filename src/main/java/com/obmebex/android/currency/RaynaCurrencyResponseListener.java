/*
 * RaynaCurrencyManager calls one of these when a rate reply parses or fails to parse.
 */
package com.obmebex.android.currency;

public interface RaynaCurrencyResponseListener {
    void onCurrencyResponsReceived();

    void onCurrencyResponseFailed();
}
