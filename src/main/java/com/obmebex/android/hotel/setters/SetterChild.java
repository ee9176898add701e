package com.obmebex.android.hotel.setters;

/** Child of a searched room; age 0 means not set. */
public class SetterChild {
    private int childAge;

    public int getChildAge() {
        return childAge;
    }

    public void setChildAge(int childAge) {
        this.childAge = childAge;
    }
}
