package com.obmebex.android.shoppingcart.parser;

import com.google.gson.Gson;
import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;

public class ShoppingCartParser {

    /** Reads the getallcancellationpolicy reply: an object whose AllServiceType lists the policies. */
    public static SetterCancellationPolicyResponse getCancellationPolicy(String json) {
        return new Gson().fromJson(json, SetterCancellationPolicyResponse.class);
    }
}
