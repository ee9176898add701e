/*
 * Gson fills name from the reply's "Name" key; it stays null when the key is absent.
 */
package com.obmebex.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Passenger of a voucher. */
public class PassengerDetail {
    @SerializedName("Name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
