// Stand-in for the vendor SDK's obfuscated font property com.lansano.otpublishers.headless.UI.UIProperty.i
// (not served): only the fields and the style lookup UiStyleHelper uses.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Locale;

public class i {

    /* font family */
    public String a;

    /* font size in sp */
    public String b;

    /* text style: "bold", "italic", both, or "normal" */
    public String c;

    /* font name */
    public String d;

    /**
     * Returns the Typeface style the text style names; a blank one keeps the view's current style.
     */
    public static int a(TextView view, String textStyle) {
        if (textStyle == null || textStyle.trim().isEmpty()) {
            Typeface current = view.getTypeface();
            return current == null ? Typeface.NORMAL : current.getStyle();
        }
        String s = textStyle.toLowerCase(Locale.ROOT);
        int style = Typeface.NORMAL;
        if (s.contains("bold")) {
            style |= Typeface.BOLD;
        }
        if (s.contains("italic")) {
            style |= Typeface.ITALIC;
        }
        return style;
    }

}
