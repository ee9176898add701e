/*
 * Keeps only the Markup number of the tour settings reply, 0 when absent; Gson ignores the reply's
 * other keys.
 */
package com.obmebex.android.obmebex.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of gettoursearchapp. */
public class ModelTourDetails {
    @SerializedName("Markup")
    @Expose
    private double markup;

    public double getMarkup() {
        return markup;
    }
}
