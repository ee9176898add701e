/*
 * Keeps one app-wide list of ComplementaryDetail entries in a single static instance that is
 * created when the class loads. Callers reach it through getInstance and replace the whole list
 * with setComplementaryDetails.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.ComplementaryDetail;

import java.util.ArrayList;

/** Amenities of the hotel shown on the detail screen. */
public class ModelComplementaryDetail {
    private static ModelComplementaryDetail instance = new ModelComplementaryDetail();
    /**
     * Null until the first set call. The setter keeps the caller's list object itself, so later
     * edits to that list show up here too.
     */
    private ArrayList<ComplementaryDetail> complementaryDetails;

    public static ModelComplementaryDetail getInstance() {
        return instance;
    }

    public void setComplementaryDetails(ArrayList<ComplementaryDetail> complementaryDetails) {
        this.complementaryDetails = complementaryDetails;
    }
}
