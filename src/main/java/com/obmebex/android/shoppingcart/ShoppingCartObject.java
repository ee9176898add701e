/*
 * Gson model of one tour row in the cart reply, read from its TourCart array by ShoppingCartParser
 * and rendered by ActivityShoppingCart. There are only getters, so every value comes from the
 * JSON. A key absent from the reply leaves its field null, or 0 and false for the primitive price
 * and combo flag.
 */
package com.obmebex.android.shoppingcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obmebex.android.shoppingcart.setters.AllServiceTypeCancellation;
import com.obmebex.android.shoppingcart.setters.CartIndexItem;
import com.obmebex.android.tourmodule.setters.Tour;

import java.util.List;

/** Tour row of the shopping cart; more than one tour makes it a combo. */
public class ShoppingCartObject {

    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("CartIndexItemList")
    @Expose
    private List<CartIndexItem> cartIndexItemList;
    /**
     * The cart screen reads only the first entry's current rate option to label the row.
     */
    @SerializedName("ListTours")
    @Expose
    private List<Tour> listTours;
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("CartID")
    @Expose
    private String cartID;
    /**
     * IsCombo is read here as a JSON boolean, whereas AllServiceTypeCancellation reads the same
     * key as an Integer.
     */
    @SerializedName("IsCombo")
    @Expose
    private boolean combo;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    /**
     * Summed over all tour rows by ShoppingCartManger for the cart total.
     */
    @SerializedName("TotalPrice")
    @Expose
    private double totalPrice;
    @SerializedName("TimeZone")
    @Expose
    private String timeZone;
    /**
     * A date without time; the cart screen appends "T00:00:00" before formatting it.
     */
    @SerializedName("TourDate")
    @Expose
    private String tourDate;
    /**
     * Entries get their tourName filled in by the cart screen after parsing.
     */
    @SerializedName("CancellationPolicy")
    @Expose
    private List<AllServiceTypeCancellation> cancellationPolicy;

    public String getTourName() {
        return tourName;
    }

    public String getTransferType() {
        return transferType;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public List<Tour> getListTours() {
        return listTours;
    }

    public String getComboId() {
        return comboId;
    }

    public String getCartID() {
        return cartID;
    }

    public boolean isCombo() {
        return combo;
    }

    public String getCityID() {
        return cityID;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTourDate() {
        return tourDate;
    }

    public List<AllServiceTypeCancellation> getCancellationPolicy() {
        return cancellationPolicy;
    }
}
