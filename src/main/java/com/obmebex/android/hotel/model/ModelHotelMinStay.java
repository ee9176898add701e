/*
 * Holds one shared, eagerly created list of minimum-stay records: setRoomHotelMinStay replaces the
 * list, while addMoreHotelMinStay appends a batch to it.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.payload.HotelMinStay;

import java.util.ArrayList;

public class ModelHotelMinStay {

    private ArrayList<HotelMinStay> roomHotelMinStay;

    private static ModelHotelMinStay ourInstance = new ModelHotelMinStay();

    public static ModelHotelMinStay getInstance() {
        return ourInstance;
    }

    public ArrayList<HotelMinStay> getRoomHotelMinStay() {
        return roomHotelMinStay;
    }

    public void setRoomHotelMinStay(ArrayList<HotelMinStay> roomHotelMinStay) {
        this.roomHotelMinStay = roomHotelMinStay;
    }

    /**
     * Creates the list on the first append; a null argument makes addAll throw
     * NullPointerException.
     */
    public void addMoreHotelMinStay(ArrayList<HotelMinStay> roomHotelMinStay) {
        if (this.roomHotelMinStay == null) {
            this.roomHotelMinStay = new ArrayList<>();
        }

        this.roomHotelMinStay.addAll(roomHotelMinStay);
    }

}
