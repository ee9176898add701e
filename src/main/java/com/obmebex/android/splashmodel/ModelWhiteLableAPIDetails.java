/*
 * Process-wide holder reached through geInstance, so a value set once is seen by every later
 * caller in the same process.
 */
package com.obmebex.android.splashmodel;

import com.obmebex.android.splashsetter.SetterWhiteLableAPIDetails;

/** The portal the app runs for: its address and its white-label details, loaded at start. */
public class ModelWhiteLableAPIDetails {
    /**
     * Created when the class loads, which the JVM does once and thread-safely, so no lazy check is
     * needed.
     */
    private static ModelWhiteLableAPIDetails instance = new ModelWhiteLableAPIDetails();
    /**
     * Starts as an empty string, so getCurrentUrl does not return null before any set.
     */
    private String currentUrl = "";
    private boolean tabStand;
    /**
     * Null until setSetterWhiteLableAPIDetails is called.
     */
    private SetterWhiteLableAPIDetails setterWhiteLableAPIDetails;

    public static ModelWhiteLableAPIDetails geInstance() {
        return instance;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public boolean isTabStand() {
        return tabStand;
    }

    public SetterWhiteLableAPIDetails getSetterWhiteLableAPIDetails() {
        return setterWhiteLableAPIDetails;
    }

    public void setSetterWhiteLableAPIDetails(SetterWhiteLableAPIDetails setterWhiteLableAPIDetails) {
        this.setterWhiteLableAPIDetails = setterWhiteLableAPIDetails;
    }
}
