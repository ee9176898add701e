package com.obmebex.android.hotel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.hotel.setters.LstHotelDetail;

/** Where the hotel shown last is: its name, address and coordinates (in place of a map). */
public class ActivityStreetView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        LstHotelDetail hotel = HotelModel.getInstance().getSelectedHotelDetails();
        ((TextView) findViewById(R.id.toolbar_text)).setText(hotel.getHotelName());
        ((TextView) findViewById(R.id.message_tv)).setText(hotel.getAddress() + "\n" + hotel.getLocation()
                + "\n\nLatitude " + hotel.getLatitude() + ", longitude " + hotel.getLongitute());
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
    }
}
