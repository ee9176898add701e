/*
 * Gson model holding one voucher logo address, which only a setter touches.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Voucher {
    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
