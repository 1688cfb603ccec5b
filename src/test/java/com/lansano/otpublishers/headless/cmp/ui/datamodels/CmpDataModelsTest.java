/*
 * Checks the equality of PcData with a nested PurposeData. Two models built from the same values
 * and the same property object must hash alike and print with a fixed prefix. A setter call on
 * one's nested data, or a different property object, must make them unequal.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lansano.otpublishers.headless.UI.UIProperty.u;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CmpDataModelsTest {

    private static PurposeData purpose() {
        return new PurposeData(false, "text", true, true, false, true, "G1", true, "P1", "IAB2_PURPOSE", false, false);
    }

    private static PcData pc(u property) {
        return new PcData(false, true, "Consent", "Legitimate Interest", null, "Allow All", false, "SDKs", true, true, property);
    }

    @Test
    public void equalModelsHashAlikeUntilALaterSetPropertyDiffers() {
        u property = new u();
        PcData a = pc(property);
        PcData b = pc(property);
        a.setPurposeData(purpose());
        b.setPurposeData(purpose());
        Set<PcData> set = new HashSet<>();
        set.add(a);
        assertTrue(set.contains(b));
        assertTrue(a.toString().startsWith("PCData(useRTL=false, isIabV2Template=true, consentText=Consent"));

        // The assertion below holds only if getPurposeData hands back the stored object, not a
        // copy.
        b.getPurposeData().setGroupDescriptionPosition("top");
        assertNotEquals(a, b);
        assertNotEquals(pc(property), pc(new u()));
        assertEquals(purpose().hashCode(), purpose().hashCode());
    }
}
