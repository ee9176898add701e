/*
 * Shows the agent's offices in a list. onCreate posts a GetOfficesList request that carries the
 * saved token. HandlerOffices receives the reply and either shows a connection toast or parses the
 * JSON array into SetterOfficesList rows for AdapterOffice.
 */
package com.obmebex.android.contactus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.contactus.adapter.AdapterOffice;
import com.obmebex.android.contactus.setter.SetterOfficesList;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.Arrays;

/** Contact us: the offices from the server, listed through AdapterOffice. */
public class ActivityContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.toolbar_text)).setText(R.string.contact_us_title);
        // Tapping the toolbar's drawer view closes the screen, so it works as a back arrow.
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());

        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setApiname("GetOfficesList");
        payload.setIsB2B("1");
        new ThreadGetResponsePost(this, new HandlerOffices(), getString(R.string.urlCommonAPIWeb),
                new Gson().toJson(payload), true).execute();
    }

    /**
     * The no-argument Handler is bound to the thread that creates it, here the UI thread in
     * onCreate, so handleMessage may touch views.
     */
    private class HandlerOffices extends Handler {
        @Override
        public void handleMessage(Message message) {
            // A null obj is the failure signal, and the list is left without an adapter.
            if (message.obj == null) {
                Toast.makeText(ActivityContactUs.this, R.string.connection_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The reply must be a JSON array of offices. Copying Arrays.asList into an ArrayList
            // gives the adapter a resizable list.
            SetterOfficesList[] offices = new Gson().fromJson((String) message.obj, SetterOfficesList[].class);
            ((ListView) findViewById(R.id.office_list)).setAdapter(
                    new AdapterOffice(ActivityContactUs.this, new ArrayList<>(Arrays.asList(offices))));
        }
    }
}
