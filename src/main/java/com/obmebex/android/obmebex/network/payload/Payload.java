/*
 * Flat request body that Gson turns into JSON under the keys in the annotations. Callers set only
 * the values a given call needs, and each field left unset stays null, which Gson's default
 * settings leave out of the JSON. The object is placed inside SetterPayload as its Payload member.
 */
package com.obmebex.android.obmebex.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Request body of the sign-in, dashboard and booking-list calls. */
public class Payload {
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("SubUserId")
    @Expose
    private String subUserId;
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Status is the one numeric field, so it goes out as a JSON number rather than a quoted
     * string.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
