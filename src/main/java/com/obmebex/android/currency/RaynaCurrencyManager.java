package com.obmebex.android.currency;

import android.content.Context;

/**
 * The currency prices are shown in; amounts from the server are in AED and are divided by the
 * exchange value for any other currency.
 */
// SKELETON: to be completed (issue 9)
public class RaynaCurrencyManager {
    public static String currentCurrency = "AED";
    public static String currentCurrencySymbol = "AED";
    public static double currentCurrencyExchangeValue = 1;
    private static final RaynaCurrencyManager instance = new RaynaCurrencyManager();

    public static RaynaCurrencyManager getInstance() {
        return instance;
    }

    public void registerListener(RaynaCurrencyResponseListener listener) {
    }

    public void sendCurrencyRequest(Context context, String currency) {
    }

    public void sendCurrencyChangeCallBack() {
    }
}
