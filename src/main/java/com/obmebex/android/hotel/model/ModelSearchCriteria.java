/*
 * Holds the current SetterSearchCriteria request in a static instance created when the class
 * loads. Whoever builds a request stores it here, and later code reads it back through the same
 * instance.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.payload.SetterSearchCriteria;

/** The current hotel search request. */
public class ModelSearchCriteria {
    private static ModelSearchCriteria instance = new ModelSearchCriteria();
    private SetterSearchCriteria setterSearchCriteria;

    public static ModelSearchCriteria getInstance() {
        return instance;
    }

    /**
     * Null until setSetterSearchCriteria has run.
     */
    public SetterSearchCriteria getSetterSearchCriteria() {
        return setterSearchCriteria;
    }

    public void setSetterSearchCriteria(SetterSearchCriteria setterSearchCriteria) {
        this.setterSearchCriteria = setterSearchCriteria;
    }
}
