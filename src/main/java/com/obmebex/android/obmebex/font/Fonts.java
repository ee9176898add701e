package com.obmebex.android.obmebex.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The portal screens' type styles (1 light to 4 bold, as font.Fonts); the flag makes a heading bold.
 * A null view is skipped.
 */
public class Fonts {
    private static final Fonts instance = new Fonts();

    public static Fonts getInstance() {
        return instance;
    }

    public Typeface getTypeFace(Context context, int style) {
        return com.obmebex.android.font.Fonts.typeface(style);
    }

    public void setTextViewFont(TextView textView, int style, boolean heading) {
        if (textView != null) {
            textView.setTypeface(com.obmebex.android.font.Fonts.typeface(style), heading ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setEditTextFont(EditText editText, int style, boolean heading) {
        setTextViewFont(editText, style, heading);
    }

    public void setCheckBoxFont(CheckBox checkBox, int style, boolean heading) {
        setTextViewFont(checkBox, style, heading);
    }
}
