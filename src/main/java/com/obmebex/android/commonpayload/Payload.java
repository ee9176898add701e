/*
 * Inner body of the common API requests: one flat set of optional fields, of which a caller sets
 * whichever a request uses before the object goes inside CommonPayload. There are no getters. The
 * numeric and flag fields are boxed types while their setters take primitives. A field therefore
 * moves from null to a concrete value on its first set and cannot be returned to null through
 * these methods.
 */
package com.obmebex.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.passengerdetail.setters.LstPassenger;
import com.obmebex.android.shoppingcart.setters.HotelSearchlst;
import com.obmebex.android.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.List;

/** Request body of the common API; boxed fields stay null and are left out until set. */
public class Payload {

    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("ShoppingTransNo")
    @Expose
    private String shoppingTransNo;
    @SerializedName("PrimaryMailId")
    @Expose
    private String primaryMailId;
    /**
     * PaymentType, PaymentTypeId and PaymentTypeName are three separate string keys, and each is
     * set on its own.
     */
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    @SerializedName("PrimaryMobileNo")
    @Expose
    private String primaryMobileNo;
    @SerializedName("IsVouchered")
    @Expose
    private String isVouchered;
    @SerializedName("RateCategoryId")
    @Expose
    private String rateCategoryId;
    /**
     * The currency factor is kept as text, so any rate is formatted by the caller before it is
     * set.
     */
    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private String localCurrencyFactor;
    @SerializedName("HostCountry")
    @Expose
    private String hostCountry;
    @SerializedName("HostIp")
    @Expose
    private String hostIp;
    @SerializedName("IsBothB2BB2C")
    @Expose
    private String isBothB2BB2C;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("SubUserId")
    @Expose
    private String subUserId;
    /**
     * Boxed, so it is absent until set; the setter boxes a double, so a 0.0 that has been set is
     * sent as 0.0 instead of being left out.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    /**
     * The list setters keep the caller's list itself, so entries added to it after the call still
     * go into the serialized body.
     */
    @SerializedName("LstPassenger")
    @Expose
    private ArrayList<LstPassenger> lstPassenger;
    /**
     * Takes request-side LstHotelAllocation entries, not the reply's HotelAllocation, whose
     * numeric fields differ in type.
     */
    @SerializedName("LstHotelAllocation")
    @Expose
    private ArrayList<LstHotelAllocation> lstHotelAllocation;
    /**
     * Likewise takes LstHotelCancel entries rather than the reply's CancellationDetail.
     */
    @SerializedName("LstHotelCancel")
    @Expose
    private ArrayList<LstHotelCancel> lstHotelCancel;
    @SerializedName("HostUrl")
    @Expose
    private String hostUrl;
    @SerializedName("PaymentGatewayId")
    @Expose
    private String paymentGatewayId;
    @SerializedName("PaymentTypeId")
    @Expose
    private String paymentTypeId;
    /**
     * Same double form as the creditCardCharges field of ModelCheckout.
     */
    @SerializedName("CreditCardCharges")
    @Expose
    private Double creditCardCharges;
    /**
     * Boxed Boolean: absent until setIsB2C is called, after which a false value is sent explicitly
     * rather than left out.
     */
    @SerializedName("IsB2C")
    @Expose
    private Boolean isB2C;
    /**
     * Uses the same RoomRateDetail type as HotelCart's rate breakup, but as an ArrayList: a List
     * from getHotelRateBreakup must be converted, for example with new ArrayList<>(list), before
     * setLstRoomRateDetails accepts it.
     */
    @SerializedName("LstRoomRateDetails")
    @Expose
    private ArrayList<RoomRateDetail> lstRoomRateDetails;
    /**
     * Same TimeSlot type as TourComboCart's time slots, with the same ArrayList requirement for
     * the setter.
     */
    @SerializedName("LstTimeSlot")
    @Expose
    private ArrayList<TimeSlot> lstTimeSlot;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    /**
     * The only list field declared as a List, so setHotelSearch accepts any List as it is.
     */
    @SerializedName("HotelSearch")
    @Expose
    private List<HotelSearchlst> hotelSearch;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    /**
     * Same int form as the isPercentage field of ModelCheckout, so that value can be passed
     * directly; once set, even 0 is sent.
     */
    @SerializedName("IsPercentage")
    @Expose
    private Integer isPercentage;

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setShoppingTransNo(String shoppingTransNo) {
        this.shoppingTransNo = shoppingTransNo;
    }

    public void setPrimaryMailId(String primaryMailId) {
        this.primaryMailId = primaryMailId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public void setIsVouchered(String isVouchered) {
        this.isVouchered = isVouchered;
    }

    public void setRateCategoryId(String rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public void setLocalCurrencyFactor(String localCurrencyFactor) {
        this.localCurrencyFactor = localCurrencyFactor;
    }

    public void setHostCountry(String hostCountry) {
        this.hostCountry = hostCountry;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public void setIsBothB2BB2C(String isBothB2BB2C) {
        this.isBothB2BB2C = isBothB2BB2C;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public void setLstPassenger(ArrayList<LstPassenger> lstPassenger) {
        this.lstPassenger = lstPassenger;
    }

    public void setLstHotelAllocation(ArrayList<LstHotelAllocation> lstHotelAllocation) {
        this.lstHotelAllocation = lstHotelAllocation;
    }

    public void setLstHotelCancel(ArrayList<LstHotelCancel> lstHotelCancel) {
        this.lstHotelCancel = lstHotelCancel;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setCreditCardCharges(double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    public void setIsB2C(boolean isB2C) {
        this.isB2C = isB2C;
    }

    public void setLstRoomRateDetails(ArrayList<RoomRateDetail> lstRoomRateDetails) {
        this.lstRoomRateDetails = lstRoomRateDetails;
    }

    public void setLstTimeSlot(ArrayList<TimeSlot> lstTimeSlot) {
        this.lstTimeSlot = lstTimeSlot;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHotelSearch(List<HotelSearchlst> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setIsPercentage(int isPercentage) {
        this.isPercentage = isPercentage;
    }
}
