/*
 * Write-only request model for the token call; Gson serializes the set fields under keys whose
 * exact casing, such as Apptype and Appversion, the server receives.
 */
package com.obmebex.android.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Request body of the token call. */
public class SetterToken {
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("Apptype")
    @Expose
    private String apptype;
    @SerializedName("Appversion")
    @Expose
    private String appversion;

    /**
     * No getters exist; fields left unset stay null, and Gson omits null fields by default.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
