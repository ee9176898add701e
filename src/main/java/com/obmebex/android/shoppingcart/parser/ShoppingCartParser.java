/*
 * Turns server JSON into cart models with Gson: the cancellation policy reply into a response
 * object, and the cart reply into the ShoppingCartManger singleton.
 */
package com.obmebex.android.shoppingcart.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

public class ShoppingCartParser {

    /** Reads the getallcancellationpolicy reply: an object whose AllServiceType lists the policies. */
    public static SetterCancellationPolicyResponse getCancellationPolicy(String json) {
        return new Gson().fromJson(json, SetterCancellationPolicyResponse.class);
    }

    /** Reads the cart reply (TourCart, HotelCart) into ShoppingCartManger and returns its CartCount. */
    public static String loadShoppingCart(String json) {
        // The reply must be a JSON object; parseString throws on malformed text, and
        // getAsJsonObject throws on any other JSON type.
        JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
        Gson gson = new Gson();
        // setCart replaces the manager's tour and hotel lists, so the whole cart comes from this
        // one reply.
        ShoppingCartManger.getShoppingCartManager().setCart(gson.fromJson(reply.get("TourCart"), ShoppingCartObject[].class),
                gson.fromJson(reply.get("HotelCart"), ShoppingCartHotelObject[].class));
        // CartCount is returned as text, so a count of 3 comes back as "3"; this is the string the
        // cart screen stores in Pref.
        return reply.get("CartCount").getAsString();
    }
}
