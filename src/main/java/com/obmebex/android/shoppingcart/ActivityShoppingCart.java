/*
 * Shows the cart and drives its server calls. onResume posts GetShoppingCart; HandlerCart parses
 * the reply into the ShoppingCartManger singleton, stores the cart count in Pref and rebuilds the
 * rows in showCart. Each row's remove button posts RemoveFromCart through the same handler, so
 * that reply is read as a full cart and the list redrawn from it. The checkout button posts
 * GetUpdatedRates; HandlerUpdatedRates stores the rates and the hotels' cancellation details in
 * ModelUpdatedRates before starting CheckoutActivity. Every request goes through post, and a null
 * reply opens ActivityConnectionFailed.
 */
package com.obmebex.android.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.checkout.CheckoutActivity;
import com.obmebex.android.checkupdatedrate.CancellationDetail;
import com.obmebex.android.checkupdatedrate.HotelCart;
import com.obmebex.android.checkupdatedrate.ModelUpdatedRates;
import com.obmebex.android.checkupdatedrate.SetterUpdatedRates;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.adapters.AdapterCancellationPolicyHotel;
import com.obmebex.android.shoppingcart.adapters.AdapterCancellationPolicyTour;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.parser.ShoppingCartParser;
import com.obmebex.android.shoppingcart.setters.AllServiceTypeCancellation;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent's cart: each tour and hotel with its price and cancellation policy; an item can be
 * removed, and checkout fetches the updated rates and opens CheckoutActivity.
 */
public class ActivityShoppingCart extends AppCompatActivity {

    /**
     * Holds one inflated row per cart item; cleared and refilled by showCart.
     */
    private LinearLayout items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ((TextView) findViewById(R.id.toolbar_text)).setText("Cart");
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
        items = (LinearLayout) findViewById(R.id.cart_items);
        // No payload is sent: the request carries only the token, API name and B2B flag that post
        // sets.
        findViewById(R.id.cart_checkout).setOnClickListener(v -> post("GetUpdatedRates", null, new HandlerUpdatedRates()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the cart each time the screen comes back
        // to the front, for example on return from checkout.
        post("GetShoppingCart", null, new HandlerCart());
    }

    /**
     * Wraps each call in a CommonPayload with the stored token, the API name and IsB2B "1",
     * serialises it with Gson and posts it to urlCommonAPIWeb on a ThreadGetResponsePost that is
     * given the handler for the reply; a null payload leaves that field unset.
     */
    private void post(String apiName, Payload payload, Handler handler) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname(apiName);
        commonPayload.setIsB2B("1");
        commonPayload.setPayload(payload);
        new ThreadGetResponsePost(this, handler, getString(R.string.urlCommonAPIWeb), new Gson().toJson(commonPayload), true).execute();
    }

    /**
     * Tours are laid out first, then hotels, each from the lists the last parsed reply put in
     * ShoppingCartManger.
     */
    private void showCart() {
        ShoppingCartManger cart = ShoppingCartManger.getShoppingCartManager();
        items.removeAllViews();
        for (ShoppingCartObject tour : cart.getListShoppingCartTours()) {
            // Only the first tour's current rate option names the row, so listTours must not be
            // empty.
            String option = tour.getListTours().get(0).getCurrentTourRateOption().getTourOptionName();
            // Each policy gets the option name as its tourName before the tour adapter is built
            // from them.
            for (AllServiceTypeCancellation policy : tour.getCancellationPolicy()) {
                policy.setTourName(option);
            }
            // tourDate holds a date only; "T00:00:00" is appended to give displayDate a date-time
            // string.
            addItem(tour.getTourName(), option + ", " + RaynaUtils.displayDate(tour.getTourDate() + "T00:00:00"),
                    tour.getTotalPrice(), tour.getCartID(),
                    new AdapterCancellationPolicyTour(this, tour.getCancellationPolicy(), "Tour", "", new ArrayList<String>()));
        }
        for (ShoppingCartHotelObject hotel : cart.getAllholtelpkgHotel()) {
            List<RoomType> rooms = hotel.getRoomTypeArrayList();
            // Example: a hotel with two rooms gives "checkIn - checkOut", then "\nRoom 1: Deluxe"
            // and "\nRoom 2: Suite".
            StringBuilder detail = new StringBuilder(hotel.getStrCheckInDate() + " - " + hotel.getStrCheckOutDate());
            for (RoomType room : rooms) {
                detail.append("\nRoom ").append(room.getRoomNumber()).append(": ").append(room.getRoomType());
            }
            // The int cart id becomes a string so hotel rows share addItem with tours; the policy
            // adapter gets the first room's type, so a hotel must have at least one room.
            addItem(hotel.getHotelName(), detail.toString(), hotel.getServiceTotal(), String.valueOf(hotel.getUserCartId()),
                    new AdapterCancellationPolicyHotel(this, hotel.getHotelCancellst(), rooms.get(0).getRoomType()));
        }
        // Emptiness is judged from the rows just added, so an empty cart shows cart_empty and
        // hides cart_bottom.
        boolean empty = items.getChildCount() == 0;
        findViewById(R.id.cart_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.cart_bottom).setVisibility(empty ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.cart_total)).setText("Total " + RaynaCurrencyManager.display(cart.getTotalTourPrice() + cart.getTotalHotelPrice()));
    }

    /**
     * Builds one row: title, detail, formatted price, one view per cancellation policy, and a
     * remove button for this item.
     */
    private void addItem(String title, String detail, double amount, final String cartId, BaseAdapter policies) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_shopping_cart, items, false);
        ((TextView) item.findViewById(R.id.cart_item_title)).setText(title);
        ((TextView) item.findViewById(R.id.cart_item_detail)).setText(detail);
        ((TextView) item.findViewById(R.id.cart_item_price)).setText(RaynaCurrencyManager.display(amount));
        LinearLayout policyRows = (LinearLayout) item.findViewById(R.id.cart_item_policies);
        // Every policy view is built up front with no recycling, since the rows go into a plain
        // LinearLayout rather than a list view.
        for (int i = 0; i < policies.getCount(); i++) {
            policyRows.addView(policies.getView(i, null, policyRows));
        }
        // cartId is captured by the listener, so each row's button removes its own item.
        item.findViewById(R.id.cart_item_remove).setOnClickListener(v -> {
            Payload payload = new Payload();
            payload.setUserCartId(cartId);
            post("RemoveFromCart", payload, new HandlerCart());
        });
        items.addView(item);
    }

    /**
     * Serves both GetShoppingCart and RemoveFromCart replies.
     */
    private class HandlerCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            // A null obj means no reply arrived; the cart on screen is left unchanged.
            if (response == null) {
                startActivity(new Intent(ActivityShoppingCart.this, ActivityConnectionFailed.class));
                return;
            }
            // loadShoppingCart must run before showCart, since it refills the manager lists that
            // showCart reads.
            Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(ShoppingCartParser.loadShoppingCart(response));
            showCart();
        }
    }

    private class HandlerUpdatedRates extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            if (response == null) {
                startActivity(new Intent(ActivityShoppingCart.this, ActivityConnectionFailed.class));
                return;
            }
            SetterUpdatedRates rates = new Gson().fromJson(response, SetterUpdatedRates.class);
            List<CancellationDetail> cancellationDetails = new ArrayList<>();
            // Cancellation details from every hotel in the reply are gathered into one list;
            // hotels with none are skipped.
            for (HotelCart hotelCart : rates.getHotelCart()) {
                if (hotelCart.getCancellationDetails() != null) {
                    cancellationDetails.addAll(hotelCart.getCancellationDetails());
                }
            }
            // Both values go into the ModelUpdatedRates singleton before the activity starts; the
            // Intent itself carries no extras.
            ModelUpdatedRates.getInstance().setSetterUpdatedRates(rates);
            ModelUpdatedRates.getInstance().setCancellationDetailList(cancellationDetails);
            startActivity(new Intent(ActivityShoppingCart.this, CheckoutActivity.class));
        }
    }
}
