/*
 * Gson model of one Home entry of the white-label details, with an agent id and a logo address.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home {
    /**
     * Integer, so an absent AgentId stays null.
     */
    @SerializedName("AgentId")
    @Expose
    private Integer agentId;
    @SerializedName("WebSiteLogo")
    @Expose
    private String webSiteLogo;

    public Integer getAgentId() {
        return agentId;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public String getWebSiteLogo() {
        return webSiteLogo;
    }
}
