/*
 * Loads the currency list from a server, then lets the user pick one. getCurrencyList posts a JSON
 * payload through ThreadGetResponsePost, and the reply comes to HandlerCurrencyListResponse. The
 * handler parses the reply, turns each HTML symbol into text, and only then sets the layout
 * through tabletMode or mobileMode, so the screen is blank until then and closes if the reply
 * can't be used. A tap asks RaynaCurrencyManager for that currency, and the manager answers
 * through the two listener methods. Success saves the choice and restarts a home screen in a fresh
 * task; failure shows the list again.
 */
package com.obmebex.android.currency;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.currency.parser.ParserCurrency;
import com.obmebex.android.obmebex.currency.setter.SetterCurrencyListResponse;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RaynaCurrencyActivity extends AppCompatActivity implements RaynaCurrencyResponseListener {

    private final String TAG=this.getClass().getSimpleName();

    private ListView currencyList;
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;
    private RaynaCurrencyListAdapter currencyAdapter;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView toolbarTxt;
    /**
     * Row picked by the last tap. It is null until a tap, and onCurrencyResponsReceived reads it,
     * so it must be set first.
     */
    private SetterCurrencyListResponse chosenCurrency;

    /**
     * No layout is set here; it waits for the list, so onCreate only starts the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getCurrencyList();

    }

    /**
     * Builds the request body from the stored token, the API name and a B2B flag of "1", and turns
     * it into JSON with Gson. It hands the JSON to ThreadGetResponsePost with a new handler, and
     * the answer comes back as a Message to that handler.
     */
    private void getCurrencyList() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("getcurrencylist");
        setterPayload.setIsB2B("1");
        Gson gson = new Gson();
        // The payload carries the session token, so it is not logged
        Log.d("non_refundable_diloug", "payload: getcurrencylist");
        new ThreadGetResponsePost(this, new HandlerCurrencyListResponse(), "https://service.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload), true).execute();

    }

    /**
     * Builds the screen for tablets. Its steps match mobileMode's, so a change to one must be made
     * in the other. Both must run after the list is parsed, since the adapter takes the list as it
     * is at that moment.
     */
    private void tabletMode() {
        Log.i(TAG,"Tablet Mode : ");
        setContentView(R.layout.activity_rayna_currency);
        toolbar = findViewById(R.id.toolbar);
        ImageView searchImage = toolbar.findViewById(R.id.search_image);
        ImageView backButtonIV = toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        backButtonIV.setVisibility(View.VISIBLE);

        toolbarTxt.setText("Select Currency");
        backButtonIV.setImageResource(R.drawable.ic_action_bar_back_arrow);

        backButtonIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // Setting ToolBar as ActionBar
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.currency_progress_bar);
        // Tints the spinner light grey by multiplying its colors.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        currencyList = findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        // Registered before any row can be tapped, so the manager's answer to a tap reaches this
        // activity's two listener methods.
        RaynaCurrencyManager.getInstance().registerListener(this);
        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the request runs only the spinner shows. onCurrencyResponseFailed brings
                // the list and toolbar back, and success closes the screen.
                progressBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                currencyList.setVisibility(View.GONE);
                RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
                // The choice is saved only when its rate arrives (onCurrencyResponsReceived), so a
                // failed request leaves the currency as it was.
                chosenCurrency = setterCurrencyListResponses.get(position);
            }
        });
    }
    private void mobileMode() {
        Log.i(TAG,"Mobile Mode : ");
        setContentView(R.layout.activity_rayna_currency);
        toolbar = findViewById(R.id.toolbar);
        ImageView searchImage = toolbar.findViewById(R.id.search_image);
        ImageView backButtonIV = toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        backButtonIV.setVisibility(View.VISIBLE);

        toolbarTxt.setText("Select Currency");
        backButtonIV.setImageResource(R.drawable.ic_action_bar_back_arrow);

        backButtonIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // Setting ToolBar as ActionBar
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.currency_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        currencyList = findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        RaynaCurrencyManager.getInstance().registerListener(this);
        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                currencyList.setVisibility(View.GONE);
                RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
                chosenCurrency = setterCurrencyListResponses.get(position);
            }
        });
    }

    /**
     * Writes the choice to AppPreference so it lasts, and to RaynaCurrencyManager's static fields
     * so code in this process sees it at once.
     */
    private void saveCurrencyToPreferences(String curency, String currencySymbol) {
        AppPreference appPreference = new AppPreference(this);
        appPreference.setCurrentCurrency(curency);
        appPreference.setCurrentCurrencySymbol(currencySymbol);
        RaynaCurrencyManager.currentCurrency = curency;
        RaynaCurrencyManager.currentCurrencySymbol = currencySymbol;
    }

    /**
     * Runs when the manager confirms the tapped currency, and expects a row to have been tapped,
     * since it reads chosenCurrency. It closes this screen, then starts a home screen with
     * CLEAR_TOP and NEW_TASK, plus CLEAR_TASK on API 11 and up. CLEAR_TASK empties the task, so
     * the new screen becomes its only activity.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCurrencyResponsReceived() {
        Log.d("non_refundable_diloug", "currancy change:");
        // The saved symbol is the decoded text written by the handler, not the server's HTML.
        saveCurrencyToPreferences(chosenCurrency.getCurrencyShortname(), chosenCurrency.getCurrencySymbol());
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.GONE);
        // finish only marks the screen to close, so the startActivity calls below still run from
        // this context.
        finish();
        // Only the "obmebex" key chooses between the two home screens by isTabStand. Any other
        // key goes to RaynaToursActivity.
        if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("obmebex")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        }else
        {
            Intent intent = new Intent(this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }

    }

    /**
     * Shows the list and toolbar again so the user can pick another row; chosenCurrency keeps the
     * failed row until the next tap.
     */
    @Override
    public void onCurrencyResponseFailed() {
        Log.d("non_refundable_diloug", "currancy failed:");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.VISIBLE);
        currencyList.setVisibility(View.VISIBLE);
    }

    /**
     * Made with the no-argument Handler constructor in getCurrencyList, which runs from onCreate.
     * It therefore runs on the UI thread's Looper, which lets it set the layout directly.
     */
    private class HandlerCurrencyListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to be a String. When it is null nothing runs, and the screen
            // closes below, having no layout.
            String jsonString = (String) msg.obj;

            if (jsonString != null) {
                try {
                    // A body that is not a JSON array throws here, so the list is never built and
                    // the screen closes below.
                    JSONArray jsonArray = new JSONArray(jsonString);
                    // The array is turned back into a string and parsed into the list the adapter
                    // will show.
                    setterCurrencyListResponses = ParserCurrency.getCurrencyList(jsonArray.toString());
                    // Symbols are rewritten in place before the layout is built, so the adapter
                    // only ever sees decoded text. API 24 and up uses the flagged fromHtml, and
                    // older versions use the one-argument form; both decode in legacy mode.
                    for (int i = 0; i < setterCurrencyListResponses.size(); i++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The one symbol sent as an image tag is swapped for a fixed
                            // character, since decoding it would not give plain text. Every other
                            // symbol is decoded from HTML, e.g. "&#36;" becomes "$".
                            if(setterCurrencyListResponses.get(i).getCurrencySymbol().equalsIgnoreCase("<img src=\"https://d1vqfl8cu8qgdj.cloudfront.net/assets/img/AZN_black_simbol.svg.png\" width=\"10\" height=\"10\">")) {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(Html.fromHtml("\u20bc", Html.FROM_HTML_MODE_LEGACY).toString());
                            }else {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY).toString());
                            }
                        } else  {
                            if(setterCurrencyListResponses.get(i).getCurrencySymbol().equalsIgnoreCase("<img src=\"https://d1vqfl8cu8qgdj.cloudfront.net/assets/img/AZN_black_simbol.svg.png\" width=\"10\" height=\"10\">")) {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(Html.fromHtml("\u20bc").toString());
                            }else {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol()).toString());
                            }
                        }
                    }
                    // A tablet gets the tablet layout in either orientation.
                    if (Utility.isTablet(RaynaCurrencyActivity.this)) {
                        tabletMode();

                    }else
                    {
                        mobileMode();
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the list view stays unset and the check below
                    // closes the screen.
                    e.printStackTrace();
                }
            }
            // currencyList is set only by tabletMode or mobileMode, so null means no layout was
            // built.
            if (currencyList == null) {
                finish();
            }
        }
    }
}
