/*
 * Maps the status fields of the sign-in reply (two ints, a title and a message), which are read
 * through getters after Gson parses the reply.
 */
package com.obmebex.android.obmebex.login.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Status part of the sign-in reply. */
public class SetterLoginPassword {
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * The key is spelled PaswordStatus, with one s; the annotation must keep that spelling to
     * match the reply.
     */
    @SerializedName("PaswordStatus")
    @Expose
    private int paswordStatus;
    @SerializedName("Message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getPaswordStatus() {
        return paswordStatus;
    }

    public String getMessage() {
        return message;
    }
}
