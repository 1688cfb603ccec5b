package ca.telvolin.myaccount.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws text in a font from the assets' fonts/ folder, e.g. "bell-slim-bold.otf". Each font is
 * loaded once per process.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private final Typeface typeface;

    public TypefaceSpan(Context context, String typefaceFileName) {
        synchronized (TYPEFACES) {
            Typeface loaded = TYPEFACES.get(typefaceFileName);
            if (loaded == null) {
                loaded = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + typefaceFileName);
                TYPEFACES.put(typefaceFileName, loaded);
            }
            typeface = loaded;
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        apply(p);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        apply(p);
    }

    private void apply(TextPaint p) {
        p.setTypeface(typeface);
        // Subpixel positioning keeps the custom font's spacing even.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
