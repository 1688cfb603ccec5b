// Stand-in for the vendor SDK's obfuscated com.lansano.otpublishers.headless.cmp.ui.b (not served): only the
// colour parse UiStyleHelper calls.
package com.lansano.otpublishers.headless.cmp.ui;

import android.graphics.Color;

public final class b {

    /**
     * Parses the colour string ("#RRGGBB", "#AARRGGBB" or a colour name); returns the default when it is
     * empty or not a colour.
     */
    public static int a(int defaultColor, String colorString) {
        if (colorString == null || colorString.trim().isEmpty()) {
            return defaultColor;
        }
        try {
            return Color.parseColor(colorString.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

}
