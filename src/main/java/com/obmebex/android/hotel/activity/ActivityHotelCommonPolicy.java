/*
 * Lists each common-info entry as a two-line row of name and text. The layout and adapter come
 * from ActivityHotelList's helpers, and the entries come from the shared ModelHotelCommonInfo.
 */
package com.obmebex.android.hotel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obmebex.android.hotel.model.ModelHotelCommonInfo;
import com.obmebex.android.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The common information and policies of the hotel ActivityHotelDetail showed last. */
public class ActivityHotelCommonPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Map<String, String>> rows = new ArrayList<>();
        for (HotelCommonInfo info : ModelHotelCommonInfo.getInstance().getHotelCommonInfos()) {
            rows.add(ActivityHotelList.row(info.getInfoName(), info.getInfoText()));
        }
        // titledList sets the content view itself, so the list must come from it before the
        // adapter is set.
        ActivityHotelList.titledList(this, "Hotel policies").setAdapter(ActivityHotelList.rows(this, rows));
    }
}
