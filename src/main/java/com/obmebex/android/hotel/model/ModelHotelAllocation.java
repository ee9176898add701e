/*
 * Keeps one app-wide list of HotelAllocation rows in a static instance created when the class
 * loads. Callers reach it through getInstance and replace the list with setHotelAllocations.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.HotelAllocation;

import java.util.ArrayList;

/** Room allocations of the hotel shown on the detail screen. */
public class ModelHotelAllocation {
    private static ModelHotelAllocation instance = new ModelHotelAllocation();
    /**
     * Null until setHotelAllocations runs. It stores the same list object the caller passed in,
     * not a copy.
     */
    private ArrayList<HotelAllocation> hotelAllocations;

    public static ModelHotelAllocation getInstance() {
        return instance;
    }

    public void setHotelAllocations(ArrayList<HotelAllocation> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }
}
