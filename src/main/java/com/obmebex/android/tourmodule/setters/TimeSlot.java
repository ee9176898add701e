/*
 * Gson model of a time slot picked for a tour in a cart row; it has no accessors, so its fields
 * move only through Gson.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Time slot chosen for a cart tour. */
public class TimeSlot {
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    @SerializedName("TourId")
    @Expose
    private String tourId;
    @SerializedName("TimeSlotId")
    @Expose
    private String timeSlotId;
    @SerializedName("TimeSlot")
    @Expose
    private String timeSlot;
}
