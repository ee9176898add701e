/*
 * Keeps one shared list of SetterCancellationPolicy rows in a static instance created when the
 * class loads. setSetterCancellationPolicyArrayList swaps in a new list and
 * getSetterCancellationPolicyArrayList returns it.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.SetterCancellationPolicy;

import java.util.ArrayList;

/** Cancellation policies of the hotel shown on the detail screen. */
public class ModelHotelRoomsCancellationPolicy {
    private static ModelHotelRoomsCancellationPolicy instance = new ModelHotelRoomsCancellationPolicy();
    /**
     * Null until first set. Only a reference is stored, so the caller and this holder see the same
     * list.
     */
    private ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList;

    public static ModelHotelRoomsCancellationPolicy getInstance() {
        return instance;
    }

    public void setSetterCancellationPolicyArrayList(ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList) {
        this.setterCancellationPolicyArrayList = setterCancellationPolicyArrayList;
    }

    /**
     * Callers must handle null when they ask before any list has been stored.
     */
    public ArrayList<SetterCancellationPolicy> getSetterCancellationPolicyArrayList() {
        return setterCancellationPolicyArrayList;
    }
}
