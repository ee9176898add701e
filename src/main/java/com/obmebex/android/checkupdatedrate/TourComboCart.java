/*
 * Holds only the tour time slots of one tour combo cart, using the same TimeSlot type that the
 * request Payload sends.
 */
package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obmebex.android.tourmodule.setters.TimeSlot;

import java.util.List;

public class TourComboCart {

    @SerializedName("TourTimeSlot")
    @Expose
    private List<TimeSlot> tourTimeSlot;

    public List<TimeSlot> getTourTimeSlot() {
        return tourTimeSlot;
    }
}
