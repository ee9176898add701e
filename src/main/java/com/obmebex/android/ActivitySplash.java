/*
 * Starts the app for one portal: onCreate saves the portal key and URL, then posts a
 * GetWhiteLabelDetails request for that URL. HandlerWhiteLabel takes the reply, stores the parsed
 * white-label details in ModelWhiteLableAPIDetails and opens sign-in, or opens the
 * connection-failed screen when there is no reply.
 */
package com.obmebex.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.SetterWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: sets the portal the app runs for, loads its white-label details and opens sign-in.
 */
public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pref.getInstance(this).setKeyUrl(getString(R.string.portal_key));
        ModelWhiteLableAPIDetails.geInstance().setCurrentUrl(getString(R.string.portal_url));
        try {
            String body = new JSONObject().put("ApiName", "GetWhiteLabelDetails")
                    .put("Payload", new JSONObject().put("Url", getString(R.string.portal_url))).toString();
            new ThreadGetResponsePost(this, new HandlerWhiteLabel(), getString(R.string.urlCommonAPIWeb), body).execute();
        } catch (JSONException e) {
            // JSONException is a checked exception, so it is rethrown unchecked and a request that
            // could not be built stops the launch.
            throw new IllegalStateException(e);
        }
    }

    private class HandlerWhiteLabel extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            // A null msg.obj is taken to mean that no reply came back from the server.
            if (response == null) {
                startActivity(new Intent(ActivitySplash.this, ActivityConnectionFailed.class));
            } else {
                ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(
                        new Gson().fromJson(response, SetterWhiteLableAPIDetails.class));
                startActivity(new Intent(ActivitySplash.this, ActivityLoginObmeBex.class));
            }
            // Both paths finish the splash, so Back from the next screen leaves the app rather
            // than returning here.
            finish();
        }
    }
}
