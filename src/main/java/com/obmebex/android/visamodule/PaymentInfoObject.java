/*
 * Holds the card, amount and address details of one payment as plain strings, all set once through
 * the constructor and read through getters. There are no setters, so an instance stays as it was
 * built; amounts and dates are kept as text and are neither parsed nor checked here.
 */
package com.obmebex.android.visamodule;

/** Card data handed from the card screen to the payment screen. */
public class PaymentInfoObject {

    private String cardNo;
    private String nameOnCard;
    private String cvcNo;
    private String totalAmount;
    private String email;
    private String cardType;
    private String expiryMonth;
    private String expiryYear;
    private String postalAddress;
    private String billingAddress;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile and land
     * in the wrong field; callers must follow this exact order, from card number through billing
     * address.
     */
    public PaymentInfoObject(String cardNo, String nameOnCard, String cvcNo, String totalAmount, String email,
                             String cardType, String expiryMonth, String expiryYear, String postalAddress,
                             String billingAddress) {
        this.cardNo = cardNo;
        this.nameOnCard = nameOnCard;
        this.cvcNo = cvcNo;
        this.totalAmount = totalAmount;
        this.email = email;
        this.cardType = cardType;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.postalAddress = postalAddress;
        this.billingAddress = billingAddress;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getCvcNo() {
        return cvcNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }
}
