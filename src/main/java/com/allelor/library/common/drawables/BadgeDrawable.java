/*
 * Draws a rounded badge with a bold centred label that shows either a count or free text. The
 * private constructor sets the dip-based padding, the height and both paints. setText then
 * measures the label to fix the width and reset the bounds. draw fills those bounds, inset
 * horizontally by the padding, and centres the label inside them.
 */
package com.allelor.library.common.drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ca.telvolin.myaccount.R;

public class BadgeDrawable extends Drawable {

    private Paint mPaintBackground;

    private TextPaint mPaintText;

    private String mText;

    private float mPadding;

    private int mWidth;
    private int mHeight;

    public BadgeDrawable(Context context, int count) {
        this(context, count, false);
    }

    public BadgeDrawable(Context context, int count, boolean capped) {
        this(context);
        setCount(count, capped);
    }

    public BadgeDrawable(Context context, String text) {
        this(context);
        setText(text);
    }

    private BadgeDrawable(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // The same padding sets the horizontal inset, the corner radius and the margins used in
        // the width.
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, metrics);
        mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, metrics);

        mPaintBackground = new Paint();
        mPaintBackground.setAntiAlias(true);
        mPaintBackground.setColor(context.getResources().getColor(R.color.mts_gray));
        mPaintBackground.setStyle(Paint.Style.FILL);

        mPaintText = new TextPaint();
        mPaintText.setAntiAlias(true);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, metrics));
        mPaintText.setTypeface(Typeface.create((String) null, Typeface.BOLD));
    }

    private BadgeDrawable setCount(int count, boolean capped) {
        // When capped, any count above 9 shows as "9+", so 12 gives "9+" and 9 gives "9"; when
        // uncapped, the full number is shown.
        if (capped && count > 9) {
            return setText(String.format("%d+", 9));
        } else {
            return setText(String.format("%d", count));
        }
    }

    private BadgeDrawable setText(String text) {
        // String.valueOf turns a null argument into the text "null", so draw always has a non-null
        // string to measure.
        mText = String.valueOf(text);
        int width = (int) Math.ceil(Layout.getDesiredWidth(mText, mPaintText));
        // Four paddings are added because draw removes one from each side, which leaves one on
        // each side of the text. Example at padding 8 and height 48: text width 14 gives 46, but
        // the floor is 64.
        mWidth = Math.max((int) (width + mPadding * 4), mHeight + (int) mPadding * 2);
        // Bounds are reset to the new intrinsic size on every text change.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        invalidateSelf();

        return this;
    }

    public BadgeDrawable setBackgroundColor(int color) {
        mPaintBackground.setColor(color);
        invalidateSelf();

        return this;
    }

    public BadgeDrawable setTextColor(int color) {
        mPaintText.setColor(color);
        invalidateSelf();

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        bounds.inset(mPadding, 0);
        canvas.drawRoundRect(bounds, mPadding, mPadding, mPaintBackground);
        Rect textBounds = new Rect();
        mPaintText.getTextBounds(mText, 0, mText.length(), textBounds);
        // The baseline is the vertical centre plus half the measured glyph height, which places
        // the glyphs roughly in the middle.
        canvas.drawText(mText, bounds.centerX(), bounds.top + bounds.height() / 2 + (textBounds.bottom - textBounds.top) / 2, mPaintText);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the background paint takes alpha and the colour filter; the text paint does not.
        mPaintBackground.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaintBackground.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

}
