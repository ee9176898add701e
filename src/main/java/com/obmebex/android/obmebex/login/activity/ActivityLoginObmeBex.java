/*
 * Shows a login screen whose layout, logo host and field error texts depend on whether the stored
 * key URL equals "concierge". On start, unless launched with a true fromSplash extra, it posts app
 * credentials to get a token that is kept in Pref, and a null reply sends the user to the
 * connection-failed screen. Tapping login checks connectivity and empty fields, blocks touches,
 * optionally saves the three fields, then posts a SignIn request that wraps the token and the
 * fields. HandlerLoginResponse reads the reply: status 0 copies user details, rights and zeroed
 * markups into shared singletons and preferences and opens the home screen, while any other status
 * shows the server message in a dialog or toast. Touches are re-enabled once the reply has been
 * handled.
 */
package com.obmebex.android.obmebex.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.holiday.model.HolidayModel;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityForgotPassword;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.activity.ActivityRegister;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.login.parser.ParserLoginResponse;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;
import com.obmebex.android.obmebex.login.setter.SetterLoginPassword;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.obmebex.sharedpreference.ObmeBexPreferences;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.token.SetterToken;
import com.obmebex.android.tourmodule.TourModel;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity handles its own clicks through onClick, and both Handler subclasses are created
 * with no-argument constructors on the main thread (in onCreate and onClick), so their replies are
 * handled on the main thread, where touching views is allowed.
 */
public class ActivityLoginObmeBex extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout loginLayout;
    private TextView loginTV;
    private TextView registerBtn;
    private TextView forgotPassTV;
    private EditText passwordET,userNameET, agentIdET;
    private CheckBox rememberMeCB;
    private static final int RC_LOCATION = 100;
    private View waitPage;
    private SetterLoginPassword setterLoginPassword;
    private ObmeBexPreferences obmeBexPreferences;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private TextView error_message,title;
    private ImageView btn_ok_id;
    private Dialog alertDialog;
    private AppPreference appPreference;
    /**
     * Defaults to false, so the token request runs whenever the extra is absent.
     */
    private boolean fromSplash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getKeyUrl must not return null here, since equalsIgnoreCase is called on its result; the
        // same check repeats in initView, isValid and the login handler.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")){
            setContentView(R.layout.activity_login_concierge);
        }else{
            setContentView(R.layout.activity_login_obmebex);

        }

        appPreference = new AppPreference(ActivityLoginObmeBex.this);
        if (getIntent().getExtras() != null){
            // getBoolean returns false when the key is missing, so an intent that carries other
            // extras still counts as not coming from the splash screen.
            fromSplash = getIntent().getExtras().getBoolean("fromSplash");
        }

        // When fromSplash is true, no token is requested here, so callServer later sends whatever
        // token Pref already holds.
        if (!fromSplash) {
            getToken();
        }
        // initView must run before setTypeFace and the remember-me block, because both use the
        // views it looks up.
        initView();
        setTypeFace();

        obmeBexPreferences = new ObmeBexPreferences(ActivityLoginObmeBex.this);
        // Restores all three saved fields, including the password, only when the remember-me flag
        // was stored as true at the last login attempt.
        if (obmeBexPreferences.isRememberMeFlag()) {
            agentIdET.setText(obmeBexPreferences.getAgentCode());
            userNameET.setText(obmeBexPreferences.getUserName());
            passwordET.setText(obmeBexPreferences.getPassword());
            rememberMeCB.setChecked(true);
        }
    }
    /**
     * Serializes a SetterToken with Gson and posts it on a ThreadGetResponsePost; the reply, or
     * null on failure, reaches HandlerGetTokenResponse.
     */
    public void getToken() {
        String url = getResources().getString(R.string.urlGetTokenWeb);
        SetterToken setterToken = new SetterToken();
        setterToken.setUserName("YOUR_API_USER");
        setterToken.setPassword("YOUR_API_PASSWORD");
        setterToken.setApptype("android");
        // Sends a fixed app type and version string with the credentials.
        setterToken.setAppversion("17");

        Gson gson = new Gson();
        String payloadGson = gson.toJson(setterToken);
        Log.d("non_refundable_diloug","url:"+url);
        new ThreadGetResponsePost(ActivityLoginObmeBex.this,new HandlerGetTokenResponse(),url,payloadGson).execute();
    }



    //-------------------------------------------------For Closing the App on Back Press-------------------------------------------------
    @Override
    public void onBackPressed() {
        // Ends the whole process instead of finishing only this activity, so pressing Back never
        // returns to an earlier screen.
        System.exit(0);
    }


    /*
     * Setting TypeFace for layouts
     */
    private void setTypeFace() {
        // Inputs and the checkbox use font index 3, and the two action texts use index 4, as Fonts
        // interprets these values.
        Fonts.getInstance().setEditTextFont(userNameET, 3, false);
        Fonts.getInstance().setEditTextFont(passwordET, 3, false);
        Fonts.getInstance().setEditTextFont(agentIdET, 3, false);
        Fonts.getInstance().setCheckBoxFont(rememberMeCB, 3, false);
        Fonts.getInstance().setCheckBoxFont(rememberMeCB, 3, false);
        Fonts.getInstance().setTextViewFont(loginTV, 4, false);
        Fonts.getInstance().setTextViewFont(registerBtn, 4, false);
    }

    /*
     * Initializing variables and adding resID
     */
    private void initView() {
        waitPage = findViewById(R.id.wait_page);
        loginLayout = (RelativeLayout) findViewById(R.id.login_layout);
        loginTV = (TextView) findViewById(R.id.login_tv);
        registerBtn = (TextView) findViewById(R.id.register_btn);
        forgotPassTV = (TextView) findViewById(R.id.forgot_pass_tv);
        agentIdET = findViewById(R.id.agent_id_et);
        userNameET = findViewById(R.id.user_name_et);
        passwordET = findViewById(R.id.password_et);
        rememberMeCB = findViewById(R.id.remember_me_cb);

        ImageView imgView_login_logo = (ImageView)findViewById(R.id.imgView_login_logo);
        // If the white-label model, its home list or its first entry is missing, the exception is
        // caught and logged, and the image view keeps whatever the layout gave it; an empty home
        // list throws at get(0) and ends up in this catch.
        try {

            if (Pref.getInstance(ActivityLoginObmeBex.this).getKeyUrl().equalsIgnoreCase("concierge")){

                // The concierge build prefixes a different host to the logo path taken from the
                // first home entry.
                String logo = "http://staging.portal.example/"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
                Picasso.with(this).load(logo).into(imgView_login_logo);

            }else{
                String logo = "http://www.agentportal.example/"+ ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
                Log.d("non_refundable_diloug",logo);
                Picasso.with(this).load(logo).into(imgView_login_logo);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        /*
         * Register click listener
         */
        forgotPassTV.setOnClickListener(this);
        // Only these three views are wired to onClick; the switch below has no default branch, so
        // any other id is ignored.
        loginTV.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }


    /*
     * On click implementation of views
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                // With no network, only the failure screen is shown; touches stay enabled and
                // nothing is saved or sent.
                if(Utils.getConnectivityStatus(ActivityLoginObmeBex.this)==Utils.TYPE_NOT_CONNECTED){
                    Utils.connectionFailed(ActivityLoginObmeBex.this);
                }else if (isValid()) {
                    // Blocks all taps, including a second login tap, until HandlerLoginResponse
                    // clears the flag after the reply arrives.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Credentials are saved before the request, so they are kept even if the login
                    // then fails; unchecking clears only the flag and leaves the stored values in
                    // place.
                    if (rememberMeCB.isChecked()) {
                        obmeBexPreferences.setRememberMeFlag(true);
                        saveAgentCredentials();
                    } else {
                        obmeBexPreferences.setRememberMeFlag(false);
                    }
                    callServer();
                }
                break;
            case R.id.register_btn:
                startActivity(new Intent(ActivityLoginObmeBex.this, ActivityRegister.class));
                break;
            case R.id.forgot_pass_tv:
                startActivity(new Intent(ActivityLoginObmeBex.this, ActivityForgotPassword.class));
                break;
        }
    }

    /*
     * Saving credentials in shared preference
     */
    private void saveAgentCredentials() {
        // Stores the raw field text, including the password, in ObmeBexPreferences for restoring
        // in onCreate.
        obmeBexPreferences.setAgentCode(agentIdET.getText().toString());
        obmeBexPreferences.setUserName(userNameET.getText().toString());
        obmeBexPreferences.setPassword(passwordET.getText().toString());
    }

    /*
     * Checking validation before sending data to the server
     */

    private boolean isValid() {
        // All three checks run every time, so every empty field shows its error at once. For
        // example, with an agent id and password but an empty user name, only the user-name error
        // is set and the method returns false.
        if (agentIdET.getText().length() == 0) {
            if (Pref.getInstance(ActivityLoginObmeBex.this).getKeyUrl().equalsIgnoreCase("concierge")){
                agentIdET.setError(getString(R.string.error_conciergeCode));
            }else{
                agentIdET.setError(getString(R.string.error_agentId));
            }

        } else {
            agentIdET.setError(null);
        }

        if (userNameET.getText().length() == 0) {
            if (Pref.getInstance(ActivityLoginObmeBex.this).getKeyUrl().equalsIgnoreCase("concierge")){
                userNameET.setError(getString(R.string.error_conciergeName));
            }else{
                userNameET.setError(getString(R.string.error_userName));
            }
        } else {
            userNameET.setError(null);
        }

        if (passwordET.getText().length() == 0) {
            passwordET.setError(getString(R.string.error_password));
        } else {
            passwordET.setError(null);
        }

        // The result is read back from the errors set above, so it depends on setError(null)
        // having cleared the error on each filled field.
        return agentIdET.getError() == null && userNameET.getError() == null
                && passwordET.getError() == null;
    }

    /*
     * Creating payload and calling server
     */
    private void callServer() {
        // Builds the request envelope: the token from Pref, the API name SignIn, and a payload
        // with the three trimmed-free field values, serialized with Gson and posted to the common
        // endpoint.
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        SetterPayload setterPayload = new SetterPayload();
        // The token comes from HandlerGetTokenResponse or from an earlier stored value when the
        // token request was skipped.
        setterPayload.setToken(Pref.getInstance(ActivityLoginObmeBex.this).getToken());
        Payload payload = new Payload();
        setterPayload.setApiName("SignIn");
        payload.setAgentCode(agentIdET.getText().toString());
        payload.setUserName(userNameET.getText().toString());
        payload.setPassword(passwordET.getText().toString());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        String payloadGson = gson.toJson(setterPayload);
        new WebServicePOST(ActivityLoginObmeBex.this, new HandlerLoginResponse(), url, payloadGson,true).execute();
    }

    /*
     * Handler class to handle response from the server side
     */
    private class HandlerLoginResponse extends Handler {

        /*
         * Custom method to handleMessage
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply string arrives in msg.obj; a null reply skips all parsing but still
            // reaches the flag reset at the end.
            String jsonString = (String) msg.obj;
            if (jsonString != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The whole reply is first mapped to SetterLoginPassword only to read its
                    // status, title and message; the full details are parsed only on success.
                    setterLoginPassword = new Gson().fromJson(jsonObject.toString(), SetterLoginPassword.class);

                    // passwordStatus stays 0 and headerTitle stays null whenever status is 0. For
                    // example, status 1 with password status 2 opens the dialog with the title and
                    // message, while status 1 with password status 1 shows a toast.
                    Integer passwordStatus = 0;
                    String message = null;
                    String headerTitle = null;
                    if (setterLoginPassword.getStatus() != 0) {
                        headerTitle = setterLoginPassword.getTitle();
                        passwordStatus = setterLoginPassword.getPaswordStatus();
                        message = setterLoginPassword.getMessage();
                    }else{
                        message = setterLoginPassword.getMessage();
                    }

                    if (setterLoginPassword.getStatus() == 0) {
                        // The original string is parsed again by ParserLoginResponse into the
                        // detail setter stored in the ModelLoginDetails singleton.
                        SetterLoginDetails setterLoginDetails = ParserLoginResponse.getLoginResponseDetails(jsonString);

                        ModelLoginDetails.getInstance().setSetterLoginDetails(setterLoginDetails);
                        // The login logo replaces the logo URL on the first voucher entry, so that
                        // list must have at least one element.
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).setLogoUrl(setterLoginDetails.getLogo());
                        // Replaces the earlier token with the session token from the login reply,
                        // so later requests use it.
                        Pref.getInstance(ActivityLoginObmeBex.this).setToken(ModelLoginDetails.getInstance().getSetterLoginDetails().getToken());

                        // Concierge logins set agent markup to 0 and concierge markup to 5.0;
                        // other logins set both to 0 and also reset the hotel B2B markup. The
                        // holiday agent markup is set to 0 in both cases.
                        if (Pref.getInstance(ActivityLoginObmeBex.this).getKeyUrl().equalsIgnoreCase("concierge")){
                            appPreference.setConcierge(true);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(true);
                            TourModel.getInstance().setAgentMarkup(0.0);
                            TourModel.getInstance().setConciergeMarkup(5.0);
                        }else{
                            appPreference.setConcierge(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);
                            TourModel.getInstance().setAgentMarkup(0.0);
                            TourModel.getInstance().setConciergeMarkup(0.0);
                            HotelModel.getInstance().setB2bMarkup(0.0);
                        }
                        HolidayModel.getInstance().setAgentMarkupHoliday(0.0);
                        /* Adding AgentId from login response to the model */
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setAgentId(Integer.parseInt(setterLoginDetails.getAgentId()));

                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setRateCategoryId(setterLoginDetails.getMapCategoryId());
                        // Any case of "SubAgent" marks the user as a sub-agent; every other user
                        // type clears that mark.
                        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setSubagentTrue(true);
                        } else {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setSubagentTrue(false);
                        }

                        appPreference.setUserName(setterLoginDetails.getUserName());
                        // The user id is stored as the string form of the guest user id, which is
                        // also stored as its own value on the next line.
                        appPreference.setUserId(setterLoginDetails.getGuestUserId() + "");
                        appPreference.setGuestUserId(setterLoginDetails.getGuestUserId());
                        appPreference.setEmail(setterLoginDetails.getEmailId());
                        appPreference.setRateCategoryId(setterLoginDetails.getMapCategoryId());
                        appPreference.setAgentCode(setterLoginDetails.getAgentCode());
                        appPreference.setUserType(setterLoginDetails.getUserType());
                        appPreference.setParentId(setterLoginDetails.getParentId());

                        appPreference.setHasTourRight(setterLoginDetails.isHasTourRight());
                        appPreference.setHasHotelRight(setterLoginDetails.isHasHotelRight());
                        appPreference.setHasHolidayRight(setterLoginDetails.isHasHolidaysRight());
                        appPreference.setHasTariffRight(setterLoginDetails.isHasTariffRight());

                        appPreference.setCurrencyShortName(setterLoginDetails.getCurrencyShortName());
                        appPreference.setParent(setterLoginDetails.isParent());
                        appPreference.setSubuser(setterLoginDetails.isSubuser());
                        Pref.getInstance(ActivityLoginObmeBex.this).setShowSupplier(setterLoginDetails.isShowSupplier());
                        // Starts the new session with a cart count of "0" and all three stored
                        // markups set to 0.
                        Pref.getInstance(ActivityLoginObmeBex.this).setShoppingCartCount("0");
                        obmeBexPreferences.setTourMarkup(0);
                        obmeBexPreferences.setHotelMarkup(0);
                        obmeBexPreferences.setHolidayMarkup(0);

                        // Opens the home screen with the login-currency extra set to true, and
                        // finish removes this screen from the back stack.
                        Intent intent = new Intent(ActivityLoginObmeBex.this, ActivityHome.class);
                        intent.putExtra("isLoginUserCurrency",true);
                        startActivity(intent);
                        finish();

                    } else if (passwordStatus == 2) {
                        errorDialog(message, headerTitle);
                    }else {
                        Toasty.error(ActivityLoginObmeBex.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            // Runs after every reply, including null replies and JSON errors, so the touch block
            // set in onClick is always lifted once a reply comes back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


        }
    }


    /*
     * Custom alert dialog to show message of instructions
     */

    private void errorDialog(String messageString, String titleString) {
        // A new dialog is built on each call and replaces the one held in the field; its views are
        // looked up from the dialog's own content layout.
        alertDialog = new Dialog(ActivityLoginObmeBex.this, R.style.DialogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.error_dialog_login);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        error_message = (TextView) alertDialog.findViewById(R.id.error_message);
        title = (TextView) alertDialog.findViewById(R.id.title);
        btn_ok_id = alertDialog.findViewById(R.id.btn_ok_id);

        Fonts.getInstance().setTextViewFont(error_message, 3, false);
        error_message.setText(messageString);
        // The title may be null here only if the server sent none, since this dialog is opened
        // only for a non-zero status.
        title.setText(titleString);

        btn_ok_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog without further action, leaving the entered fields in place
                // for another attempt.
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Receives the token reply started in getToken and stores the token, agent id and flag in Pref
     * for later requests.
     */
    private class HandlerGetTokenResponse extends Handler {

        /*
         * Custom method to handleMessage
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String jsonString = (String) msg.obj;
            if (jsonString != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // getString throws when Token is missing, and the catch then leaves Pref
                    // unchanged; optInt returns 0 for a missing AgentId or IsMoEngage field.
                    String Token = jsonObject.getString("Token");
                    int AgentId = jsonObject.optInt("AgentId");
                    int isMoengage = jsonObject.optInt("IsMoEngage");
                    Pref.getInstance(ActivityLoginObmeBex.this).setToken(Token);
                    // The agent id is stored as a string, so an id of 0 is stored as "0".
                    Pref.getInstance(ActivityLoginObmeBex.this).setAgentId(AgentId+"");
                    Pref.getInstance(ActivityLoginObmeBex.this).setIsMoengage(isMoengage);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }else{
                // A null reply stores "0" as the agent id, opens the connection-failed screen with
                // response code 101 in the intent, and closes the login screen.
                Pref.getInstance(ActivityLoginObmeBex.this).setAgentId("0");
                Intent intent = new Intent(ActivityLoginObmeBex.this, ActivityConnectionFailed.class);
                intent.putExtra("responseCode",101);
                startActivity(intent);
                finish();

            }
        }
    }


}
