/*
 * Exercises UiStyleHelper on real Robolectric views: logo builds the nested property objects from
 * plain values, and each test applies them and reads back what the view shows. The expectations
 * fix the fallbacks: a null or unshown property leaves the view gone, a typeface that the
 * OTConfiguration maps to the font name wins over the family, an unparsable colour gives gray, and
 * an RTL context aligns to the view end.
 */
package com.lansano.otpublishers.headless.cmp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.UI.UIProperty.C;
import com.lansano.otpublishers.headless.UI.UIProperty.i;
import com.lansano.otpublishers.headless.UI.UIProperty.u;

import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiStyleHelperTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void supportRtl() {
        // as in an app declaring android:supportsRtl, without which views resolve no direction or alignment
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
    }

    /**
     * The four font values go into an i, which goes with the colour into a C, which goes with the
     * shown flag into the returned u; a null argument stays null, so a test can leave any value
     * unset.
     */
    private static u logo(boolean shown, String color, String family, String size, String style, String name) {
        i font = new i();
        font.a = family;
        font.b = size;
        font.c = style;
        font.d = name;
        C text = new C();
        text.a = font;
        text.c = color;
        u property = new u();
        property.j = shown;
        property.z = text;
        return property;
    }

    @Test
    public void shownLogoGetsColourSizeStyleAndCentredText() {
        TextView view = new TextView(context);
        view.setVisibility(View.GONE);
        UiStyleHelper.applyLogoStyle(view, null, logo(true, "#FF0000", "serif", "20", "bold", null));

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(Color.RED, view.getCurrentTextColor());
        // getTextSize is in pixels; under Robolectric's default mdpi density and font scale of 1,
        // 20 sp and 20 px are equal, so this holds for either unit.
        assertEquals(20f, view.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, view.getTextAlignment());
    }

    @Test
    public void missingOrHiddenLogoIsGoneAndFallbacksApply() {
        TextView view = new TextView(context);
        UiStyleHelper.applyLogoStyle(view, null, null);
        assertEquals(View.GONE, view.getVisibility());
        // Made visible again so that a false shown flag must actively hide it.
        view.setVisibility(View.VISIBLE);
        UiStyleHelper.applyLogoStyle(view, null, logo(false, "#FF0000", null, null, null, null));
        assertEquals(View.GONE, view.getVisibility());

        // a configured typeface beats the family, a bad colour gives grey, RTL aligns to the view end
        Configuration rtl = new Configuration(context.getResources().getConfiguration());
        // Arabic is a right-to-left language, so views made from rtlContext resolve an RTL layout
        // direction, given the supportsRtl flag set before each test.
        rtl.setLayoutDirection(new Locale("ar"));
        Context rtlContext = context.createConfigurationContext(rtl);
        TextView styled = new TextView(rtlContext);
        OTConfiguration configuration = new OTConfiguration(Collections.singletonMap("Brand", Typeface.MONOSPACE));
        UiStyleHelper.applyLogoStyle(styled, configuration, logo(true, "not a colour", "serif", null, null, "Brand"));
        assertSame(Typeface.MONOSPACE, styled.getTypeface());
        assertEquals(Color.GRAY, styled.getCurrentTextColor());
        assertEquals(View.TEXT_ALIGNMENT_VIEW_END, styled.getTextAlignment());
    }

    @Test
    public void rtlIsSetButNeverReset() {
        View view = new View(context);
        UiStyleHelper.setRtlDirection("test", true, view);
        UiStyleHelper.setRtlDirection("test", false, view);
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.getLayoutDirection());
    }
}
