package com.obmebex.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A tour passenger's answer to one of the tour's questions other than the pickup. */
public class LstOperationsDetails {

    @SerializedName("FieldName")
    @Expose
    private String fieldName;
    @SerializedName("FieldValue")
    @Expose
    private String fieldValue;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
