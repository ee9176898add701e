/*
 * Turns the city list JSON into SetterPrefferdCity objects with Gson.
 */
package com.obmebex.android.tourmodule;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;

public class TourParser {

    /** Reads the server's JSON array. */
    public static ArrayList<SetterPrefferdCity> getListSetterCity(String json) {
        // The anonymous TypeToken keeps the element type, so Gson builds SetterPrefferdCity items
        // rather than maps; a null input gives null.
        return new Gson().fromJson(json, new TypeToken<ArrayList<SetterPrefferdCity>>() {
        }.getType());
    }
}
