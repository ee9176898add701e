/*
 * Gson model pairing a cart id with pickup text for the booking request; the tour passenger screen
 * writes one shared pickup into every entry of its row.
 */
package com.obmebex.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstPickup {

    @SerializedName("CartId")
    @Expose
    private String cartId;
    @SerializedName("Pickup")
    @Expose
    private String pickup;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }
}
