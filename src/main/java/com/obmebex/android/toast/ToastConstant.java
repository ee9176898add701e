/*
 * String keys for the Intent extras sent to ActivityToast.
 */
package com.obmebex.android.toast;

/** Extra keys of ActivityToast. */
public class ToastConstant {
    public static final String TOAST_TYPE = "toast_type";
    public static final String TOAST_USER_NAME = "toast_user_name";
}
