/*
 * Wraps a request: Token, APIName and IsB2B sit beside a nested Payload and, when set, a
 * SetterHotelDetail under HotelRoomSearch. ModelSearchCriteria keeps the current instance, and
 * getPayload lets later steps read or change the nested request.
 */
package com.obmebex.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.hotel.setters.SetterHotelDetail;

/** Request envelope of the hotel API. */
public class SetterSearchCriteria {
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("APIName")
    @Expose
    private String apiName;
    @SerializedName("IsB2B")
    @Expose
    private String isB2B;
    @SerializedName("Payload")
    @Expose
    private Payload payload;
    /**
     * Stays null unless set, and then Gson drops the HotelRoomSearch key by default.
     */
    @SerializedName("HotelRoomSearch")
    @Expose
    private SetterHotelDetail hotelRoomSearch;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The method uses APIName casing while the field is apiName. The JSON key comes from the
     * annotation, not from either name.
     */
    public void setAPIName(String apiName) {
        this.apiName = apiName;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setHotelRoomSearch(SetterHotelDetail hotelRoomSearch) {
        this.hotelRoomSearch = hotelRoomSearch;
    }
}
