package com.obmebex.android.hotel.activity;

import android.os.Bundle;

import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.obmebex.activity.ActivityMessage;

/** Stand-in for the street view (a map renderer can't be had here): the hotel's name, address and coordinates. */
public class ActivityStreetView extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LstHotelDetail hotel = HotelModel.getInstance().getSelectedHotelDetails();
        show(hotel.getHotelName(), hotel.getAddress() + "\n" + hotel.getLocation()
                + "\n\nLatitude " + hotel.getLatitude() + ", longitude " + hotel.getLongitute());
    }
}
