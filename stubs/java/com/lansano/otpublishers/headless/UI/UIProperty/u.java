// Stand-in for the vendor SDK's obfuscated PC UI property com.lansano.otpublishers.headless.UI.UIProperty.u
// (not served): only the fields UiStyleHelper reads.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class u {

    /* whether the OneTrust logo is shown */
    public boolean j;

    /* the logo's text property */
    public C z;

}
