package com.obmebex.android.markup;

import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.tourmodule.TourModel;

/** Adds the agent's markup (a percentage of the net price) to the prices shown. */
public class Markup {

    public static double getTotalMarkupForHotel(double price) {
        return price + price * HotelModel.getInstance().getB2bMarkup() / 100;
    }

    public static double getTotalMarkupForTour(double price) {
        return price + price * TourModel.getInstance().getAgentMarkup() / 100;
    }
}
