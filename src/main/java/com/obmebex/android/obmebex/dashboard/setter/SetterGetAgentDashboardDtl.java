/*
 * Maps the four booking counts of the dashboard reply, each keyed by its JSON name. A name that is
 * missing from the reply leaves its count at 0, because Gson does not touch absent fields.
 */
package com.obmebex.android.obmebex.dashboard.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Booking counts of the agent dashboard. */
public class SetterGetAgentDashboardDtl {
    @SerializedName("Cancelled")
    @Expose
    private int cancelled;
    @SerializedName("Completed")
    @Expose
    private int completed;
    @SerializedName("Confirmed")
    @Expose
    private int confirmed;
    @SerializedName("Vouchered")
    @Expose
    private int vouchered;

    public int getCancelled() {
        return cancelled;
    }

    public int getCompleted() {
        return completed;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public int getVouchered() {
        return vouchered;
    }
}
