/*
 * Thin wrapper over one private preferences file, obmebex_login. Each getter reads one key with a
 * default, and each setter writes one key through apply, which updates the in-memory values at
 * once and saves to disk in the background.
 */
package com.obmebex.android.obmebex.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remembered sign-in credentials and the agent's markups.
 */
public class ObmeBexPreferences {
    private final SharedPreferences preferences;

    public ObmeBexPreferences(Context context) {
        preferences = context.getSharedPreferences("obmebex_login", Context.MODE_PRIVATE);
    }

    public boolean isRememberMeFlag() {
        return preferences.getBoolean("remember_me", false);
    }

    public void setRememberMeFlag(boolean rememberMe) {
        preferences.edit().putBoolean("remember_me", rememberMe).apply();
    }

    public String getAgentCode() {
        // An agent code, user name or password that was never written reads as an empty string,
        // never null.
        return preferences.getString("agent_code", "");
    }

    public void setAgentCode(String agentCode) {
        preferences.edit().putString("agent_code", agentCode).apply();
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("user_name", userName).apply();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }

    /**
     * Each markup is an int under its own key, and a later call replaces the earlier value.
     */
    public void setTourMarkup(int markup) {
        preferences.edit().putInt("tour_markup", markup).apply();
    }

    public void setHotelMarkup(int markup) {
        preferences.edit().putInt("hotel_markup", markup).apply();
    }

    public void setHolidayMarkup(int markup) {
        preferences.edit().putInt("holiday_markup", markup).apply();
    }
}
