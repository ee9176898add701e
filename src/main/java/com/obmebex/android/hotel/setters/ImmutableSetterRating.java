package com.obmebex.android.hotel.setters;

/** Star-rating filter entry that does not change once made. */
public class ImmutableSetterRating {
    private final boolean checked;
    private final boolean enabled;
    private final int rating;

    public ImmutableSetterRating(boolean checked, boolean enabled, int rating) {
        this.checked = checked;
        this.enabled = enabled;
        this.rating = rating;
    }
}
