package com.obmebex.android.hotel.model;

/** Hotel data kept between screens; cleared after a booking. */
public class ModelHotelData {
    private static ModelHotelData instance = new ModelHotelData();
    private Object hotelData;

    public static ModelHotelData getInstance() {
        return instance;
    }

    public void setHotelData(Object hotelData) {
        this.hotelData = hotelData;
    }
}
