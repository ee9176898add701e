package com.obmebex.android.hotel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obmebex.android.obmebex.fragment.FragmentHotel;

/**
 * The hotel search on its own screen; FragmentHotel reads this screen's extras (an offer hotel:
 * "hotel_city_ID", "isFromOfferHotel", "hotelID", "IS_FROM_OFFER_HOME", "CITY", "COUNTRYID").
 */
public class ActivityHotel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHotel()).commit();
        }
    }
}
