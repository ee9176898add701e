/*
 * Keeps one process-wide instance whose fields carry payment choices and amounts from one checkout
 * screen to the next. Every screen that calls getInstance reads and writes the same values.
 * Nothing here resets them, so a value stays until a setter overwrites it or the process ends.
 */
package com.obmebex.android.checkout;

/** Checkout state shared by the checkout, payment option and card screens. */
public class ModelCheckout {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ModelCheckout instance = new ModelCheckout();

    /**
     * Holds whatever int code the caller stores, and is 0 until the first setCurrentPaymentType
     * call.
     */
    private int currentPaymentType;
    private boolean nonRefundable;
    private boolean confirm;
    private String agentReferenceNo;
    private double finalTotal;
    private double totalAmount;
    private double creditCardCharges;
    /**
     * Kept as an int code, not a boolean, and stored without being interpreted.
     */
    private int isPercentage;
    private boolean voucherByCreditCard;
    private String totalTourPriceNew;
    /**
     * Starts as an empty string rather than null, so string tests such as contains can run on
     * getPaymentMethod before setPaymentMethod is called.
     */
    private String paymentMethod = "";

    public static ModelCheckout getInstance() {
        return instance;
    }

    public int getCurrentPaymentType() {
        return currentPaymentType;
    }

    public void setCurrentPaymentType(int currentPaymentType) {
        this.currentPaymentType = currentPaymentType;
    }

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public String getAgentReferenceNo() {
        return agentReferenceNo;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        this.agentReferenceNo = agentReferenceNo;
    }

    public double getFinalTotal() {
        return finalTotal;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getCreditCardCharges() {
        return creditCardCharges;
    }

    public void setCreditCardCharges(double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    public int getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(int isPercentage) {
        this.isPercentage = isPercentage;
    }

    public boolean isVoucherByCreditCard() {
        return voucherByCreditCard;
    }

    public String getTotalTourPriceNew() {
        return totalTourPriceNew;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
