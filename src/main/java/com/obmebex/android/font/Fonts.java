/*
 * Gives text widgets one of four weights from platform sans-serif families. Every widget setter
 * routes through setTextViewFont, so all of them share its null check and typeface mapping.
 */
package com.obmebex.android.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Applies the app's type styles: 1 light, 2 regular, 3 medium, 4 bold. A null view is skipped.
 */
public class Fonts {
    private static final Fonts instance = new Fonts();

    public static Fonts getInstance() {
        return instance;
    }

    /**
     * Style 1 or 2 gives plain sans-serif, normal. Style 3 gives sans-serif-medium, normal, and 4
     * or more gives it bold. Any value up to 2, including 0 or negatives, falls into the first
     * case.
     */
    public static Typeface typeface(int style) {
        return Typeface.create(style <= 2 ? Typeface.SANS_SERIF : Typeface.create("sans-serif-medium", Typeface.NORMAL),
                style >= 4 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * The path is relative to the app's assets folder and is loaded on each call.
     */
    public static Typeface setToolbarTypface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public void setTextViewFont(TextView textView, int style) {
        if (textView != null) {
            textView.setTypeface(typeface(style));
        }
    }

    /**
     * EditText, Button, CheckBox and RadioButton all extend TextView, so they reuse the same
     * method.
     */
    public void setEditTextFont(EditText editText, int style) {
        setTextViewFont(editText, style);
    }

    public void setButtonFont(Button button, int style) {
        setTextViewFont(button, style);
    }

    public void setCheckBoxFont(CheckBox checkBox, int style) {
        setTextViewFont(checkBox, style);
    }

    public void setRadioButtonFont(RadioButton radioButton, int style) {
        setTextViewFont(radioButton, style);
    }
}
