package com.obmebex.android.shoppingcart;

/** Lets an earlier screen be told to close itself. */
public interface ClearPreviousActivities {

    void onClearListener();
}
