/*
 * Gson model of one office in the GetOfficesList reply. Each @SerializedName gives the exact JSON
 * key, so renaming a field does not change what is read. There are no setters, so Gson fills the
 * fields by reflection.
 */
package com.obmebex.android.contactus.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Office of the contact list. */
public class SetterOfficesList {
    @SerializedName("OfficeName")
    @Expose
    private String officeName;
    @SerializedName("OfficeAddress")
    @Expose
    private String officeAddress;
    @SerializedName("OfficeType")
    @Expose
    private String officeType;
    @SerializedName("FaxNumber")
    @Expose
    private String faxNumber;
    @SerializedName("LandLineNumber")
    @Expose
    private String landLineNumber;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Skypeid")
    @Expose
    private String skypeid;
    @SerializedName("WhatsappNo")
    @Expose
    private String whatsappNo;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    /**
     * Latitude and longitude are kept as text. Parse them before using them as numbers; a key
     * missing from the reply leaves the field null.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public String getOfficeName() {
        return officeName;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOfficeType() {
        return officeType;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getLandLineNumber() {
        return landLineNumber;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getSkypeid() {
        return skypeid;
    }

    public String getWhatsappNo() {
        return whatsappNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
