/*
 * Holds one star-rating filter entry (the rating value, whether it is ticked and whether it may be
 * ticked), each written through its setter.
 */
package com.obmebex.android.hotel.setters;

/** Star-rating filter entry. */
public class SetterRating {
    private boolean checked;
    private boolean enable;
    private int isRating;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIsRating(int isRating) {
        this.isRating = isRating;
    }
}
