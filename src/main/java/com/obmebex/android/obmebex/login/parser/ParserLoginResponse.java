package com.obmebex.android.obmebex.login.parser;

import com.google.gson.Gson;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;

public class ParserLoginResponse {

    /** The agent's details stand at the top level of the sign-in reply. */
    public static SetterLoginDetails getLoginResponseDetails(String response) {
        return new Gson().fromJson(response, SetterLoginDetails.class);
    }
}
