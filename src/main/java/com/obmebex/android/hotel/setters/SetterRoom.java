/*
 * Describes one room of a hotel search: an id, a display name, the number of adults and the list
 * of children, set and read back through its accessors.
 */
package com.obmebex.android.hotel.setters;

import java.util.ArrayList;

/** Room of the hotel search; stored as JSON in the preferences. */
public class SetterRoom {
    private int id;
    private String roomName;
    private int noOfAdults;
    /**
     * Held by reference: the getter returns this same list, so a caller that changes it changes
     * the room.
     */
    private ArrayList<SetterChild> listSetterChildren;

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setListSetterChildren(ArrayList<SetterChild> listSetterChildren) {
        this.listSetterChildren = listSetterChildren;
    }

    public ArrayList<SetterChild> getListSetterChildren() {
        return listSetterChildren;
    }

    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public int getNoOfAdults() {
        return noOfAdults;
    }
}
