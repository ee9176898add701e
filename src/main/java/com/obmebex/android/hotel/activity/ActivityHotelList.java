/*
 * Posts the shared ModelSearchCriteria to the hotel API and lists the reply as two-line rows. Each
 * row shows the rating, the marked-up price in the current currency and the stay size. A tap turns
 * that same shared criteria object into a GetHotelRoomDetailsDataNew request for the tapped hotel,
 * then opens ActivityHotelDetail. Because the criteria are shared, the search is serialized before
 * any tap can rewrite them.
 */
package com.obmebex.android.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.hotel.model.ModelSearchCriteria;
import com.obmebex.android.hotel.payload.ResponsePayload;
import com.obmebex.android.hotel.payload.SetterSearchCriteria;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.hotel.setters.SetterHotelDetail;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hotels found for the search FragmentHotel stored in ModelSearchCriteria (extra "city": the
 * destination's name), priced for the stay; a tap opens the hotel's details.
 */
public class ActivityHotelList extends AppCompatActivity {
    /**
     * The hotels behind the rows, in row order. It is replaced only when a reply brings a non-null
     * list, so a failed request keeps the old contents.
     */
    private ArrayList<LstHotelDetail> hotels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = titledList(this, getIntent().getStringExtra("city"));
        final View progress = findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        // Serialized now, so later changes made by openDetails do not affect this list request.
        String body = new Gson().toJson(ModelSearchCriteria.getInstance().getSetterSearchCriteria());
        new ThreadGetResponsePost(this, response -> {
            // The spinner is hidden on every reply, including a failed one.
            progress.setVisibility(View.GONE);
            // A null response means the request failed. A reply without hotel details also gives
            // null.
            ArrayList<LstHotelDetail> found = response == null ? null : new Gson().fromJson(response, ResponsePayload.class).getHotelDetails();
            if (found != null) {
                hotels = found;
            }
            // The same suffix goes on every row. For 3 nights and 2 rooms it reads " for 3
            // night(s), 2 room(s)".
            String stay = " for " + HotelModel.getInstance().getNumberOfNights() + " night(s), "
                    + HotelModel.getInstance().getSetterRoomArrayList().size() + " room(s)";
            List<Map<String, String>> rows = new ArrayList<>();
            for (LstHotelDetail hotel : hotels) {
                // intValue drops any fraction, so a rating of 4.5 shows as "4 star".
                rows.add(row(hotel.getHotelName(), hotel.getRating().intValue() + " star · "
                        + price(hotel.getFinalSellingPrice()) + stay));
            }
            ((TextView) findViewById(R.id.empty)).setText("No hotels found for this search");
            // The ListView shows this text while the adapter has no rows, for example after an
            // empty or failed search.
            list.setEmptyView(findViewById(R.id.empty));
            list.setAdapter(rows(this, rows));
        }, getString(R.string.urlHotelWebAPI), body).execute();
        // Rows are built from hotels in the same order, so the clicked position indexes the hotel
        // directly.
        list.setOnItemClickListener((parent, view, position, id) -> openDetails(hotels.get(position)));
    }

    /** As FragmentHotel.prepareHotelDetailsPayload: the stored search asks for the hotel's rooms. */
    private void openDetails(LstHotelDetail hotel) {
        // Copies the listing's fields into the room-search detail the details request carries.
        SetterHotelDetail detail = new SetterHotelDetail();
        detail.setAddress(hotel.getAddress());
        detail.setEchoToken(hotel.getEchoToken());
        detail.setFinalSellingPrice(hotel.getFinalSellingPrice());
        detail.setHotelFrontImage(hotel.getHotelFrontImage());
        detail.setHotelName(hotel.getHotelName());
        detail.setLatitude(hotel.getLatitude());
        detail.setLocation(hotel.getLocation());
        detail.setLongitute(hotel.getLongitute());
        detail.setOwnsystemHotelId(hotel.getOwnsystemHotelId());
        detail.setRating(hotel.getRating());
        detail.setRaynaId(hotel.getRaynaId());
        detail.setSessionId(hotel.getSessionId());
        detail.setSupplierName(hotel.getSupplierName());
        detail.setOfficeId(hotel.getOfficeID());
        // A missing avail token is sent as an empty string rather than left out.
        detail.setAvailToken(hotel.getAvailToken() == null ? "" : hotel.getAvailToken());
        detail.setContractID(hotel.getContractID());

        // This edits the shared criteria in place, so every later reader of ModelSearchCriteria
        // sees the room request, not the list search.
        SetterSearchCriteria criteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria();
        criteria.setHotelRoomSearch(detail);
        criteria.getPayload().setHotelID(hotel.getOwnsystemHotelId());
        criteria.getPayload().setMappingId(hotel.getMappingId());
        criteria.getPayload().setHitOther(false);
        criteria.setIsB2B("1");
        criteria.setAPIName("GetHotelRoomDetailsDataNew");
        Pref.getInstance(this).setLastSelectedHotelId(hotel.getOwnsystemHotelId());

        Intent intent = new Intent(this, ActivityHotelDetail.class);
        // Passes the destination name on for the next screen's title.
        intent.putExtra("city", getIntent().getStringExtra("city"));
        startActivity(intent);
    }

    /** A net AED hotel price as the agent sells it: with the markup, in the current currency. */
    static String price(double aed) {
        // The markup is added in AED before display divides by the exchange value. If the
        // marked-up amount is 367 and the rate is 3.67, the figure after the currency code is 100.
        return RaynaCurrencyManager.display(Markup.getTotalMarkupForHotel(aed));
    }

    /** Shows the list layout with a title and a back arrow (also used by the other hotel lists). */
    static ListView titledList(AppCompatActivity activity, String title) {
        // Replaces the whole content view, so the findViewById calls below find this layout's
        // views.
        activity.setContentView(R.layout.activity_hotel_list);
        ((TextView) activity.findViewById(R.id.toolbar_text)).setText(title);
        activity.findViewById(R.id.sliding_drawer).setOnClickListener(v -> activity.finish());
        // Callers attach their adapter and click listener to this list.
        return (ListView) activity.findViewById(R.id.list);
    }

    /**
     * The keys "title" and "text" must match the from-array in rows.
     */
    static Map<String, String> row(String title, String text) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("text", text);
        return row;
    }

    static SimpleAdapter rows(Context context, List<Map<String, String>> rows) {
        // Maps "title" to the first line and "text" to the second line of the platform two-line
        // item.
        return new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2});
    }
}
