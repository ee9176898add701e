/*
 * Keeps one shared list of LstRoomDetail rooms in a static instance created when the class loads.
 * The setter replaces the list and the getter returns it.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.LstRoomDetail;

import java.util.ArrayList;

/** Rooms of the hotel shown on the detail screen. */
public class ModelHotelRoomsList {
    private static ModelHotelRoomsList instance = new ModelHotelRoomsList();
    private ArrayList<LstRoomDetail> lstRoomDetailArrayList;

    public static ModelHotelRoomsList getInstance() {
        return instance;
    }

    public void setLstRoomDetailArrayList(ArrayList<LstRoomDetail> lstRoomDetailArrayList) {
        this.lstRoomDetailArrayList = lstRoomDetailArrayList;
    }

    /**
     * Returns null before setLstRoomDetailArrayList has been called. After that it returns the
     * caller's own list object.
     */
    public ArrayList<LstRoomDetail> getLstRoomDetailArrayList() {
        return lstRoomDetailArrayList;
    }
}
