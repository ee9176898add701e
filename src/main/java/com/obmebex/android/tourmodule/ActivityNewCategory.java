/*
 * onCreate takes the city from the TourModel singleton, posts GetCityTourList through post, and on
 * reply fills the tours field and a two-line list. A tap reads the same tours field by position,
 * shows an option, date and passenger dialog, and posts AddToCart, storing the returned cart count
 * in Pref. Every reply comes back on the main thread through a Handler, so the callbacks can touch
 * views directly.
 */
package com.obmebex.android.tourmodule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.R;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.setters.CityTour;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The tours of TourModel's current city with marked-up prices; tapping one picks an option, a
 * date and the passengers and adds it to the agent's cart.
 */
public class ActivityNewCategory extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Null until the list reply is parsed; rows are built in the same order, so a row position
     * indexes straight into it.
     */
    private List<CityTour> tours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_category);
        // TourModel must hold a city before this screen starts; a null city throws on the next
        // line.
        SetterPrefferdCity city = TourModel.getInstance().getCurrentPrefferCity();
        ((TextView) findViewById(R.id.toolbar_text)).setText(city.getCityName());
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.listViewTours);
        listView.setOnItemClickListener(this);

        JsonObject payload = new JsonObject();
        payload.addProperty("CityId", city.getCityId());
        post(R.string.urlTourDetailMB, "GetCityTourList", payload, msg -> {
            // A failed request gives a null obj; the list then stays empty and no message is
            // shown.
            if (msg.obj != null) {
                tours = new Gson().fromJson((String) msg.obj, new TypeToken<List<CityTour>>() {
                }.getType());
                List<Map<String, String>> rows = new ArrayList<>();
                for (CityTour tour : tours) {
                    StringBuilder options = new StringBuilder();
                    for (CityTour.Option option : tour.getOptions()) {
                        // Each option adds two lines, e.g. "Sunset (Shared)" then "Adult X  Child
                        // Y", where X and Y are the marked-up prices returned by price.
                        options.append(option.getTourOptionName()).append(" (").append(option.getTransferType())
                                .append(")\nAdult ").append(price(option.getAdultPrice()))
                                .append("  Child ").append(price(option.getChildPrice())).append('\n');
                    }
                    Map<String, String> row = new HashMap<>();
                    row.put("name", tour.getTourName());
                    row.put("options", options.toString().trim());
                    rows.add(row);
                }
                // simple_list_item_2 shows the name in text1 and the options text in text2.
                listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"name", "options"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
            return true;
        });
    }

    /** A price in AED with the agent markup, in the current currency. */
    private static String price(double aed) {
        // The markup is applied to the AED amount first, and only the marked-up value is passed to
        // display.
        return RaynaCurrencyManager.display(Markup.getTotalMarkupForTour(aed));
    }

    /**
     * Wraps payload in the common envelope: the token from Pref, ApiName, IsB2B as the string "1",
     * and the payload under Payload. url is a string resource id, resolved by getString. No
     * progress dialog is shown, and the Handler on the main Looper runs callback there.
     */
    private void post(int url, String apiName, JsonObject payload, Handler.Callback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("Token", Pref.getInstance(this).getToken());
        body.addProperty("ApiName", apiName);
        body.addProperty("IsB2B", "1");
        body.add("Payload", payload);
        new ThreadGetResponsePost(this, new Handler(Looper.getMainLooper(), callback), getString(url),
                body.toString()).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View row, int position, long id) {
        // Taps can happen only after the adapter is set, which happens after tours is filled.
        CityTour tour = tours.get(position);
        View view = View.inflate(this, R.layout.dialog_add_tour, null);
        Spinner spinnerOption = view.findViewById(R.id.spinnerTourOption);
        List<String> names = new ArrayList<>();
        for (CityTour.Option option : tour.getOptions()) {
            names.add(option.getTourOptionName());
        }
        // Spinner positions match option indices, which the add handler relies on to pick the
        // TourOptionId.
        spinnerOption.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        NumberPicker adults = view.findViewById(R.id.pickerAdults);
        // Adults range from 1 to 9; children keep NumberPicker's default minimum of 0, up to 9.
        adults.setMinValue(1);
        adults.setMaxValue(9);
        NumberPicker children = view.findViewById(R.id.pickerChildren);
        children.setMaxValue(9);

        // The tour date, tomorrow at first; the picker offers no day before tomorrow.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 1);
        TextView txtDate = view.findViewById(R.id.txtTourDate);
        // %tF prints year-month-day with dashes, and the English locale keeps the digits ASCII.
        txtDate.setText(String.format(Locale.ENGLISH, "%tF", date));
        txtDate.setOnClickListener(v -> {
            DatePickerDialog picker = new DatePickerDialog(this, (p, y, m, d) -> {
                // The picker's month is 0-based like Calendar's, so it is stored unchanged, and
                // the time of day stays as it was.
                date.set(y, m, d);
                txtDate.setText(String.format(Locale.ENGLISH, "%tF", date));
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            // The floor is computed each time the picker opens, as now plus one day.
            picker.getDatePicker().setMinDate(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
            picker.show();
        });

        // The dialog view is inflated on each tap, so each tap starts from the first option, 1
        // adult, 0 children and tomorrow.
        new AlertDialog.Builder(this).setTitle(tour.getTourName()).setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.add_to_cart, (dialog, which) -> {
                    JsonObject payload = new JsonObject();
                    payload.addProperty("ServiceType", "City Tour");
                    payload.addProperty("TourId", tour.getTourId());
                    payload.addProperty("TourOptionId",
                            tour.getOptions().get(spinnerOption.getSelectedItemPosition()).getTourOptionId());
                    payload.addProperty("TourDate", txtDate.getText().toString());
                    payload.addProperty("Adult", adults.getValue());
                    payload.addProperty("Child", children.getValue());
                    // Sent to a different endpoint than the tour list, in the same envelope.
                    post(R.string.urlCommonAPIWeb, "AddToCart", payload, msg -> {
                        // On failure only a toast shows, and the stored cart count stays as it
                        // was.
                        if (msg.obj == null) {
                            Toast.makeText(this, R.string.add_to_cart_failed, Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        JsonObject reply = new Gson().fromJson((String) msg.obj, JsonObject.class);
                        // The reply must carry CartCount and Message; if either key is missing,
                        // get returns null and the call throws.
                        Pref.getInstance(this).setShoppingCartCount(reply.get("CartCount").getAsString());
                        Toast.makeText(this, reply.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        return true;
                    });
                }).show();
    }
}
