/*
 * Keeps one shared list of HotelCommonInfo entries in a static instance created when the class
 * loads. The setter replaces the list and the getter hands it back.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

/** Common information of the hotel shown on the detail screen. */
public class ModelHotelCommonInfo {
    private static ModelHotelCommonInfo instance = new ModelHotelCommonInfo();
    private ArrayList<HotelCommonInfo> hotelCommonInfos;

    public static ModelHotelCommonInfo getInstance() {
        return instance;
    }

    public void setHotelCommonInfos(ArrayList<HotelCommonInfo> hotelCommonInfos) {
        this.hotelCommonInfos = hotelCommonInfos;
    }

    /**
     * Returns the stored list itself, or null before any set. Any change a caller makes to it
     * alters the shared data.
     */
    public ArrayList<HotelCommonInfo> getHotelCommonInfos() {
        return hotelCommonInfos;
    }
}
