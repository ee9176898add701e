/*
 * Gson model holding one option name, read from FieldOptionName; it appears as an entry of a
 * CartIndexItem's CartIndexControlList.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartIndexControl {

    @SerializedName("FieldOptionName")
    @Expose
    private String fieldOptionName;

    public String getFieldOptionName() {
        return fieldOptionName;
    }
}
