/*
 * Gson model of a tour inside a cart row, plus two transient maps holding screen data that Gson
 * never reads from or writes to JSON.
 */
package com.obmebex.android.tourmodule.setters;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.shoppingcart.setters.CartIndexItem;

import java.util.HashMap;
import java.util.List;

/** Tour inside a cart row. */
public class Tour {
    @SerializedName("ShoppingCartId")
    @Expose
    private String shoppingCartId;
    @SerializedName("CurrentTourRateOption")
    @Expose
    private TourRateOption currentTourRateOption;
    @SerializedName("CartIndexItemList")
    @Expose
    private List<CartIndexItem> cartIndexItemList;
    /**
     * Starts empty because Gson calls the implicit no-argument constructor, which runs this
     * initializer; the getter hands out this live map.
     */
    private transient HashMap<String, List<String>> stringListHashMap = new HashMap<>();
    /**
     * Null until setStringViewListHashMap is called.
     */
    private transient HashMap<String, List<View>> stringViewListHashMap;

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public TourRateOption getCurrentTourRateOption() {
        return currentTourRateOption;
    }

    public HashMap<String, List<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setStringViewListHashMap(HashMap<String, List<View>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }
}
