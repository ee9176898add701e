/*
 * Keeps the hotel search and booking state in one shared, lazily created instance: destination,
 * stay dates, nationality, markup, guest counts, room occupancy list, and the chosen hotel and
 * rooms. Callers reach it only through getInstance, which builds it on first use and then returns
 * the same object until clearInstance discards it, so every caller reads what any other caller
 * last set. Getters hand out the stored references, so a caller that edits a returned list also
 * edits the model's list. A second set of dates and nationality sits beside the first and changes
 * only through its own setters.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.ImmutableSetterRating;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.hotel.setters.LstRoomDetail;
import com.obmebex.android.hotel.setters.SetterDestination;
import com.obmebex.android.hotel.setters.SetterRoom;

import java.util.ArrayList;
import java.util.List;

public class HotelModel {
    /**
     * Null before the first getInstance call and again after clearInstance.
     */
    private static HotelModel hotelModel;
    /**
     * Each new instance starts at this destination id and name, including one built after
     * clearInstance, which keeps no earlier values.
     */
    private int destinationId = 13668;
    private String destinationName = "Dubai";
    private SetterDestination mDestination;
    private long checkInDate;
    private long checkOutDate;
    private String nationality;
    /**
     * Starts at zero, so a markup read before any set is 0.
     */
    private double b2bMarkup = 0;
    /**
     * Null until a setter runs; nothing here creates an empty list, so readers must check for
     * null.
     */
    private ArrayList<LstRoomDetail> selectedRoomDetailsArrayList;
    private ArrayList<SetterRoom> setterRoomArrayList;
    private int totalNoOfAdults;
    private int totalNoOfChildren;
    private String preferenceDestination;

    public String getPreferenceDestination() {
        return preferenceDestination;
    }

    public void setPreferenceDestination(String preferenceDestination) {
        this.preferenceDestination = preferenceDestination;
    }

    private String isFilter;
    /**
     * Starts as an empty list, so getImutableList returns null only after setImutableList(null).
     */
    private List<ImmutableSetterRating> ImutableList = new ArrayList<>();

    public String getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(String isFilter) {
        this.isFilter = isFilter;
    }

    public List<ImmutableSetterRating> getImutableList() {
        return ImutableList;
    }

    public void setImutableList(List<ImmutableSetterRating> immutableList) {
        ImutableList = immutableList;
    }

    /**
     * Private so that no code outside this class can make a second instance.
     */
    private HotelModel() {
    }

    /**
     * The first call creates the instance; each later call returns that same one until
     * clearInstance.
     */
    public static HotelModel getInstance() {
        if (hotelModel == null) {
            hotelModel = new HotelModel();
        }
        return hotelModel;
    }

    /**
     * Callers still holding the old instance keep its values; the next getInstance returns a fresh
     * one with the defaults.
     */
    public static void clearInstance() {
        hotelModel = null;
    }

    public SetterDestination getmDestination() {
        return mDestination;
    }

    public void setmDestination(SetterDestination mDestination) {
        this.mDestination = mDestination;
    }

    public int getTotalNoOfAdults() {
        return totalNoOfAdults;
    }

    public void setTotalNoOfAdults(int totalNoOfAdults) {
        this.totalNoOfAdults = totalNoOfAdults;
    }

    public int getTotalNoOfChildren() {
        return totalNoOfChildren;
    }

    public void setTotalNoOfChildren(int totalNoOfChildren) {
        this.totalNoOfChildren = totalNoOfChildren;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public double getB2bMarkup() {
        return b2bMarkup;
    }

    public void setB2bMarkup(double b2bMarkup) {
        this.b2bMarkup = b2bMarkup;
    }

    /**
     * Stored as given; nothing here sums totalNoOfAdults and totalNoOfChildren into it.
     */
    private int totalNoOfTravellers;
    /**
     * Set directly and not derived from checkInDate and checkOutDate, so callers must keep the two
     * consistent.
     */
    private int NumberOfNights;
    public static final int MAXIMUM_NO_OF_ROOMS = 9;
    public static final int MAXIMUM_NO_OF_PAX_IN_ROOM = 4;
    /**
     * 36 equals 9 × 4, the room limit times the per-room limit above.
     */
    public static final int MAXIMUM_NO_OF_COUNT = 36;
    //here we are saving selected room detail and setterRoomArrayList detail.

    public ArrayList<LstRoomDetail> getSelectedRoomDetailsArrayList() {
        return selectedRoomDetailsArrayList;
    }

    public void setSelectedRoomDetailsArrayList(ArrayList<LstRoomDetail> selectedRoomDetailsArrayList) {
        this.selectedRoomDetailsArrayList = selectedRoomDetailsArrayList;
    }

    /**
     * Builds a new room on each call without storing it: id 0, name "Guest room", 2 adults and an
     * empty child list, ready to add to setterRoomArrayList.
     */
    public SetterRoom getInitialRoom() {
        SetterRoom setterRoom = new SetterRoom();
        setterRoom.setId(0);
        setterRoom.setRoomName("Guest room");
        setterRoom.setListSetterChildren(new ArrayList<>());
        setterRoom.setNoOfAdults(2);
        return setterRoom;
    }

    public ArrayList<SetterRoom> getSetterRoomArrayList() {
        return setterRoomArrayList;
    }

    public void setSetterRoomArrayList(ArrayList<SetterRoom> setterRoomArrayList) {
        this.setterRoomArrayList = setterRoomArrayList;
    }


    public int getTotalNoOfTravellers() {
        return totalNoOfTravellers;
    }

    public void setTotalNoOfTravellers(int totalNoOfTravellers) {
        this.totalNoOfTravellers = totalNoOfTravellers;
    }

    public int getNumberOfNights() {
        return NumberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        NumberOfNights = numberOfNights;
    }


    private LstHotelDetail selectedHotelDetails;

    public LstHotelDetail getSelectedHotelDetails() {
        return selectedHotelDetails;
    }

    public void setSelectedHotelDetails(LstHotelDetail selectedHotelDetails) {
        this.selectedHotelDetails = selectedHotelDetails;
    }

    /**
     * These "new" values are independent of checkInDate, checkOutDate and nationality, so setting
     * one set leaves the other untouched.
     */
    public long getCheckInDatenew() {
        return checkInDatenew;
    }

    public void setCheckInDatenew(long checkInDate) {
        this.checkInDatenew = checkInDate;
    }

    public long getCheckOutDatenew() {
        return checkOutDatenew;
    }

    public void setCheckOutDatenew(long checkOutDate) {
        this.checkOutDatenew = checkOutDate;
    }

    public String getNationalitynew() {
        return nationalitynew;
    }

    public void setNationalitynew(String nationality) {
        this.nationalitynew = nationality;
    }

    private long checkInDatenew;
    private long checkOutDatenew;
    private String nationalitynew;


}
