/*
 * Plain in-memory holder, not a Gson model, that splits one room's passenger forms into adults and
 * children.
 */
package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;

/** Adults and children of one hotel room on the passenger screen. */
public class SetterHotelItem {

    /**
     * Both lists are null until set and are kept by reference, so edits made through a getter
     * change the room itself.
     */
    private ArrayList<SetterItem> parentsItemDetailList;
    private ArrayList<SetterItem> childrenItemDetailList;

    public ArrayList<SetterItem> getParentsItemDetailList() {
        return parentsItemDetailList;
    }

    public void setParentsItemDetailList(ArrayList<SetterItem> parentsItemDetailList) {
        this.parentsItemDetailList = parentsItemDetailList;
    }

    public ArrayList<SetterItem> getChildrenItemDetailList() {
        return childrenItemDetailList;
    }

    public void setChildrenItemDetailList(ArrayList<SetterItem> childrenItemDetailList) {
        this.childrenItemDetailList = childrenItemDetailList;
    }
}
