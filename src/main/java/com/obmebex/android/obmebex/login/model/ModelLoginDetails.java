/*
 * Holds the signed-in agent in one eagerly created instance. The details are null until
 * setSetterLoginDetails runs, so readers such as FragmentMyBooking must run only after sign-in has
 * stored them.
 */
package com.obmebex.android.obmebex.login.model;

import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;

/** The signed-in agent, shared by every screen. */
public class ModelLoginDetails {
    private static ModelLoginDetails instance = new ModelLoginDetails();
    private SetterLoginDetails setterLoginDetails;

    public static ModelLoginDetails getInstance() {
        return instance;
    }

    public SetterLoginDetails getSetterLoginDetails() {
        return setterLoginDetails;
    }

    public void setSetterLoginDetails(SetterLoginDetails setterLoginDetails) {
        this.setterLoginDetails = setterLoginDetails;
    }
}
