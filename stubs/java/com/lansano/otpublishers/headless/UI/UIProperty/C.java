// Stand-in for the vendor SDK's obfuscated text property com.lansano.otpublishers.headless.UI.UIProperty.C
// (not served): only the fields UiStyleHelper reads.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class C {

    /* font property */
    public i a;

    /* text colour, e.g. "#FF0000" */
    public String c;

}
