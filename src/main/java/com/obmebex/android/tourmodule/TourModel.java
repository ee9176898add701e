/*
 * Process-wide tour search state, created eagerly and reached through getInstance, so a city set
 * on one screen is the one ActivityNewCategory reads in onCreate.
 */
package com.obmebex.android.tourmodule;

import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

/** The tour search state: the chosen city and the markups in force. */
public class TourModel {
    /**
     * The static initializer creates it once, thread-safely, at class load.
     */
    private static TourModel instance = new TourModel();
    private boolean hotelFilter;
    /**
     * Null until setCurrentPrefferCity runs.
     */
    private SetterPrefferdCity currentPrefferCity;
    /**
     * Both markups are 0.0 until set.
     */
    private double agentMarkup;
    private double conciergeMarkup;
    private String pickupLaocation;

    public static TourModel getInstance() {
        return instance;
    }

    public void setHotelFilter(boolean hotelFilter) {
        this.hotelFilter = hotelFilter;
    }

    public void setCurrentPrefferCity(SetterPrefferdCity currentPrefferCity) {
        this.currentPrefferCity = currentPrefferCity;
    }

    public SetterPrefferdCity getCurrentPrefferCity() {
        return currentPrefferCity;
    }

    public double getAgentMarkup() {
        return agentMarkup;
    }

    public void setAgentMarkup(double agentMarkup) {
        this.agentMarkup = agentMarkup;
    }

    public void setConciergeMarkup(double conciergeMarkup) {
        this.conciergeMarkup = conciergeMarkup;
    }

    public String getPickupLaocation() {
        return pickupLaocation;
    }
}
