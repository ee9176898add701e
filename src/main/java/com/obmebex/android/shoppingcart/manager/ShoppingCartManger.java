package com.obmebex.android.shoppingcart.manager;

import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cart contents. allpkgActiviesTours and allholtelpkgHotel hold every cart tour and hotel (package
 * rows included); listShoppingCartTours holds the plain tours only.
 */
public class ShoppingCartManger {

    private static ShoppingCartManger instance = new ShoppingCartManger();

    private ArrayList<ShoppingCartObject> listShoppingCartTours = new ArrayList<>();
    private ArrayList<ShoppingCartObject> allpkgActiviesTours = new ArrayList<>();
    private ArrayList<LstVisaCart> listVisaShoopingCart = new ArrayList<>();
    private ArrayList<ShoppingCartHotelObject> allholtelpkgHotel = new ArrayList<>();

    public static ShoppingCartManger getShoppingCartManager() {
        return instance;
    }

    /** The agent's cart as the server holds it: plain tours and hotels (this app adds no visa or package rows). */
    public void setCart(ShoppingCartObject[] tours, ShoppingCartHotelObject[] hotels) {
        listShoppingCartTours.clear();
        listShoppingCartTours.addAll(Arrays.asList(tours));
        allpkgActiviesTours.clear();
        allpkgActiviesTours.addAll(listShoppingCartTours);
        allholtelpkgHotel.clear();
        allholtelpkgHotel.addAll(Arrays.asList(hotels));
    }

    public List<ShoppingCartObject> getListShoppingCartTours() {
        return listShoppingCartTours;
    }

    public ArrayList<ShoppingCartObject> getAllpkgActiviesTours() {
        return allpkgActiviesTours;
    }

    public ArrayList<LstVisaCart> getListVisaShoopingCart() {
        return listVisaShoopingCart;
    }

    public ArrayList<ShoppingCartHotelObject> getAllholtelpkgHotel() {
        return allholtelpkgHotel;
    }

    public double getTotalTourPrice() {
        return sumTours(listShoppingCartTours);
    }

    /** Package tours are the rows of allpkgActiviesTours beyond the plain tours. */
    public double getTotalPkgTourPrice() {
        return sumTours(allpkgActiviesTours) - getTotalTourPrice();
    }

    public double getTotalVisaPrice() {
        double total = 0;
        for (LstVisaCart visa : listVisaShoopingCart) {
            total += visa.getServiceTotal();
        }
        return total;
    }

    public double getTotalHotelPrice() {
        double total = 0;
        for (ShoppingCartHotelObject hotel : allholtelpkgHotel) {
            total += hotel.getServiceTotal();
        }
        return total;
    }

    /** Package hotels are in allholtelpkgHotel and already counted by getTotalHotelPrice. */
    public double getTotalPkgHotelPrice() {
        return 0;
    }

    public double getTotalConciergePrice() {
        return getTotalTourPrice() + getTotalPkgTourPrice() + getTotalVisaPrice() + getTotalHotelPrice()
                + getTotalPkgHotelPrice();
    }

    private static double sumTours(List<ShoppingCartObject> tours) {
        double total = 0;
        for (ShoppingCartObject tour : tours) {
            total += tour.getTotalPrice();
        }
        return total;
    }
}
