/*
 * Gson model of one entry in a tour row's CartIndexItemList: a control type id, a field name, a
 * GoogleSuggest flag and the options listed in CartIndexControlList. Every field is a boxed or
 * reference type, so any key missing from the JSON reads as null rather than 0 or false.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartIndexItem {

    @SerializedName("ControlTypeId")
    @Expose
    private Integer controlTypeId;
    @SerializedName("FieldName")
    @Expose
    private String fieldName;
    @SerializedName("GoogleSuggest")
    @Expose
    private Boolean googleSuggest;
    @SerializedName("CartIndexControlList")
    @Expose
    private List<CartIndexControl> cartIndexControlList;

    public Integer getControlTypeId() {
        return controlTypeId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Boolean getGoogleSuggest() {
        return googleSuggest;
    }

    public List<CartIndexControl> getCartIndexControlList() {
        return cartIndexControlList;
    }
}
