/*
 * Maps the agent fields of the sign-in reply by their JSON names. Gson fills the private fields
 * directly, and the class has only getters, so the details cannot be changed through it after
 * parsing. Absent numbers stay 0, absent flags false and absent strings null.
 */
package com.obmebex.android.obmebex.login.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The signed-in agent's details from the sign-in reply. */
public class SetterLoginDetails {
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("Token")
    @Expose
    private String token;
    /**
     * A String, unlike parentId, which is an int; FragmentMyBooking converts parentId with
     * String.valueOf when it has to send that id as the agent instead.
     */
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("MapCategoryId")
    @Expose
    private int mapCategoryId;
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("GuestUserId")
    @Expose
    private int guestUserId;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("ParentId")
    @Expose
    private int parentId;
    /**
     * Chooses the ids sent in booking requests. When true, parentId is sent as the agent and
     * subUserID as the sub-user; when false, agentId is sent with "-1" as the sub-user.
     */
    @SerializedName("IsSubuser")
    @Expose
    private boolean isSubuser;
    @SerializedName("SubUserID")
    @Expose
    private String subUserID;
    @SerializedName("IsParent")
    @Expose
    private boolean isParent;
    /**
     * The four rights flags are each false when the reply leaves them out.
     */
    @SerializedName("HasTourRight")
    @Expose
    private boolean hasTourRight;
    @SerializedName("HasHotelRight")
    @Expose
    private boolean hasHotelRight;
    @SerializedName("HasHolidaysRight")
    @Expose
    private boolean hasHolidaysRight;
    @SerializedName("HasTariffRight")
    @Expose
    private boolean hasTariffRight;
    @SerializedName("CurrencyShortName")
    @Expose
    private String currencyShortName;
    @SerializedName("ShowSupplier")
    @Expose
    private boolean showSupplier;
    @SerializedName("CanVoucher")
    @Expose
    private boolean canVoucher;
    /**
     * The key's spelling, with a capital I, must match the reply exactly, because Gson matches
     * names case-sensitively.
     */
    @SerializedName("CanBookWithinCancellationDeadlIne")
    @Expose
    private boolean canBookWithinCancellationDeadlIne;
    @SerializedName("AgentCreditType")
    @Expose
    private String agentCreditType;

    public String getLogo() {
        return logo;
    }

    public String getToken() {
        return token;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public int getMapCategoryId() {
        return mapCategoryId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public int getGuestUserId() {
        return guestUserId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isSubuser() {
        return isSubuser;
    }

    public String getSubUserID() {
        return subUserID;
    }

    public boolean isParent() {
        return isParent;
    }

    public boolean isHasTourRight() {
        return hasTourRight;
    }

    public boolean isHasHotelRight() {
        return hasHotelRight;
    }

    public boolean isHasHolidaysRight() {
        return hasHolidaysRight;
    }

    public boolean isHasTariffRight() {
        return hasTariffRight;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }

    public boolean isShowSupplier() {
        return showSupplier;
    }

    public boolean isCanVoucher() {
        return canVoucher;
    }

    public boolean isCanBookWithinCancellationDeadlIne() {
        return canBookWithinCancellationDeadlIne;
    }

    public String getAgentCreditType() {
        return agentCreditType;
    }
}
