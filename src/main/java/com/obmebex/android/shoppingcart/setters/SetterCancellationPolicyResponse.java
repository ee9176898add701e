/*
 * Reply wrapper of the cancellation policy call, holding the AllServiceType list that Gson fills.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterCancellationPolicyResponse {

    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceTypeCancellation> allServiceType;

    /**
     * Null when the reply has no AllServiceType key.
     */
    public List<AllServiceTypeCancellation> getAllServiceType() {
        return allServiceType;
    }
}
