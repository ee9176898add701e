/*
 * Read-only record of one amenity. Gson fills its three fields by reflection from the
 * ComplementaryName, ComplementaryText and ImagePath keys, and the getters return them; there are
 * no setters.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Hotel amenity. */
public class ComplementaryDetail {
    @SerializedName("ComplementaryName")
    @Expose
    private String complementaryName;
    @SerializedName("ComplementaryText")
    @Expose
    private String complementaryText;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    /**
     * Each getter returns null when its key was missing from the JSON.
     */
    public String getComplementaryText() {
        return complementaryText;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getComplementaryName() {
        return complementaryName;
    }
}
