/*
 * Gson model of one city tour with its options; each Option carries an id, a name, a transfer type
 * and adult and child prices.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Tour of the chosen city, from GetCityTourList; prices are net AED. */
public class CityTour {
    /**
     * int, so a missing TourId reads as 0.
     */
    @SerializedName("TourId")
    @Expose
    private int tourId;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    /**
     * Null when the reply has no Options key.
     */
    @SerializedName("Options")
    @Expose
    private List<Option> options;

    public int getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Static nested, so Gson can create it without an outer CityTour instance.
     */
    public static class Option {
        @SerializedName("TourOptionId")
        @Expose
        private int tourOptionId;
        @SerializedName("TourOptionName")
        @Expose
        private String tourOptionName;
        @SerializedName("TransferType")
        @Expose
        private String transferType;
        /**
         * Prices default to 0.0 when absent; ActivityNewCategory marks them up before display.
         */
        @SerializedName("AdultPrice")
        @Expose
        private double adultPrice;
        @SerializedName("ChildPrice")
        @Expose
        private double childPrice;

        public int getTourOptionId() {
            return tourOptionId;
        }

        public String getTourOptionName() {
            return tourOptionName;
        }

        public String getTransferType() {
            return transferType;
        }

        public double getAdultPrice() {
            return adultPrice;
        }

        public double getChildPrice() {
            return childPrice;
        }
    }
}
