package com.obmebex.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Tells the user that the server could not be reached; "responseCode" 101 means the app could not
 * get its access token.
 */
public class ActivityConnectionFailed extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_failed);
        if (getIntent().getIntExtra("responseCode", 0) == 101) {
            ((TextView) findViewById(R.id.connection_failed_tv)).setText(R.string.connection_failed_token);
        }
        findViewById(R.id.connection_retry_btn).setOnClickListener(v -> finish());
    }
}
