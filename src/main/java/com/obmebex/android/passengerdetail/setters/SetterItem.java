/*
 * Plain in-memory passenger form that is not serialized itself; screens copy values in and out of
 * it. Values are null until set. The tour passenger screen stores its texts trimmed, so a blank
 * field becomes an empty string rather than null. The validity flag records the outcome of the
 * last save.
 */
package com.obmebex.android.passengerdetail.setters;

/** One passenger form, filled on the passenger screen. */
public class SetterItem {

    /**
     * Set on each save in the tour screen to whether the names, a valid email, the mobile and an
     * answer to every question were all given.
     */
    private boolean isvalidate;
    private String prefix;
    private String firstName;
    private String lastname;
    private String itemName;
    private String visaoptionaName;
    private String visaDate;
    /**
     * Age, occupancy and room number are kept as strings, not numbers.
     */
    private String age;
    private String occupancy;
    private String roomNo;
    /**
     * For tours, this holds all answers of the pickup question joined with a comma and space, e.g.
     * Hotel A, Lobby.
     */
    private String pickUpPoint;
    /**
     * Kept apart from pickUpPoint; the tour screen's save never writes this field.
     */
    private String pickuppointMore;
    private String remark;
    private String agentReferenceNo;
    private String email;
    private String mobileNumber;
    private String passportNumber;

    /**
     * Reads false until the first save sets it.
     */
    public boolean isvalidate() {
        return isvalidate;
    }

    public void setIsvalidate(boolean isvalidate) {
        this.isvalidate = isvalidate;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setVisaoptionaName(String visaoptionaName) {
        this.visaoptionaName = visaoptionaName;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public String getPickuppointMore() {
        return pickuppointMore;
    }

    public void setPickuppointMore(String pickuppointMore) {
        this.pickuppointMore = pickuppointMore;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAgentReferenceNo() {
        return agentReferenceNo;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        this.agentReferenceNo = agentReferenceNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }
}
