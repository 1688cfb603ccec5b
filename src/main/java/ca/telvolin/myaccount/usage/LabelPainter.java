/*
 * Builds a vertical stack of text lines, each with its own Paint, and draws it centred on a point.
 * Style calls replace currentPaint with a changed copy, and add() attaches whatever paint is
 * current to the text, so a style holds for every add() after it until the next style call.
 * Spanned text with AbsoluteSizeSpan is split once, when added, into runs with their own paints
 * plus a total width, and drawing and height reuse these. reset() clears all three maps and starts
 * each new stack.
 */
package ca.telvolin.myaccount.usage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LabelPainter {
    /**
     * Insertion order is drawing order, top to bottom; an equal text added again keeps its first
     * position but takes the newer paint.
     */
    private Map<CharSequence, Paint> labels = new LinkedHashMap<>();
    /**
     * The cache is cleared by reset() together with the labels, so it only holds entries for
     * spanned text in the current stack.
     */
    private Map<Spanned, List<Pair<CharSequence, Paint>>> cachedSubseqPaints = new HashMap<>();
    /**
     * Width of each spanned line, the sum of its run widths, used to centre it.
     */
    private Map<Spanned, Float> cachedWidths = new HashMap<>();

    private final Resources resources;
    private final float baseTextSize;
    /**
     * Consecutive add() calls share this same Paint object until a style call replaces it.
     */
    private Paint currentPaint;
    private Context context;

    public LabelPainter(Context context, Resources resources, float baseTextSizeDPs) {
        this.resources = resources;
        this.context = context;

        this.baseTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseTextSizeDPs, resources.getDisplayMetrics());
        // reset() loads the typeface from context's assets, so it runs only after both fields are
        // set.
        reset();
    }

    public LabelPainter add(CharSequence text) {
        labels.put(text, currentPaint);

        if (text instanceof Spanned) {
            cacheSpannable((Spanned) text);
        }

        return this;
    }

    private void cacheSpannable(Spanned spanned) {
        List<Pair<CharSequence, Paint>> subseqPaints = new ArrayList<>();

        // A copy, so the runs leave the line's own paint alone; left alignment is needed because
        // runs are drawn one after another from the line's left edge.
        Paint basePaint = new Paint(labels.get(spanned));
        basePaint.setTextAlign(Paint.Align.LEFT);

        float sizeSoFar = 0.0f, seqSize = -1, prevSeqSize = -1;
        int seqBegin = 0;

        // Example: "abCD" with a 20 px span on "CD": at i = 0 and 1 the size stays −1; at i = 2 it
        // changes, so "ab" is stored with the base paint and a run starts at 2; at i = 3, the last
        // index, "CD" is stored with a 20 px paint.
        for (int i = 0; i < spanned.length(); i++) {
            AbsoluteSizeSpan[] sizeSpans = spanned.getSpans(i, i, AbsoluteSizeSpan.class);
            // −1 marks a position with no size span; only the first span found there is used.
            seqSize = sizeSpans.length == 0 ? -1 : getTextSizeFromSpan(sizeSpans[0]);

            boolean last = i == spanned.length() - 1;

            if (prevSeqSize != seqSize || last) {
                if (i != seqBegin || last) {
                    // extract the current set
                    float runSize = i == seqBegin ? seqSize : prevSeqSize;
                    Paint paint = runSize == -1 ? basePaint : applyTextSizeToPaint(basePaint, runSize);

                    // On the last index the run extends to the end of the text, including that
                    // character.
                    CharSequence subSequence = last ? spanned.subSequence(seqBegin, spanned.length()) : spanned.subSequence(seqBegin, i);

                    subseqPaints.add(new Pair<>(subSequence, paint));
                    sizeSoFar += paint.measureText(subSequence, 0, subSequence.length());
                }

                prevSeqSize = seqSize;
                seqBegin = i;
            }
        }

        cachedSubseqPaints.put(spanned, subseqPaints);
        cachedWidths.put(spanned, sizeSoFar);
    }

    private float getTextSizeFromSpan(AbsoluteSizeSpan sizeSpans) {
        // Spans given in dip are converted to pixels; other span sizes are used as pixels.
        return sizeSpans.getDip() ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeSpans.getSize(), resources.getDisplayMetrics()) : sizeSpans.getSize();
    }

    private Paint applyTextSizeToPaint(Paint basePaint, float textSize) {
        Paint copy = new Paint(basePaint);
        copy.setTextSize(textSize);
        return copy;
    }

    public LabelPainter regular(int color) {
        // Sizes relative to the base: regular 0.75, large 1.2, huge 2.0; with a 14 dp base that is
        // 10.5, 16.8 and 28 dp.
        updatePaint(color, 0.75f);
        return this;
    }

    public LabelPainter large(int color) {
        updatePaint(color, 1.2f);
        return this;
    }

    public LabelPainter huge(int color) {
        updatePaint(color, 2.0f);
        return this;
    }

    public LabelPainter alpha(float alpha) {
        // Copying keeps the paint already attached to earlier lines unchanged.
        currentPaint = new Paint(currentPaint);
        currentPaint.setAlpha((int) (alpha * 255));

        return this;
    }

    public LabelPainter reset() {
        labels.clear();
        cachedSubseqPaints.clear();
        cachedWidths.clear();

        currentPaint = new Paint();
        currentPaint.setAntiAlias(true);
        // Centre alignment lets plain lines be drawn straight at centerX.
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-regular.otf");
        currentPaint.setTypeface(tf);

        return this;
    }

    private void updatePaint(int color, float scale) {
        // Copying rather than mutating keeps the style of lines already added.
        currentPaint = new Paint(currentPaint);

        currentPaint.setColor(resources.getColor(color));
        currentPaint.setTextSize(baseTextSize * scale);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-regular.otf");
        currentPaint.setTypeface(tf);
    }

    public float getAlpha() {
        // Reads the first line's paint only; an empty stack reports 1.
        return labels.isEmpty() ? 1.0f : labels.values().iterator().next().getAlpha() / 255.0f;
    }

    public void setAlpha(float alpha) {
        // The int cast truncates, so 0.5 becomes 127.
        int value = (int) (alpha * 255);

        for (Paint paint : labels.values()) {
            paint.setAlpha(value);
        }

        // Run paints are copies, so they need their own alpha update.
        for (List<Pair<CharSequence, Paint>> spanned : cachedSubseqPaints.values()) {
            for (Pair<CharSequence, Paint> pair : spanned) {
                pair.second.setAlpha(value);
            }
        }
    }

    public void paintLabels(Canvas canvas, float centerX, float topY) {
        if (labels.isEmpty()) return;

        // topY is the vertical centre of the stack, not its top: drawing starts half the stack
        // height above it.
        float currentY = topY - (getHeight() / 2f);

        for (Map.Entry<CharSequence, Paint> labelEntry : labels.entrySet()) {
            // Each baseline lies one tallest-text-size below the previous position. Example with a
            // 14 dp base: a huge line (28) and a regular line (10.5) with padding 1.4 give height
            // 39.9, so the baselines fall at centre + 8.05 and centre + 19.95.
            currentY += maxTextSize(labelEntry.getKey());

            drawTextLine(canvas, centerX, currentY, labelEntry.getValue(), labelEntry.getKey());

            currentY += getInterLabelPadding();
        }
    }

    private float maxTextSize(CharSequence text) {
        // The text must have been added, since its paint and any run list come from the maps.
        float maxSize = labels.get(text).getTextSize();

        if (text instanceof Spanned) {
            List<Pair<CharSequence, Paint>> subseqPaints = cachedSubseqPaints.get(text);

            for (Pair<CharSequence, Paint> pair : subseqPaints) {
                maxSize = Math.max(pair.second.getTextSize(), maxSize);
            }
        }

        return maxSize;
    }

    private void drawTextLine(Canvas canvas, float centerX, float currentY, Paint paint, CharSequence charSequence) {
        if (charSequence instanceof Spanned) {
            // Starts half the cached width left of centre and advances by each run's measured
            // width, which centres the whole line.
            float widthSoFar = centerX - cachedWidths.get(charSequence) / 2;

            List<Pair<CharSequence, Paint>> subseqPaints = cachedSubseqPaints.get(charSequence);

            for (Pair<CharSequence, Paint> pair : subseqPaints) {
                canvas.drawText(pair.first, 0, pair.first.length(), widthSoFar, currentY, pair.second);
                widthSoFar += pair.second.measureText(pair.first, 0, pair.first.length());
            }
        } else {
            canvas.drawText(charSequence, 0, charSequence.length(), centerX, currentY, paint);
        }
    }

    public float getHeight() {
        if (labels.isEmpty()) return 0.0f;

        float totalTextHeight = 0.0f;

        for (CharSequence labels : labels.keySet()) {
            totalTextHeight += maxTextSize(labels);
        }

        // One padding between each pair of lines, none after the last.
        totalTextHeight += getInterLabelPadding() * (labels.size() - 1);

        return totalTextHeight;
    }

    private float getInterLabelPadding() {
        // Gap between lines, a tenth of the base text size.
        return baseTextSize * 0.1f;
    }
}
