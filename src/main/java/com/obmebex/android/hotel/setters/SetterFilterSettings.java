/*
 * Keeps the hotel-list filter in one static instance shared through getInstance. It holds a star
 * range as two strings, a rating list, a price range with both its outer bounds and its current
 * selection, and one LstHotelDetail.
 */
package com.obmebex.android.hotel.setters;

import java.util.ArrayList;

/** Filter state of the hotel list. */
public class SetterFilterSettings {
    private static SetterFilterSettings instance = new SetterFilterSettings();
    private String ratingstart_start;
    private String ratingstart_end;
    /**
     * Created empty and never reassigned, so it is never null; only its contents change.
     */
    private ArrayList<SetterRating> ratingList = new ArrayList<>();
    /**
     * The price values are Double and stay null until set. Nothing here keeps the current values
     * inside minLimit..maxLimit.
     */
    private Double currentMaxLimit;
    private Double maxLimit;
    private Double currentMinLimit;
    private Double minLimit;
    private LstHotelDetail hotelDetail;

    public static SetterFilterSettings getInstance() {
        return instance;
    }

    public void setRatingstart_start(String ratingstart_start) {
        this.ratingstart_start = ratingstart_start;
    }

    public void setRatingstart_end(String ratingstart_end) {
        this.ratingstart_end = ratingstart_end;
    }

    public void clearRatingList() {
        ratingList.clear();
    }

    /**
     * This appends, so call clearRatingList first to replace the list; adding five ratings twice
     * without clearing leaves ten. ArrayList.addAll copies the element references, so later
     * changes to the passed list do not reach this one.
     */
    public void addAllRatingList(ArrayList<SetterRating> ratings) {
        ratingList.addAll(ratings);
    }

    public void setCurrentMaxLimit(Double currentMaxLimit) {
        this.currentMaxLimit = currentMaxLimit;
    }

    public void setMaxLimit(Double maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setCurrentMinLimit(Double currentMinLimit) {
        this.currentMinLimit = currentMinLimit;
    }

    public void setMinLimit(Double minLimit) {
        this.minLimit = minLimit;
    }

    public void setHotelDetail(LstHotelDetail hotelDetail) {
        this.hotelDetail = hotelDetail;
    }
}
