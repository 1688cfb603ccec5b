// Stand-in for the vendor SDK's obfuscated PC detail property com.lansano.otpublishers.headless.UI.UIProperty.t
// (not served): the cmp data models only hold it.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class t {
}
