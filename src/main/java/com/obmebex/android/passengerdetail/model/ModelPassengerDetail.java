/*
 * Process-wide holder for the passenger data of a checkout: one eagerly built instance whose lists
 * and strings are set by one screen and read by others. Setters keep the given list itself and
 * getters hand it back. Callers that edit a returned list, as the tour passenger screen does with
 * its row, therefore change the shared state directly. Every field is null until set and changes
 * only through the setters.
 */
package com.obmebex.android.passengerdetail.model;

import com.obmebex.android.commonpayload.LstHotelAllocation;
import com.obmebex.android.commonpayload.LstHotelCancel;
import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.tourmodule.setters.TimeSlot;

import java.util.ArrayList;

/** Passenger data of the current checkout, read when the booking request is built. */
public class ModelPassengerDetail {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ModelPassengerDetail instance = new ModelPassengerDetail();

    private ArrayList<TimeSlot> lstTimeSlotList;
    /**
     * The checkout rows; the tour passenger screen picks one by the index passed in POSITION.
     */
    private ArrayList<SetterMainDetail> listSetterMainDetails;
    private ArrayList<LstHotelAllocation> lstHotelAllocations;
    private ArrayList<LstHotelCancel> lstHotelCancelArrayList;
    private ArrayList<RoomRateDetail> lstRoomRateArrayList;
    /**
     * These strings are stored on the holder itself, apart from the per-passenger email and mobile
     * in SetterItem.
     */
    private String primaryEmailID;
    private String primaryMobileNo;
    private String userRemark;

    /**
     * There is no lock or reset; the same instance is returned for the life of the process.
     */
    public static ModelPassengerDetail getInstance() {
        return instance;
    }

    public ArrayList<TimeSlot> getLstTimeSlotList() {
        return lstTimeSlotList;
    }

    public void setLstTimeSlotList(ArrayList<TimeSlot> lstTimeSlotList) {
        this.lstTimeSlotList = lstTimeSlotList;
    }

    public ArrayList<SetterMainDetail> getListSetterMainDetails() {
        return listSetterMainDetails;
    }

    public void setListSetterMainDetails(ArrayList<SetterMainDetail> listSetterMainDetails) {
        this.listSetterMainDetails = listSetterMainDetails;
    }

    public ArrayList<LstHotelAllocation> getLstHotelAllocations() {
        return lstHotelAllocations;
    }

    public void setLstHotelAllocations(ArrayList<LstHotelAllocation> lstHotelAllocations) {
        this.lstHotelAllocations = lstHotelAllocations;
    }

    public ArrayList<LstHotelCancel> getLstHotelCancelArrayList() {
        return lstHotelCancelArrayList;
    }

    public void setLstHotelCancelArrayList(ArrayList<LstHotelCancel> lstHotelCancelArrayList) {
        this.lstHotelCancelArrayList = lstHotelCancelArrayList;
    }

    public ArrayList<RoomRateDetail> getLstRoomRateArrayList() {
        return lstRoomRateArrayList;
    }

    public void setLstRoomRateArrayList(ArrayList<RoomRateDetail> lstRoomRateArrayList) {
        this.lstRoomRateArrayList = lstRoomRateArrayList;
    }

    public String getPrimaryEmailID() {
        return primaryEmailID;
    }

    public void setPrimaryEmailID(String primaryEmailID) {
        this.primaryEmailID = primaryEmailID;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
