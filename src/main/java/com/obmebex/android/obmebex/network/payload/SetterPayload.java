/*
 * Outer request envelope: Token, ApiName and IsB2B travel beside a nested Payload, which Gson
 * writes as an inner object under the key Payload.
 */
package com.obmebex.android.obmebex.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Request envelope of the sign-in, dashboard and currency calls. */
public class SetterPayload {
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("ApiName")
    @Expose
    private String apiName;
    /**
     * IsB2B is a string, so it is sent quoted, not as a JSON boolean.
     */
    @SerializedName("IsB2B")
    @Expose
    private String isB2B;
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
