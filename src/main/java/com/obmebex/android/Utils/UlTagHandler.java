/*
 * Html.fromHtml hands tags it does not support to this handler, which turns li and ul tags into
 * bullets and line breaks.
 */
package com.obmebex.android.Utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Lets Html.fromHtml show list items: each <li> starts a new bulleted line.
 */
public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Example: <ul><li>a</li><li>b</li></ul> gives "• a\n• b\n"; the newline before the second
        // bullet is added because the text ends in "a".
        if (tag.equalsIgnoreCase("li") && opening) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            output.append("\u2022 ");
        } else if (tag.equalsIgnoreCase("ul") && !opening) {
            output.append("\n");
        }
    }
}
