/*
 * Request envelope for saveuserfeedback. Gson writes its fields under the keys Token, ApiName,
 * IsB2B and Payload, with the feedback object nested as JSON.
 */
package com.obmebex.android.feedback.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.obmebex.feedback.ActivityFeedBackObject;

/** Request envelope of saveuserfeedback. */
public class SetterFeedBackPayload {
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("ApiName")
    @Expose
    private String apiname;
    /**
     * An int, so Gson writes it as a JSON number, and it stays 0 unless setIsB2B is called.
     */
    @SerializedName("IsB2B")
    @Expose
    private int isB2B;
    /**
     * The default Gson leaves this key out while the payload is null.
     */
    @SerializedName("Payload")
    @Expose
    private ActivityFeedBackObject payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setIsB2B(int isB2B) {
        this.isB2B = isB2B;
    }

    public void setPayload(ActivityFeedBackObject payload) {
        this.payload = payload;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
