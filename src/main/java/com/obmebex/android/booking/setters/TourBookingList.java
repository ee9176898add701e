/*
 * Holds one booking as read from JSON, each field filled from the key named in its SerializedName.
 * The class has read-only getters and no setters, so the values stay as parsed. Keys missing from
 * the reply leave the strings and the list null, and the numeric and boolean fields at 0 or false,
 * since Gson writes only the keys it finds.
 */
package com.obmebex.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One booking inside a voucher. */
public class TourBookingList {
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    /**
     * Parsed as a number, while RefundableAmount below arrives as text, so comparing the two needs
     * a parse of the string first.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double totalAmount;
    @SerializedName("RefundableAmount")
    @Expose
    private String refundableAmount;
    @SerializedName("TicketType")
    @Expose
    private String ticketType;
    /**
     * The four int fields from here to BarcodeType keep the reply's numeric codes as they are;
     * this class maps none of them to booleans, so callers compare the raw values.
     */
    @SerializedName("IsTicketDownloded")
    @Expose
    private int isTicketDownloded;
    @SerializedName("TicketNotAvialabel")
    @Expose
    private int ticketNotAvialabel;
    @SerializedName("Ispaymentverified")
    @Expose
    private int ispaymentverified;
    @SerializedName("BarcodeType")
    @Expose
    private int barcodeType;
    /**
     * Unlike the int flags above, this key is read as a JSON boolean.
     */
    @SerializedName("IsXMLSupplier")
    @Expose
    private boolean isXMLSupplier;
    @SerializedName("AgentVoucherNo")
    @Expose
    private String agentVoucherNo;
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    /**
     * Null when the key is absent; getTicketCountList hands out this same list, so changes a
     * caller makes to it show on this booking.
     */
    @SerializedName("TicketCountList")
    @Expose
    private ArrayList<String> ticketCountList;
    @SerializedName("Isgenraltypeticket")
    @Expose
    private String isgenraltypeticket;
    @SerializedName("TimeZone")
    @Expose
    private String timeZone;

    public String getBookingId() {
        return bookingId;
    }

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getTransferType() {
        return transferType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getRefundableAmount() {
        return refundableAmount;
    }

    public String getTicketType() {
        return ticketType;
    }

    public int getIsTicketDownloded() {
        return isTicketDownloded;
    }

    public int getTicketNotAvialabel() {
        return ticketNotAvialabel;
    }

    public int getIspaymentverified() {
        return ispaymentverified;
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public boolean getIsXMLSupplier() {
        return isXMLSupplier;
    }

    public String getAgentVoucherNo() {
        return agentVoucherNo;
    }

    public String getComboId() {
        return comboId;
    }

    public ArrayList<String> getTicketCountList() {
        return ticketCountList;
    }

    public String getIsgenraltypeticket() {
        return isgenraltypeticket;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
