/*
 * Subclasses call show from onCreate after super.onCreate. show sets the layout itself, so it must
 * come before any other view lookup.
 */
package com.obmebex.android.obmebex.activity;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obmebex.android.R;

/**
 * A screen that only shows a title and a message, with a back arrow.
 */
public abstract class ActivityMessage extends AppCompatActivity {

    /**
     * Resolves both strings with getText, which keeps any styling, and passes them to the
     * CharSequence form.
     */
    protected void show(@StringRes int title, @StringRes int message) {
        show(getText(title), getText(message));
    }

    protected void show(CharSequence title, CharSequence message) {
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.toolbar_text)).setText(title);
        ((TextView) findViewById(R.id.message_tv)).setText(message);
        // A tap on the sliding_drawer view finishes this screen.
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
    }
}
