// Stand-in for the vendor SDK's obfuscated detail property com.lansano.otpublishers.headless.UI.UIProperty.z
// (not served): the cmp data models only hold it.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class z {
}
