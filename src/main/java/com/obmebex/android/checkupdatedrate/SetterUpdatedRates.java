/*
 * Top level of the updated-rates reply: the tour combo carts and the hotel carts as two lists,
 * each null when its key is missing and otherwise in the order the JSON gives.
 */
package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterUpdatedRates {

    @SerializedName("TourComboCart")
    @Expose
    private List<TourComboCart> tourComboCart;
    @SerializedName("HotelCart")
    @Expose
    private List<HotelCart> hotelCart;

    public List<TourComboCart> getTourComboCart() {
        return tourComboCart;
    }

    public List<HotelCart> getHotelCart() {
        return hotelCart;
    }
}
