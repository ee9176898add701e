/*
 * Collects card details for checkout, shows the amount due with internet handling charges, then
 * stores a PaymentInfoObject in ShoppingCartManager and opens RaynaPaymentActivity. onCreate runs
 * either tabletMode or mobileMode. Both inflate the same layout, prefill the fields from any
 * payment already in the cart, and attach a watcher that builds the expiry as "MM/YY". Only
 * mobileMode fills the amount views from ModelCheckout, converting AED amounts to the current
 * display currency. The activity is the click listener for its buttons, and onClick validates the
 * card fields before handing off to the payment screen.
 */
package com.obmebex.android.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.obmebex.android.visamodule.PaymentInfoObject;

import java.text.DecimalFormat;

public class CheckoutPaymentInfo extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = CheckoutPaymentInfo.class.getSimpleName();
    /**
     * "0.00" keeps a leading zero, so 0.5 formats as "0.50", while newFormat's "#.00" drops it and
     * gives ".50".
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("0.00");
    private static final DecimalFormat newFormat        = new DecimalFormat("#.00");
    /**
     * Passed as the payment type to PaymentInfoObject and written to the log.
     */
    private static final String    CREDIT_CARD         = "Credit Card";
    private              EditText  CardNumberEditText;
    private              EditText  CardNameEditText;
    private              EditText  CardExpiryDate;
    private              EditText  CardCvvNo;
    /**
     * Set once the expiry text reaches five characters; the next text change then wipes the field.
     */
    private              boolean   isClear;
    /**
     * Set after the watcher appends "/", so that when the text comes back to two characters, such
     * as after deleting the slash, the field is cleared instead of getting a second slash.
     */
    private              boolean   isBackPressed;
    private              Toolbar   toolbar;
    private              TextView  applyButton;
    private              TextView  userInfoTextView;
    private              ImageView backArrowImage;
    private              EditText  UserBilingAddress;
    private              EditText  UserPostalAddress;
    private              int       prevLength;
    private LinearLayout indian_linear_id;
    private Button              pay_by_credit_limit, ind_pay_btn_id;
    private TextView            ind_vaule_id, final_amount, final_amount_label, total_amount, internet_handling_value,
                                total_amount_lable, uae_check_id, internet_handling_label;
    private LinearLayout        payment_details;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler applies to every thread in the process, not
        // just this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(CheckoutPaymentInfo.this));
        }
        // Tablets, in either orientation, go through tabletMode; phones through mobileMode.
        if (Utility.isTablet(this)) {
            tabletMode();
        } else {
            mobileMode();
        }
    }

    /**
     * Sets up the payment screen for tablet devices.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.checkout_payment_activity);
        // Keeps the soft keyboard hidden when the screen opens; only the tablet path does this.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The tablet path looks up no amount views, so no totals or charges are filled in here.
        pay_by_credit_limit = (Button) findViewById(R.id.pay_by_credit_limit);
        ind_pay_btn_id = (Button) findViewById(R.id.ind_pay_btn_id);
        ind_pay_btn_id.setOnClickListener(this);
        pay_by_credit_limit.setOnClickListener(this);

        indian_linear_id = (LinearLayout) findViewById(R.id.indian_linear_id);

        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        // userInfoTextView and titleText are the same toolbar_text view, so "Payment" set below
        // replaces this text.
        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.GONE);


        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        UserBilingAddress = (EditText) findViewById(R.id.biling_address_edittext);
        UserPostalAddress = (EditText) findViewById(R.id.postal_code_edittext);
        applyButton.setOnClickListener(this);

        titleText.setText("Payment");
        titleText.setTextSize(18);

        CardNameEditText.setOnClickListener(CheckoutPaymentInfo.this);

        // Runs before the watcher is attached, so the restored "MM/YY" text is not reformatted or
        // cleared by it.
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            UserBilingAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            UserPostalAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());
            CardExpiryDate.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth() + "/"
                    + ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }

        // The first character must be 0 or 1, otherwise the field is cleared. At two characters a
        // "/" is appended. Example: typing 1, 2 gives "12/", then 2, 7 gives "12/27", which sets
        // isClear. The next edit then wipes the field and resets isClear. A wiped field takes the
        // month afresh.
        CardExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isClear) {
                    // Inside this branch isClear is already false, so given Java's precedence of
                    // && over ||, the test reduces to the text starting with 1 or 0.
                    if (String.valueOf(s).startsWith("1") || String.valueOf(s).startsWith("0") && !isClear) {
                        Log.i(TAG, "If the text starts with 1 " + "valid condition");
                        // Reads the live field, which already holds the new text; length 2 means
                        // both month digits are in.
                        if (CardExpiryDate.getText().length() == 2) {
                            if (isBackPressed != true) {
                                Log.i(TAG, "If Length is two");
                                // This setText re-enters the watcher with three characters, which
                                // matches no length check, so the recursion stops there.
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                int pos = CardExpiryDate.getText().length();
                                // Moves the cursor to the end, after the slash, so the year is
                                // typed after it.
                                Selection.setSelection(CardExpiryDate.getText(), pos);
                                isBackPressed = true;
                            } else {
                                // Reached when the text drops back to two characters after the
                                // slash was added, for example by a backspace over "/"; the whole
                                // field is wiped.
                                CardExpiryDate.getText().clear();
                                isBackPressed = false;
                            }
                        }
                    } else {
                        // A first character other than 0 or 1 empties the field, so "2" typed
                        // first never stays.
                        CardExpiryDate.getText().clear();
                        isBackPressed = false;
                    }
                } else {
                    // Any edit once five characters are in wipes everything; a backspace on
                    // "12/27" leaves an empty field, not "12/2".
                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged for the same edit, so the isClear set here takes effect
                // on the next edit.
                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;
                } else {
                    if (CardExpiryDate.getText().length() == 3) {
                        prevLength = 3;
                    }
                }
            }
        });
    }

    /**
     * Amounts are held in AED and divided by the exchange value for any other currency. Example:
     * 100 with currentCurrencyExchangeValue 4 gives 25.0. A zero exchange value gives Infinity,
     * because this is double division.
     */
    private double getConvertedAmount(double amount){
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")){
            amount = amount/RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        return amount;
    }

    /**
     * Phone setup: the same view lookup and expiry handling as tabletMode, plus filling in the
     * amount breakdown.
     */
    private void mobileMode() {
        setContentView(R.layout.checkout_payment_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.GONE);

        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        UserBilingAddress = (EditText) findViewById(R.id.biling_address_edittext);
        UserPostalAddress = (EditText) findViewById(R.id.postal_code_edittext);
        applyButton.setOnClickListener(this);

        indian_linear_id = (LinearLayout) findViewById(R.id.indian_linear_id);

        titleText.setText("Payment");
        titleText.setTextSize(18);
        ind_vaule_id = (TextView) findViewById(R.id.ind_vaule_id);
        pay_by_credit_limit = (Button) findViewById(R.id.pay_by_credit_limit);
        ind_pay_btn_id = (Button) findViewById(R.id.ind_pay_btn_id);
        final_amount = (TextView) findViewById(R.id.final_amount);

        ind_pay_btn_id.setOnClickListener(this);
        pay_by_credit_limit.setOnClickListener(this);
        final_amount_label = (TextView) findViewById(R.id.final_amount_label);
        total_amount = (TextView) findViewById(R.id.total_amount);
        internet_handling_value = (TextView) findViewById(R.id.internet_handling_value);
        total_amount_lable = (TextView) findViewById(R.id.total_amount_lable);
        uae_check_id = (TextView) findViewById(R.id.uae_check_id);
        internet_handling_label = (TextView) findViewById(R.id.internet_handling_label);
        payment_details = (LinearLayout) findViewById(R.id.payment_details);

        // Non-voucher checkout applies a percentage charge to the converted total. Example: total
        // 200, currency AED, charges 2 gives charge "4.00" and final "AED 204.00".
        if (!ModelCheckout.getInstance().isVoucherByCreditCard()) {

            uae_check_id.setText("Payment Details");
            payment_details.setVisibility(View.VISIBLE);
            internet_handling_value.setVisibility(View.VISIBLE);
            double totalAmount = getConvertedAmount(ModelCheckout.getInstance().getTotalAmount());

            total_amount.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(totalAmount));
            // Calculated from the already converted total, so the charge is in the display
            // currency.
            double chargeAmount = (ModelCheckout.getInstance().getCreditCardCharges() * totalAmount) / 100;
            internet_handling_value.setText("" + currencyFormat.format(chargeAmount));
            internet_handling_label.setText("Internet Handling Charges(" + currencyFormat.format(ModelCheckout.getInstance().getCreditCardCharges()) + "%)");

            final_amount.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(chargeAmount + totalAmount));

            ind_vaule_id.setText("Total Amount " + RaynaCurrencyManager.currentCurrency + " " + newFormat.format(totalAmount));

        }

        // The percentage base, TotalOneAmount from getTotalAmount, differs from the amount shown
        // and summed, which is parsed from getTotalTourPriceNew. Example: total 300, tour price
        // "250", charges 2 gives charge 6.00 and final "256.00". parseDouble throws
        // NumberFormatException on a non-numeric string.
        if (ModelCheckout.getInstance().isVoucherByCreditCard()) {


            payment_details.setVisibility(View.VISIBLE);
            indian_linear_id.setVisibility(View.VISIBLE);

            double TotalOneAmount = getConvertedAmount(ModelCheckout.getInstance().getTotalAmount());
            double totalAmount = getConvertedAmount(Double.parseDouble(ModelCheckout.getInstance().getTotalTourPriceNew()));
            // Unlike the non-voucher branch, this total is shown without the currency prefix.
            total_amount.setText("" + currencyFormat.format(totalAmount));
            if (ModelCheckout.getInstance().getIsPercentage() == 1) {

                double chargeAmount = (TotalOneAmount * ModelCheckout.getInstance().getCreditCardCharges()) / 100;
                internet_handling_value.setText("" + currencyFormat.format(chargeAmount));
                internet_handling_label.setText("Internet Handling Charges(" + currencyFormat.format(ModelCheckout.getInstance().getCreditCardCharges()) + "%)");

                final_amount.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(chargeAmount + totalAmount));

                ind_vaule_id.setText("Total Amount " + RaynaCurrencyManager.currentCurrency + " " + newFormat.format(totalAmount));

            } else {


                // Here the charge is a flat AED amount, converted before display and before
                // adding. Example: charges 10, currency AED, tour price "250" gives final "AED
                // 260.00".
                double chargeAmount = ModelCheckout.getInstance().getCreditCardCharges();
                internet_handling_value.setText("" + currencyFormat.format(getConvertedAmount(chargeAmount)));
                internet_handling_label.setText("Internet Handling Charges");
                final_amount.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(getConvertedAmount(chargeAmount) + totalAmount));
                ind_vaule_id.setText("Total Amount " + RaynaCurrencyManager.currentCurrency + " " + newFormat.format(totalAmount));

            }

        } else {

            payment_details.setVisibility(View.VISIBLE);
        }


        CardNameEditText.setOnClickListener(CheckoutPaymentInfo.this);

        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            UserBilingAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            UserPostalAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());
            CardExpiryDate.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth() + "/"
                    + ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }

        // The same expiry formatter as in tabletMode, sharing the isClear and isBackPressed
        // fields; onCreate runs only one mode, so one watcher is attached.
        CardExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isClear) {
                    if (String.valueOf(s).startsWith("1") || String.valueOf(s).startsWith("0") && !isClear) {
                        if (CardExpiryDate.getText().length() == 2) {
                            if (isBackPressed != true) {
                                Log.i(TAG, "If Length is two");
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                int pos = CardExpiryDate.getText().length();
                                Selection.setSelection(CardExpiryDate.getText(), pos);
                                isBackPressed = true;
                            } else {
                                CardExpiryDate.getText().clear();
                                isBackPressed = false;
                            }
                        }
                    } else {
                        CardExpiryDate.getText().clear();
                        isBackPressed = false;
                    }
                } else {
                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;
                } else {
                    if (CardExpiryDate.getText().length() == 3) {
                        prevLength = 3;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_by_credit_limit) {
            String cardNumber, cardName, cardCvv, cardExpiry, BillingAddress, PostalAddress;

            cardNumber = CardNumberEditText.getText().toString();
            cardName = CardNameEditText.getText().toString();
            cardCvv = CardCvvNo.getText().toString();
            cardExpiry = CardExpiryDate.getText().toString();
            BillingAddress = UserBilingAddress.getText().toString();
            PostalAddress = UserPostalAddress.getText().toString();
            // The payment method is recorded before validation, so it stays set even when a check
            // below fails.
            ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");

            // Card number, name, expiry and CVV are required; billing and postal address are not
            // checked.
            if (cardNumber == null || cardNumber.isEmpty() || cardName == null
                    || cardName.isEmpty() || cardExpiry.isEmpty() ||
                    cardExpiry == null || cardCvv == null || cardCvv.isEmpty()) {
                Toast.makeText(CheckoutPaymentInfo.this, "Please fill all the data", Toast.LENGTH_SHORT).show();
            } else if (cardNumber.length() <= 15) {
                Toast.makeText(CheckoutPaymentInfo.this, "Please fill proper card number", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder builder = new StringBuilder(cardExpiry);
                // Exactly five characters is the "MM/YY" shape the expiry watcher builds.
                if (cardExpiry.length() != 5) {
                    Utility.showMessage(CheckoutPaymentInfo.this, "Please fill proper expiry date");
                } else {
                    String cardMonth, cardYear;
                    String[] dateString;
                    // "12/27" splits into month "12" and year "27".
                    dateString = cardExpiry.split("/");
                    cardMonth = dateString[0];
                    cardYear = dateString[1];
                    Log.d(TAG, cardMonth);
                    Log.d(TAG, cardYear);
                    // Months 01 to 12 pass, so "00" and "13" are rejected. parseInt throws
                    // NumberFormatException on non-digits. The year is not compared against the
                    // current date.
                    if ((Integer.parseInt(cardMonth) > 0 && Integer.parseInt(cardMonth) <= 12)) {
                        // A five-character text with the slash in the wrong place, such as
                        // "1/234", gives year "234" and is rejected here.
                        if (cardYear.length() == 2) {
                            // Computed from the unconverted AED total, not the displayed amounts.
                            // Example: 500 with charges 2 gives 510.0, stored as the string
                            // "510.0"; a voucher's flat charge (isPercentage not 1) is added as it is.
                            double totalOneAmount = ModelCheckout.getInstance().getTotalAmount();
                            double finalAmount =0.0;
                            // A non-voucher checkout always uses the percentage rule, whatever
                            // getIsPercentage returns.
                            finalAmount = totalOneAmount + (ModelCheckout.getInstance().isVoucherByCreditCard() && ModelCheckout.getInstance().getIsPercentage() != 1
                                    ? ModelCheckout.getInstance().getCreditCardCharges() : ModelCheckout.getInstance().getCreditCardCharges() * totalOneAmount / 100);

                            PaymentInfoObject modelPayment = new PaymentInfoObject(cardNumber, cardName, cardCvv, finalAmount + "", "", CREDIT_CARD, cardMonth, cardYear, PostalAddress, BillingAddress);
                            Log.d(TAG, "CardName : " + cardName + " Card Expiry Month : " + cardMonth + " Card Expiry Year : " + cardYear +
                                    " Total Price : " + finalAmount + " Email : " + "Debit card: " + CREDIT_CARD);

                            // The cart singleton keeps this object, and the prefill blocks read it
                            // back when this screen opens again.
                            ShoppingCartManager.getInstance().setPaymentInfoObject(modelPayment);
                            // The payment screen answers the payment options screen that started this
                            // one; finishing first would answer it (unpaid) from here.
                            Intent in = new Intent(CheckoutPaymentInfo.this, RaynaPaymentActivity.class);
                            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            // Finishing after the start means going back from the payment screen
                            // skips this form.
                            this.finish();
                        } else {
                            Utility.showMessage(CheckoutPaymentInfo.this, "Invalid year");
                        }
                    } else {
                        Utility.showMessage(CheckoutPaymentInfo.this, "Invalid month");
                    }
                }
            }
        } else if (view.getId() == R.id.sliding_drawer) {
            finish();
        } else if (view.getId() == R.id.expiry_value) {
            CardExpiryDate.setText("");
        } else if (view.getId() == R.id.ind_pay_btn_id) {
            // This path skips card validation, stores no PaymentInfoObject, adds no forward-result
            // flag and leaves this activity open, so back returns here.
            ModelCheckout.getInstance().setPaymentMethod("Indian Payment");
            Intent in = new Intent(CheckoutPaymentInfo.this, RaynaPaymentActivity.class);
            startActivity(in);
        }
    }
}
