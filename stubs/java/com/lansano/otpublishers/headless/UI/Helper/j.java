// Stand-in for the vendor SDK's obfuscated com.lansano.otpublishers.headless.UI.Helper.j (not served):
// only the typeface call UiStyleHelper makes.
package com.lansano.otpublishers.headless.UI.Helper;

import android.graphics.Typeface;
import android.widget.TextView;

public final class j {

    /**
     * Sets the default font family on the view in the given Typeface style.
     */
    public static void a(TextView view, int typefaceStyle) {
        view.setTypeface(Typeface.DEFAULT, typefaceStyle);
    }

}
