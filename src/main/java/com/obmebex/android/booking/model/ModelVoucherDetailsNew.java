/*
 * Eagerly created singleton that carries a voucher and the index of one of its bookings from the
 * screen that picks them to the voucher screen; the fields stay null and 0 until set.
 */
package com.obmebex.android.booking.model;

import com.obmebex.android.booking.setters.SetterVoucher;

/** Voucher and booking index shown on the voucher screens. */
public class ModelVoucherDetailsNew {
    private static ModelVoucherDetailsNew instance = new ModelVoucherDetailsNew();
    private SetterVoucher setterVoucher;
    private int positionOfSelcetdVoucher;

    public static ModelVoucherDetailsNew getInstance() {
        return instance;
    }

    public SetterVoucher getSetterVoucher() {
        return setterVoucher;
    }

    public int getPositionOfSelcetdVoucher() {
        return positionOfSelcetdVoucher;
    }

    public void setSetterVoucher(SetterVoucher setterVoucher) {
        this.setterVoucher = setterVoucher;
    }

    /**
     * Set this together with the voucher, since the index only has meaning within that voucher's
     * booking list.
     */
    public void setPositionOfSelcetdVoucher(int positionOfSelcetdVoucher) {
        this.positionOfSelcetdVoucher = positionOfSelcetdVoucher;
    }
}
