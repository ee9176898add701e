package com.obmebex.android.currency;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The currency prices are shown in; amounts from the server are in AED and are divided by the
 * exchange value for any other currency.
 */
public class RaynaCurrencyManager {
    public static String currentCurrency = "AED";
    public static String currentCurrencySymbol = "AED";
    public static double currentCurrencyExchangeValue = 1;
    private static final RaynaCurrencyManager instance = new RaynaCurrencyManager();
    private RaynaCurrencyResponseListener listener;

    /** An AED amount as the screens show it: in the current currency, after its code. */
    public static String display(double aed) {
        return currentCurrency + " " + RaynaUtils.displayCurrency(aed / currentCurrencyExchangeValue);
    }

    public static RaynaCurrencyManager getInstance() {
        return instance;
    }

    public void registerListener(RaynaCurrencyResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the server for the currency's rate against AED (AED per unit). On the reply the currency
     * and its rate change together; on failure neither changes.
     */
    public void sendCurrencyRequest(Context context, final String currency) {
        Payload payload = new Payload();
        payload.setLocalCurrency(currency);
        CommonPayload body = new CommonPayload();
        body.setToken(Pref.getInstance(context).getToken());
        body.setApiname("getcurrencyexchangevalue");
        body.setIsB2B("1");
        body.setPayload(payload);
        new ThreadGetResponsePost(context, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // A failed request (null reply) does not parse either.
                    currentCurrencyExchangeValue = new JSONObject(String.valueOf(msg.obj)).getDouble("LocalCurrencyFactor");
                    currentCurrency = currency;
                    sendCurrencyChangeCallBack();
                } catch (JSONException e) {
                    listener.onCurrencyResponseFailed();
                }
            }
        }, context.getString(R.string.urlCommonAPIWeb), new Gson().toJson(body)).execute();
    }

    /** Tells the listener that the currency has changed to the one whose rate arrived. */
    public void sendCurrencyChangeCallBack() {
        listener.onCurrencyResponsReceived();
    }
}
