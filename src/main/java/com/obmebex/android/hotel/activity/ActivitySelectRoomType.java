/*
 * Builds one row per room type offered for room 1, reading four shared models filled before this
 * screen opens: rooms, daily rates, cancellation policies and minimum stays. Each row sums the
 * matching type across all searched rooms, then adds the daily rates, cancellation windows and
 * minimum-stay notes. A tap sends AddToCart with the stored search payload, every room set to the
 * chosen type and meal, then saves the cart count and opens the cart.
 */
package com.obmebex.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.model.ModelHotelMinStay;
import com.obmebex.android.hotel.model.ModelHotelRoomsCancellationPolicy;
import com.obmebex.android.hotel.model.ModelHotelRoomsList;
import com.obmebex.android.hotel.model.ModelRoomRateDetail;
import com.obmebex.android.hotel.model.ModelSearchCriteria;
import com.obmebex.android.hotel.payload.HotelMinStay;
import com.obmebex.android.hotel.setters.LstRoomDetail;
import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.hotel.setters.SetterCancellationPolicy;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The room types of the hotel ActivityHotelDetail showed last, with their rates and cancellation
 * policies, priced for all the searched rooms; choosing one adds it, for every room, to the agent's
 * cart and opens the cart.
 */
public class ActivitySelectRoomType extends AppCompatActivity {
    /**
     * Filled in the same order as the rows, so the clicked position indexes it.
     */
    private final ArrayList<LstRoomDetail> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Map<String, String>> rows = new ArrayList<>();
        for (LstRoomDetail type : ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList()) {
            // every searched room is offered the same types: those of room 1
            if (!type.getRoomNo().equals("1")) {
                continue;
            }
            types.add(type);
            // If rooms 1 and 2 each match at 300, the total is 600 and the row reads "for 2
            // room(s)". A room without this type and meal is not counted.
            double total = 0;
            int rooms = 0;
            for (LstRoomDetail room : ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList()) {
                if (sameType(type, room.getRoomTypeId(), room.getMealId())) {
                    total += room.getFinalSellingPrice();
                    rooms++;
                }
            }
            // price adds the hotel markup to the whole total before converting it.
            StringBuilder text = new StringBuilder(ActivityHotelList.price(total) + " for " + rooms + " room(s)");
            for (RoomRateDetail rate : ModelRoomRateDetail.getInstance().getRoomRateDetails()) {
                // Only room 1's rates are listed, so each line is a per-room price.
                if (rate.getRoomNo().equals("1") && sameType(type, rate.getRoomTypeId(), rate.getMealId())) {
                    // The rate string must parse as a number; otherwise parseDouble throws.
                    text.append("\n").append(rate.getDate()).append(": ").append(ActivityHotelList.price(Double.parseDouble(rate.getRate()))).append(" a room");
                }
            }
            for (SetterCancellationPolicy policy : ModelHotelRoomsCancellationPolicy.getInstance().getSetterCancellationPolicyArrayList()) {
                if (policy.getRoomNo().equals("1") && sameType(type, policy.getRoomTypeId(), policy.getMealId())) {
                    // The charge goes through display rather than price, so no markup is added. A
                    // charge of 0 reads "free".
                    double charge = Double.parseDouble(policy.getAgentCancellationPrice());
                    text.append("\nCancelling ").append(policy.getFromDate()).append(" - ").append(policy.getToDate()).append(": ")
                            .append(charge == 0 ? "free" : RaynaCurrencyManager.display(charge) + " a room");
                }
            }
            for (HotelMinStay minStay : ModelHotelMinStay.getInstance().getRoomHotelMinStay()) {
                // Minimum stays match on room type alone, for any meal.
                if (minStay.getRoomTypeID().equals(type.getRoomTypeId())) {
                    text.append("\n").append(minStay.getMinStayText());
                }
            }
            rows.add(ActivityHotelList.row(type.getRoomTypeName() + " · " + type.getMeal(), text.toString()));
        }
        ListView list = ActivityHotelList.titledList(this, "Select room type");
        list.setAdapter(ActivityHotelList.rows(this, rows));
        list.setOnItemClickListener((parent, view, position, id) -> addToCart(types.get(position)));
    }

    private static boolean sameType(LstRoomDetail type, String roomTypeId, String mealId) {
        // Both ids must match. The same room with another meal counts as another type.
        return type.getRoomTypeId().equals(roomTypeId) && type.getMealId().equals(mealId);
    }

    /** AddToCart with the search (hotel, dates, rooms, nationality), each room of the chosen type. */
    private void addToCart(LstRoomDetail type) {
        Gson gson = new Gson();
        // toJsonTree builds a separate JSON copy, so the extra fields are added without changing
        // the stored criteria.
        JsonObject payload = gson.toJsonTree(ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload()).getAsJsonObject();
        payload.addProperty("ServiceType", "Hotel");
        // Every room of the search gets the same chosen type and meal.
        for (JsonElement room : payload.getAsJsonArray("Rooms")) {
            room.getAsJsonObject().addProperty("RoomTypeId", type.getRoomTypeId());
            room.getAsJsonObject().addProperty("MealId", type.getMealId());
        }
        JsonObject request = new JsonObject();
        // The envelope is built by hand with the same keys the other requests use.
        request.addProperty("Token", Pref.getInstance(this).getToken());
        request.addProperty("ApiName", "AddToCart");
        request.addProperty("IsB2B", "1");
        request.add("Payload", payload);
        new ThreadGetResponsePost(this, response -> {
            // A null response means the request failed, and the user stays on this screen.
            if (response == null) {
                Toast.makeText(this, "The room could not be added to the cart", Toast.LENGTH_SHORT).show();
                return;
            }
            // The reply's CartCount is saved as text in Pref before the cart opens.
            Pref.getInstance(this).setShoppingCartCount(gson.fromJson(response, JsonObject.class).get("CartCount").getAsString());
            startActivity(new Intent(this, ActivityShoppingCart.class));
        }, getString(R.string.urlCommonAPIWeb), request.toString()).execute();
    }
}
