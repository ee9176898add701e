/*
 * Lists the payment options as single-line text rows and turns a tap into one call on the owning
 * ActivityPaymentOptions, chosen by the option's payment type string. The adapter only dispatches;
 * what each call does is up to that activity.
 */
package com.obmebex.android.checkout.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.checkout.ActivityPaymentOptions;
import com.obmebex.android.splashsetter.Payment;

import java.util.List;

/**
 * The portal's payment options by name; a tap starts the option's payment type on the screen:
 * 0 credit limit, 1 card, 2 cash, 3 cash collected by the driver.
 */
public class AdapterPaymentOptions extends BaseAdapter {

    private final ActivityPaymentOptions activity;
    private final List<Payment> list;

    public AdapterPaymentOptions(ActivityPaymentOptions activity, List<Payment> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Payment payment = list.get(position);
        // The activity doubles as the inflation context; the row is inflated again on each call,
        // so the click listener always captures the payment at this position.
        TextView row = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(payment.getPayName());
        row.setOnClickListener(v -> {
            // A switch on a String compares with equals; a null type throws NullPointerException
            // here, and any unlisted code falls to default and does nothing.
            switch (payment.getPaymentType()) {
                case "0":
                    activity.creditLimit();
                    break;
                case "1":
                    activity.creditCard();
                    break;
                case "2":
                    activity.Cash();
                    break;
                case "3":
                    activity.cashCollectedByDriver();
                    break;
                default:
                    break;
            }
        });
        return row;
    }
}
