/*
 * Gson model of one visa row in the cart, read through getters only. The ids, visa count and
 * service total are primitives, so a missing key reads as 0. The name, nationality, processing
 * type, option name and visa date are strings that read as null when missing.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Visa row of the shopping cart. */
public class LstVisaCart {

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * An int here, whereas ShoppingCartObject's CartID is a string and the cart screen turns hotel
     * cart ids into strings.
     */
    @SerializedName("UserCartId")
    @Expose
    private int userCartId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("CountryId")
    @Expose
    private int countryId;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;
    @SerializedName("ServiceId")
    @Expose
    private int serviceId;
    @SerializedName("VisaOptionId")
    @Expose
    private int visaOptionId;
    @SerializedName("NoOfVisa")
    @Expose
    private int noOfVisa;
    /**
     * The server's date string is kept as is; nothing here parses it.
     */
    @SerializedName("VisaDate")
    @Expose
    private String visaDate;
    /**
     * Summed by ShoppingCartManger.getTotalVisaPrice over its visa list.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private double serviceTotal;

    public String getServiceName() {
        return serviceName;
    }

    public int getUserCartId() {
        return userCartId;
    }

    public String getNationality() {
        return nationality;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getProcessingType() {
        return processingType;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getVisaOptionId() {
        return visaOptionId;
    }

    public int getNoOfVisa() {
        return noOfVisa;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public double getServiceTotal() {
        return serviceTotal;
    }
}
