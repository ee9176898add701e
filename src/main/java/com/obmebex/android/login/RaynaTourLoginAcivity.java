package com.obmebex.android.login;

import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;

/** The sign-in screen under the name the B2C portal's checkout opens it by. */
public class RaynaTourLoginAcivity extends ActivityLoginObmeBex {
}
