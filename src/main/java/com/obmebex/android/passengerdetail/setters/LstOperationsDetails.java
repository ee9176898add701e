package com.obmebex.android.passengerdetail.setters;

/** Operation detail of a tour passenger; nothing fills it yet. */
public class LstOperationsDetails {
}
