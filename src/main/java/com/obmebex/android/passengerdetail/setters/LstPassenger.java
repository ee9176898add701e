/*
 * Write-only Gson model of one passenger in the booking request. Callers set only the values a
 * passenger needs, and Gson reads the fields directly under the keys in the annotations. With
 * Gson's default settings, fields left null are dropped from the JSON. Almost every value goes out
 * as a quoted string, including flags such as IsLead and IsCombo and numbers such as ChildAge and
 * RoomNo.
 */
package com.obmebex.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LstPassenger {

    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("AgentReferenceNo")
    @Expose
    private String agentReferenceNo;
    @SerializedName("PickUp")
    @Expose
    private String pickUp;
    /**
     * The key is exactly LstOperationsDetailses; renaming it in the annotation changes the JSON
     * the server receives.
     */
    @SerializedName("LstOperationsDetailses")
    @Expose
    private ArrayList<LstOperationsDetails> lstOperationsDetailses;
    /**
     * PickUp holds one text, while this list holds entries that each pair a cart id with a pickup.
     */
    @SerializedName("LstPickup")
    @Expose
    private ArrayList<LstPickup> lstPickup;
    @SerializedName("Passport")
    @Expose
    private String passport;
    /**
     * Lead and IsLead are two separate string keys, and each is sent whenever it is set.
     */
    @SerializedName("Lead")
    @Expose
    private String lead;
    @SerializedName("IsLead")
    @Expose
    private String isLead;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * Sent under the key Nationlity exactly as written; changing that spelling here would change
     * the request key.
     */
    @SerializedName("Nationlity")
    @Expose
    private String nationlity;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Prefix")
    @Expose
    private String prefix;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("PaxType")
    @Expose
    private String paxType;
    @SerializedName("ChildAge")
    @Expose
    private String childAge;
    @SerializedName("IsCombo")
    @Expose
    private String isCombo;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomType")
    @Expose
    private String roomType;

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        this.agentReferenceNo = agentReferenceNo;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    /**
     * The list is stored, not copied, so edits made to it before serialization, such as a later
     * save clearing a row's answers, appear in the request.
     */
    public void setLstOperationsDetailses(ArrayList<LstOperationsDetails> lstOperationsDetailses) {
        this.lstOperationsDetailses = lstOperationsDetailses;
    }

    public void setLstPickup(ArrayList<LstPickup> lstPickup) {
        this.lstPickup = lstPickup;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setIsLead(String isLead) {
        this.isLead = isLead;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationlity(String nationlity) {
        this.nationlity = nationlity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public void setIsCombo(String isCombo) {
        this.isCombo = isCombo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
