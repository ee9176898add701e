/*
 * Wraps one image path, read from or written to the ImagePath key. The setter lets code build
 * entries for LstHotelDetail's image list.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Image of a hotel. */
public class LstHotelImage {
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
