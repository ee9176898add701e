/*
 * Holds one room-rate record that Gson fills from JSON and that other code reads through plain
 * getters and setters. Every field carries @SerializedName, which binds it to a capitalised JSON
 * key, and @Expose, which keeps it included when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. The class has no logic, validation or shared state, so a
 * key that is missing from the payload simply leaves its field null.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomRateDetail {
    /**
     * Gson matches these key strings exactly and case-sensitively, so "OwnsystemHotelId" and
     * "BoardTypeID" must be spelled as the payload spells them; renaming the Java field is
     * harmless, but changing the annotation string breaks binding.
     */
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("RateType")
    @Expose
    private String rateType;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    /**
     * Date and DateOfWeek are kept as raw text with no parsing and no check that the two agree, so
     * callers must parse them and cope with null or unexpected formats.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("DateOfWeek")
    @Expose
    private String dateOfWeek;
    @SerializedName("Meal")
    @Expose
    private String meal;
    /**
     * Rate is text while CompanyRate and VatdiffAmount are numbers, so a caller that sums or
     * compares rates must parse this value first and handle any failure.
     */
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("OrderNo")
    @Expose
    private String orderNo;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("FinalRateType")
    @Expose
    private String finalRateType;
    /**
     * A boxed Double lets an absent or JSON null key stay null instead of becoming 0.0, so a
     * missing amount stays distinguishable from a zero one.
     */
    @SerializedName("VatdiffAmount")
    @Expose
    private Double vatdiffAmount;
    @SerializedName("CompanyRate")
    @Expose
    private Double companyRate;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateOfWeek() {
        return dateOfWeek;
    }

    public void setDateOfWeek(String dateOfWeek) {
        this.dateOfWeek = dateOfWeek;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getFinalRateType() {
        return finalRateType;
    }

    public void setFinalRateType(String finalRateType) {
        this.finalRateType = finalRateType;
    }

    /**
     * May return null, and assigning it to a primitive double without a null check throws
     * NullPointerException.
     */
    public Double getVatdiffAmount() {
        return vatdiffAmount;
    }

    public void setVatdiffAmount(Double vatdiffAmount) {
        this.vatdiffAmount = vatdiffAmount;
    }

    /**
     * Same null rule as getVatdiffAmount: a missing CompanyRate key yields null here, not 0.0.
     */
    public Double getCompanyRate() {
        return companyRate;
    }

    public void setCompanyRate(Double companyRate) {
        this.companyRate = companyRate;
    }

}
