// Stand-in for the vendor SDK's obfuscated com.lansano.otpublishers.headless.Internal.Helper.K (not served):
// only the layout-direction check UiStyleHelper calls.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;
import android.view.View;

public final class K {

    /**
     * Returns true if the context's configuration lays out right to left.
     */
    public static boolean b(Context ctx) {
        return ctx.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

}
