/*
 * Turns the text of the dashboard reply into a list of booking-count entries using Gson.
 */
package com.obmebex.android.obmebex.dashboard.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.obmebex.dashboard.setter.SetterGetAgentDashboardDtl;

import java.util.ArrayList;

public class ParserGetAgentDashboardDtl {

    /** Reads the server's JSON array. */
    public static ArrayList<SetterGetAgentDashboardDtl> getListAgentDashboardDetail(String json) {
        // The anonymous TypeToken keeps the element type at run time, so Gson builds typed entries
        // rather than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<SetterGetAgentDashboardDtl>>() {
        }.getType());
    }
}
