/*
 * Wraps the private SharedPreferences file "app_preference": typed getters read a key with a
 * fallback, and each setter writes one key through putString, putInt or putBoolean. Every instance
 * opens the same file, so a value written through one instance is read back through any other.
 */
package com.obmebex.android.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's details and the chosen currency, kept in SharedPreferences.
 */
public class AppPreference {
    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    /**
     * Each write opens its own editor and calls apply(), which updates the in-memory values at
     * once and saves to disk in the background; setting several fields therefore queues several
     * saves.
     */
    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getUserId() {
        // Returns an empty string when no user id has been stored, as the user name and e-mail
        // getters also do.
        return preferences.getString("user_id", "");
    }

    public void setUserId(String userId) {
        putString("user_id", userId);
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public void setUserName(String userName) {
        putString("user_name", userName);
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setEmail(String email) {
        putString("email", email);
    }

    /**
     * Reads false until something stores login_flag; this class has no setter for it.
     */
    public boolean getLoginFlag() {
        return preferences.getBoolean("login_flag", false);
    }

    public void setCurrentCurrency(String currency) {
        putString("current_currency", currency);
    }

    public void setCurrentCurrencySymbol(String symbol) {
        putString("current_currency_symbol", symbol);
    }

    public void setConcierge(boolean concierge) {
        putBoolean("concierge", concierge);
    }

    /**
     * Guest user, rate category and parent ids are stored as ints, under keys separate from the
     * string user id.
     */
    public void setGuestUserId(int guestUserId) {
        putInt("guest_user_id", guestUserId);
    }

    public void setRateCategoryId(int rateCategoryId) {
        putInt("rate_category_id", rateCategoryId);
    }

    public void setAgentCode(String agentCode) {
        putString("agent_code", agentCode);
    }

    public void setUserType(String userType) {
        putString("user_type", userType);
    }

    public void setParentId(int parentId) {
        putInt("parent_id", parentId);
    }

    public void setHasTourRight(boolean right) {
        putBoolean("has_tour_right", right);
    }

    public void setHasHotelRight(boolean right) {
        putBoolean("has_hotel_right", right);
    }

    public void setHasHolidayRight(boolean right) {
        putBoolean("has_holiday_right", right);
    }

    public void setHasTariffRight(boolean right) {
        putBoolean("has_tariff_right", right);
    }

    public String getCurrencyShortName() {
        // Falls back to "AED" when no currency short name has been saved, so a fresh install reads
        // AED.
        return preferences.getString("currency_short_name", "AED");
    }

    public void setCurrencyShortName(String currencyShortName) {
        putString("currency_short_name", currencyShortName);
    }

    public void setParent(boolean parent) {
        putBoolean("parent", parent);
    }

    public void setSubuser(boolean subuser) {
        putBoolean("subuser", subuser);
    }
}
