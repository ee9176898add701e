/*
 * Shows one of two panels, confirmation or voucher, picked first by the integer extra "INFOTAG"
 * and then by tapping either tab button. Each choice shows one panel, hides the other with GONE,
 * and swaps the highlighted background and text color between the two buttons. Because every path
 * sets both panels and both buttons, only one tab looks selected at a time. The toolbar arrow
 * finishes the activity.
 */
package com.obmebex.android.checkout;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.utils.Utils;

public class ActivityInfoDetails extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_details);
        // Must run after setContentView, because the content view it restyles exists only once the
        // layout is inflated.
        Utils.overrideFonts(this, findViewById(android.R.id.content));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Declared final so the anonymous click listeners below can capture these views.
        final LinearLayout voucherLayout = (LinearLayout) findViewById(R.id.lineat_voucher);
        final LinearLayout confirmLayout = (LinearLayout) findViewById(R.id.linear_confirm);
        TextView titleText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView backArrow = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrow.setImageResource(R.drawable.ic_action_bar_back_arrow);
        final TextView confirm_booking=(TextView)findViewById(R.id.confirm_booking);
        final TextView voucher_booking=(TextView)findViewById(R.id.voucher_booking);
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The later setText on the same view replaces this text, so the toolbar shows the
        // question.
        titleText.setText("Info");
        setSupportActionBar(toolbar);
        // Defaults to 0 when the extra is absent, so a missing extra opens the voucher panel.
        final int infoTag = getIntent().getIntExtra("INFOTAG",0);
        titleText.setText("What would you like to do?");

        confirm_booking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                confirmLayout.setVisibility(View.VISIBLE);
                voucherLayout.setVisibility(View.GONE);
                confirm_booking.setBackgroundResource(R.drawable.ic_booking_info_btn);
                voucher_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_grey);
                confirm_booking.setTextColor(Color.parseColor("#FFFFFF"));
                voucher_booking.setTextColor(Color.parseColor("#5D5D5D"));
            }
        });

        voucher_booking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                voucherLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
                confirm_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_grey);
                voucher_booking.setBackgroundResource(R.drawable.ic_booking_info_btn);
                confirm_booking.setTextColor(Color.parseColor("#5D5D5D"));
                voucher_booking.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });

        // Only the exact value 1 opens the confirm panel; 0, 2 or a missing extra all fall to the
        // voucher branch.
        if(infoTag==1){

            // Same styling as the confirm tab's click handler: confirm panel shown, confirm button
            // highlighted.
            confirmLayout.setVisibility(View.VISIBLE);
            voucherLayout.setVisibility(View.GONE);
            confirm_booking.setBackgroundResource(R.drawable.ic_booking_info_btn);
            voucher_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_grey);
            confirm_booking.setTextColor(Color.parseColor("#FFFFFF"));
            voucher_booking.setTextColor(Color.parseColor("#5D5D5D"));

        }else{
            // Same styling as the voucher tab's click handler: voucher panel shown, voucher button
            // highlighted.
            voucherLayout.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);
            confirm_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_grey);
            voucher_booking.setBackgroundResource(R.drawable.ic_booking_info_btn);
            confirm_booking.setTextColor(Color.parseColor("#5D5D5D"));
            voucher_booking.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }
}
