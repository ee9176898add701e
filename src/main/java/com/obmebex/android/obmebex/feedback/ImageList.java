/*
 * Wraps one image string for the feedback request, written under the JSON name Images.
 */
package com.obmebex.android.obmebex.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Picked image as Base64 JPEG. */
public class ImageList {
    @SerializedName("Images")
    @Expose
    private String images;

    public void setImages(String images) {
        this.images = images;
    }
}
