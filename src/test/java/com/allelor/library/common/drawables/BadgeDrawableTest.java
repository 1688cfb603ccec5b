/*
 * Rasterises BadgeDrawable variants and compares their pixels. A capped count of 12 must draw
 * exactly like the text "9+" and unlike a plain 12, show the gray fill and keep the minimum
 * bounds, while a long label must widen the badge.
 */
package com.allelor.library.common.drawables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import ca.telvolin.myaccount.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeDrawableTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Under the native graphics mode set on the class, drawing really rasterises, so sameAs and
     * getPixel compare drawn pixels; the bitmap takes the badge's intrinsic size.
     */
    private static Bitmap draw(Drawable badge) {
        Bitmap bitmap = Bitmap.createBitmap(badge.getIntrinsicWidth(), badge.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void cappedCountShowsNinePlusOnAGrayBadgeSizedToItsText() {
        // Robolectric's default mdpi density makes one dp one pixel, which is why the dp sizes
        // below are asserted as 32 by 24 pixels.
        BadgeDrawable capped = new BadgeDrawable(context, 12, true);
        Bitmap shown = draw(capped);
        assertTrue(shown.sameAs(draw(new BadgeDrawable(context, "9+"))));
        assertFalse(shown.sameAs(draw(new BadgeDrawable(context, 12))));
        assertEquals(context.getColor(R.color.mts_gray), shown.getPixel(6, 12));

        // short text keeps the minimum width (height plus two paddings, 24 + 8 dp); long text widens it
        assertEquals(new Rect(0, 0, 32, 24), capped.getBounds());
        assertTrue(new BadgeDrawable(context, "Overdue notices").getIntrinsicWidth() > 32);
    }
}
