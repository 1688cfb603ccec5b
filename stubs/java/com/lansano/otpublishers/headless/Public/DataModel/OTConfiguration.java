// Stand-in for the vendor SDK's com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration (not served):
// only the typeface lookup UiStyleHelper calls, over a map of typefaces by font name.
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;

import java.util.Map;

public class OTConfiguration {

    private final Map<String, Typeface> otTypeFaceMap;

    public OTConfiguration(Map<String, Typeface> otTypeFaceMap) {
        this.otTypeFaceMap = otTypeFaceMap;
    }

    /**
     * Returns the typeface registered for the font name, or null if there is none.
     */
    public Typeface getOtTypeFaceMap(String fontName) {
        return fontName == null || otTypeFaceMap == null ? null : otTypeFaceMap.get(fontName);
    }

}
