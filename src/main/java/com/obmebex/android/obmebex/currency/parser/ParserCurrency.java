/*
 * Turns the text of the currency list reply into a list of currency entries using Gson.
 */
package com.obmebex.android.obmebex.currency.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.obmebex.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class ParserCurrency {

    /** Reads the server's JSON array. */
    public static ArrayList<SetterCurrencyListResponse> getCurrencyList(String json) {
        // The anonymous TypeToken keeps the element type at run time, so Gson builds currency
        // entries rather than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<SetterCurrencyListResponse>>() {
        }.getType());
    }
}
