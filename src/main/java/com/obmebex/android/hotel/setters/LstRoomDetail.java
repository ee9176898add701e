/*
 * One room option parsed by Gson and read through getters only. ModelHotelRoomsList holds a list
 * of them.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Room offered by a hotel. */
public class LstRoomDetail {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Room number, type id and meal id are strings here and in SetterCancellationPolicy, so rows
     * of the two can be matched with String.equals.
     */
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("Meal")
    @Expose
    private String meal;
    /**
     * A Double wrapper: null when the key is missing, and unboxing it then throws.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMeal() {
        return meal;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }
}
