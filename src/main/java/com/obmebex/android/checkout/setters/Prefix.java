package com.obmebex.android.checkout.setters;

/** A title ("Mr.", "Mrs.", "Ms.") offered in the checkout prefix spinner. */
public class Prefix {

    private final String prefix;

    public Prefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
