package com.obmebex.android.toast;

import android.os.Bundle;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.activity.ActivityMessage;

/** Thank-you screen after a sent form; the feedback form (TOAST_TYPE 3) is the only one that opens it. */
public class ActivityToast extends ActivityMessage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(getText(R.string.thank_you_title),
                getString(R.string.thank_you_feedback, getIntent().getStringExtra(ToastConstant.TOAST_USER_NAME)));
    }
}
