/*
 * Outer request object carrying the token, the API name, the B2B flag and the inner Payload, each
 * set through a setter. The class has only setters, so its own methods cannot read any of these
 * values back.
 */
package com.obmebex.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Request envelope of the common API; unset fields are left out of the JSON. */
public class CommonPayload {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("ApiName")
    @Expose
    private String apiname;
    /**
     * Sent as a string, not as a JSON boolean.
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

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
