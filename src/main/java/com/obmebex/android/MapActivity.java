package com.obmebex.android;

import android.os.Bundle;

import com.obmebex.android.contactus.model.OfficeModel;
import com.obmebex.android.contactus.setter.SetterOfficesList;
import com.obmebex.android.obmebex.activity.ActivityMessage;

/** Stand-in for the office map (a map renderer can't be had here): the office's name, address and coordinates. */
public class MapActivity extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetterOfficesList office = OfficeModel.getInstance().getSetterOfficesList();
        show(office.getOfficeName(),
                getString(R.string.map_office, office.getOfficeAddress(), office.getLatitude(), office.getLongitude()));
    }
}
