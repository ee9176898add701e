/*
 * A name and text pair parsed by Gson and read through two getters. ModelHotelCommonInfo keeps a
 * list of them.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Common information text of a hotel. */
public class HotelCommonInfo {
    /**
     * Parsed but not exposed: there is no getter for this id.
     */
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("InfoName")
    @Expose
    private String infoName;
    @SerializedName("InfoText")
    @Expose
    private String infoText;

    public String getInfoName() {
        return infoName;
    }

    public String getInfoText() {
        return infoText;
    }
}
