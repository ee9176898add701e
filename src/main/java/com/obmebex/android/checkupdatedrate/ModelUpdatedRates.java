/*
 * Keeps one shared instance that holds the parsed reply and a cancellation list side by side. Both
 * are null until set, and each setter replaces only its own value, so this class does not keep the
 * two in step.
 */
package com.obmebex.android.checkupdatedrate;

import java.util.List;

/** Updated-rates reply of the cart, filled before the checkout screen opens. */
public class ModelUpdatedRates {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static ModelUpdatedRates instance = new ModelUpdatedRates();

    private SetterUpdatedRates setterUpdatedRates;
    private List<CancellationDetail> cancellationDetailList;

    public static ModelUpdatedRates getInstance() {
        return instance;
    }

    public SetterUpdatedRates getSetterUpdatedRates() {
        return setterUpdatedRates;
    }

    public void setSetterUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        this.setterUpdatedRates = setterUpdatedRates;
    }

    public List<CancellationDetail> getCancellationDetailList() {
        return cancellationDetailList;
    }

    public void setCancellationDetailList(List<CancellationDetail> cancellationDetailList) {
        this.cancellationDetailList = cancellationDetailList;
    }
}
