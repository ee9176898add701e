/*
 * In-memory checkout row shared by the checkout list and the passenger screens, not a Gson model.
 * Its passenger forms sit in listSetterItems, or per room in setterHotelItems. The tour question
 * state is three linked collections: the views for each question, the answers read from them, and
 * the non-pickup answers as operation details. Save on the tour screen reads the first collection,
 * then rewrites the other two.
 */
package com.obmebex.android.passengerdetail.setters;

import android.view.View;

import com.obmebex.android.shoppingcart.setters.CartIndexItem;
import com.obmebex.android.tourmodule.setters.Tour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** One cart row (1 tour, 2 visa, 3 hotel) on the checkout and passenger screens. */
public class SetterMainDetail {

    private String itemTitle;
    private String transferType;
    private List<CartIndexItem> cartIndexItemList;
    private int itemType;
    /**
     * Each entry pairs a cart id with a pickup; the tour screen overwrites every entry's pickup on
     * save.
     */
    private ArrayList<LstPickup> lstPickupList;
    private boolean combo;
    private List<Tour> listComboTours;
    private String userShoppingCartId;
    /**
     * For a tour row, the first entry is the lead passenger whose form the tour screen edits.
     */
    private ArrayList<SetterItem> listSetterItems;
    private ArrayList<SetterHotelItem> setterHotelItems;
    private String nationality;
    private String countryId;
    private String processingType;
    private String visaOptionName;
    private String visaId;
    /**
     * visaOptionId is an int while visaId is a string, and both have only setters here.
     */
    private int visaOptionId;
    private boolean firstItemForTour;
    /**
     * Created with the object and has no setter, so it is never null and callers change it through
     * the getter; the tour screen clears and refills it on each save.
     */
    private ArrayList<LstOperationsDetails> lstOperationsDetails = new ArrayList<>();
    /**
     * Maps each question key to its answer list. It is created with the object, and each save
     * replaces a key's list rather than adding to it.
     */
    private HashMap<String, List<String>> stringListHashMap = new HashMap<>();
    /**
     * Maps each question key to the views holding its answers. It is null until set, and the tour
     * screen's save iterates it, so it must be set before save runs.
     */
    private HashMap<String, List<View>> stringViewListHashMap;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<LstPickup> getLstPickupList() {
        return lstPickupList;
    }

    public void setLstPickupList(ArrayList<LstPickup> lstPickupList) {
        this.lstPickupList = lstPickupList;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public List<Tour> getListComboTours() {
        return listComboTours;
    }

    public void setListComboTours(List<Tour> listComboTours) {
        this.listComboTours = listComboTours;
    }

    public String getUserShoppingCartId() {
        return userShoppingCartId;
    }

    public void setUserShoppingCartId(String userShoppingCartId) {
        this.userShoppingCartId = userShoppingCartId;
    }

    public ArrayList<SetterItem> getListSetterItems() {
        return listSetterItems;
    }

    public void setListSetterItems(ArrayList<SetterItem> listSetterItems) {
        this.listSetterItems = listSetterItems;
    }

    public ArrayList<SetterHotelItem> getSetterHotelItems() {
        return setterHotelItems;
    }

    public void setSetterHotelItems(ArrayList<SetterHotelItem> setterHotelItems) {
        this.setterHotelItems = setterHotelItems;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public void setVisaOptionId(int visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public void setFirstItemForTour(boolean firstItemForTour) {
        this.firstItemForTour = firstItemForTour;
    }

    public ArrayList<LstOperationsDetails> getLstOperationsDetails() {
        return lstOperationsDetails;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, List<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public void setStringViewListHashMap(HashMap<String, List<View>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }

    public HashMap<String, List<View>> getStringViewListHashMap() {
        return stringViewListHashMap;
    }
}
