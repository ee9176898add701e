/*
 * Stores the session token, a key URL, a flag, the cart count and the last search and visit
 * choices in the private SharedPreferences file "obmebex_pref", one key per value. getInstance
 * keeps one instance in a static field and hands it to every caller. Setters write through
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * getter called right after a setter sees the new value. Getters return a default when a key was
 * never written: "" for most strings, "0" for the cart count and 0 for the flag.
 */
package com.obmebex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and last-used values, kept in one SharedPreferences file.
 */
public class Pref {
    /**
     * Shared by all callers; replaced only when getInstance sees a different application context.
     */
    private static Pref instance;
    private final Context context;
    private final SharedPreferences preferences;

    private Pref(Context context) {
        // Keeping the application context rather than the caller's means an activity passed to
        // getInstance is not retained by the static instance.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("obmebex_pref", Context.MODE_PRIVATE);
    }

    /** A null context (a fragment's field initialiser) gets the instance made earlier. */
    public static Pref getInstance(Context context) {
        // Application contexts are compared by reference, so in a normal process only the first
        // call with a context builds the instance and later calls reuse it.
        if (instance == null || context != null && instance.context != context.getApplicationContext()) {
            instance = new Pref(context);
        }
        return instance;
    }

    /**
     * Used by every string setter; apply() reports no result or error back to the caller.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getKeyUrl() {
        return preferences.getString("key_url", "");
    }

    public void setKeyUrl(String keyUrl) {
        put("key_url", keyUrl);
    }

    public int getIsMoengage() {
        return preferences.getInt("is_moengage", 0);
    }

    public void setIsMoengage(int isMoengage) {
        preferences.edit().putInt("is_moengage", isMoengage).apply();
    }

    /** The cart count is written under this name ... */
    public void setShoppingCartCount(String count) {
        put("shopping_cart_count", count);
    }

    /** ... and read under this one: both use the same stored value. */
    public String getShoppinCartCount() {
        // Defaults to "0" rather than "" so an unset count still reads as a number.
        return preferences.getString("shopping_cart_count", "0");
    }

    public void setAgentId(String agentId) {
        put("agent_id", agentId);
    }

    public void setShowSupplier(boolean showSupplier) {
        preferences.edit().putBoolean("show_supplier", showSupplier).apply();
    }

    public String getLastSelectedDestintion() {
        return preferences.getString("last_destination", "");
    }

    public void setLastSelectedDestintion(String destination) {
        put("last_destination", destination);
    }

    public void setLastSelectedNationality(String nationality) {
        put("last_nationality", nationality);
    }

    public void setLastSelectedCheckin(long checkin) {
        preferences.edit().putLong("last_checkin", checkin).apply();
    }

    public void setLastSelectedCheckout(long checkout) {
        preferences.edit().putLong("last_checkout", checkout).apply();
    }

    public void setLastSelectedNoOffNights(int nights) {
        preferences.edit().putInt("last_nights", nights).apply();
    }

    public void setLastSelectedChild(int children) {
        preferences.edit().putInt("last_children", children).apply();
    }

    public void setLastSelectedAdults(int adults) {
        preferences.edit().putInt("last_adults", adults).apply();
    }

    public void setLstVisitedHotel(String criteria) {
        put("last_visited_hotel", criteria);
    }

    public void setLastSelectedRoomList(String rooms) {
        put("last_room_list", rooms);
    }

    public void setLastSelectedTotalRooms(int rooms) {
        preferences.edit().putInt("last_total_rooms", rooms).apply();
    }

    public void setLastSelectedCityId(Integer cityId) {
        // putInt takes an int, so cityId is unboxed and must not be null.
        preferences.edit().putInt("last_city_id", cityId).apply();
    }

    public void setLastSelectedHotelId(String hotelId) {
        put("last_hotel_id", hotelId);
    }

    public void setLastVisitedCityId(String cityId) {
        put("last_visited_city_id", cityId);
    }

    public void setLastVisitedCountryId(String countryId) {
        put("last_visited_country_id", countryId);
    }

    public void setLastVisitedCityName(String cityName) {
        put("last_visited_city_name", cityName);
    }
}
