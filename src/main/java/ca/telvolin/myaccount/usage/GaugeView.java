/*
 * Draws a circular usage gauge: a ring arc whose fill shows progress, a small marker at the target
 * position, a stack of labels centred inside the ring and a stack of name lines centred below it.
 * Each state method (data, overage, noDataPlan, disabled, unlimited, unlimitedWarning,
 * unlimitedReduced) sets targetProgress, the two mode flags, the painting strategy and the inside
 * labels, then requests a redraw. The fill only moves toward the new target when animate() is
 * called. animate() drives progress, progressScale and textAlpha through their public setters, and
 * onDraw reads those values. name() and onSizeChanged both rebuild gaugeBounds and the marker
 * path, because the ring size depends on the view size and on the height of the name lines.
 */
package ca.telvolin.myaccount.usage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import ca.telvolin.myaccount.R;

public class GaugeView extends FrameLayout {
    /**
     * Marker path built in updateGaugeBounds at the ring's left edge; onDraw rotates it onto the
     * arc.
     */
    private final Path triangle = new Path();

    private final Paint trianglePaint = new Paint();

    private LabelPainter insideLabelPainter, bottomLabelPainter;

    private final RectF gaugeBounds = new RectF();

    /**
     * progress is the animated value onDraw uses for the arc fill; targetProgress is the end value
     * set by the state methods, where 1.0 is a full sweep.
     */
    private float progress = 0.0f, targetProgress = 0.0f;

    /**
     * Overall scale of the arc around its centre; 0.7 matches the start value used by animate()
     * and resetAnimation().
     */
    private float progressScale = 0.7f;

    private float gaugeStrokeWidth;

    private AnimatorSet animationSeq;

    private GaugePaintingStrategy paintingStrategy;
    private String regionName;
    private String regionShownData;

    private boolean isUnlimited;
    /**
     * Together with isUnlimited, picks a 360-degree ring instead of the 270-degree one and hides
     * the marker.
     */
    private boolean noDataPlan = false;

    public GaugeView(Context context) {
        super(context);
        init();
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GaugeView name(String region) {
        bottomLabelPainter.reset().regular(R.color.text_grey);

        // Each line of the region text becomes its own label line below the ring.
        for (String part : region.split(System.getProperty("line.separator"))) {
            bottomLabelPainter.add(part);

        }

        this.regionName = region;

        // The name stack's height feeds into the ring diameter, so the bounds are recomputed here
        // and not only on resize.
        updateGaugeBounds();
        postInvalidate();

        return this;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionShownData() {
        return regionShownData;
    }

    public GaugeView overage(CharSequence over) {
        isUnlimited = noDataPlan = false;
        paintingStrategy.animatedFill();

        // A full ring, drawn with the same fill animation as normal usage.
        targetProgress = 1.0f;
        insideLabelPainter
                .reset()
                .large(R.color.warning_yellow).add("Overage")
                .regular(R.color.text_grey).add(over);

        // Plain-text summary of what the inside labels show, returned by getRegionShownData.
        regionShownData = "Overage" + over;

        postInvalidate();

        return this;
    }

    public GaugeView data(CharSequence units, int percentage) {
        isUnlimited = noDataPlan = false;
        paintingStrategy.animatedFill();

        // Example: 45 gives 0.45, so the fill sweeps 0.45 × 270 = 121.5 degrees; nothing clamps
        // the value, so input above 100 sweeps past the 270-degree track.
        targetProgress = percentage / 100.f;
        insideLabelPainter
                .reset()
                .huge(R.color.bell_blue).add(percentage(percentage))
                .regular(R.color.text_grey).add(units);

        regionShownData = "Used " + percentage + " " + units;

        postInvalidate();

        return this;
    }

    public GaugeView noDataPlan() {
        // A new strategy drops any fill of an earlier state, so the ring is plain grey.
        paintingStrategy = new GaugePaintingStrategy(getResources(), gaugeStrokeWidth);

        insideLabelPainter
                .reset()
                .regular(R.color.bell_blue).add("No").add("data").add("plan");

                regionShownData = "No data plan";
                // Makes the ring draw a full 360 degrees and suppresses the marker in onDraw.
                noDataPlan = true;
                postInvalidate();

        return this;
    }

    public GaugeView disabled(CharSequence line1, CharSequence line2) {
        targetProgress = 0.0f;
        isUnlimited = noDataPlan = false;

        paintingStrategy = new GaugePaintingStrategy(getResources(), gaugeStrokeWidth);

        insideLabelPainter
                .reset()
                .regular(R.color.text_grey).add(line1).add(line2);

        regionShownData = line1 + " " + line2;

        postInvalidate();

        return this;
    }

    public GaugeView unlimited() {
        targetProgress = 1.0f;
        isUnlimited = true;

        // With isUnlimited set, whichever onDraw branch runs draws a 360-degree ring rather than
        // 270 degrees.
        paintingStrategy.staticGauge(R.color.bell_blue);

        insideLabelPainter
                .reset()
                .large(R.color.bell_blue).add("Unlimited");

        regionShownData = "Unlimited";

        postInvalidate();

        return this;
    }

    public GaugeView unlimitedWarning(CharSequence line1, int percentage) {
        // With isUnlimited set the fill uses the whole circle: 80 gives 0.8 × 360 = 288 degrees,
        // and no marker is drawn.
        targetProgress = percentage / 100.0f;
        isUnlimited = true;

        paintingStrategy.animatedFill();

        insideLabelPainter
                .reset()
                .large(R.color.warning_yellow).add(line1)
                .regular(R.color.bell_blue).add("Until").add("reduced").add("speeds");

        regionShownData = "Remaining " + line1 + " Until reduced speeds";

        postInvalidate();

        return this;
    }

    public GaugeView unlimitedReduced() {
        targetProgress = 1;
        isUnlimited = true;

        paintingStrategy.animatedFill();

        insideLabelPainter
                .reset()
                .regular(R.color.warning_yellow).add("Reduced").add("speeds in").add("effect");

        regionShownData = "Reduced speeds in effect";

        postInvalidate();

        return this;
    }

    private String percentage(int i) {
        return String.format("%d%%", i);
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);

        // 18 dp in pixels; it is handed to every new painting strategy and also insets the ring
        // bounds.
        gaugeStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());

        paintingStrategy = new GaugePaintingStrategy(getResources(), gaugeStrokeWidth);

        // 14 dp and 16 dp are the base sizes that regular, large and huge scale from.
        insideLabelPainter = new LabelPainter(getContext(), getResources(), 14);
        bottomLabelPainter = new LabelPainter(getContext(), getResources(), 16);

        trianglePaint.setAntiAlias(true);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setColor(getResources().getColor(R.color.bell_blue));
    }

    public void animate(long delayMillis) {
        if (isInEditMode()) return;

        // Cancelling first keeps an earlier set from writing the same properties while the new one
        // runs.
        if (animationSeq != null) animationSeq.cancel();
        // Puts the view into its start state at once, so the final values do not show during the
        // start delay.
        resetAnimation();

        // These property names must match setTextAlpha, setProgressScale and setProgress, which
        // ObjectAnimator looks up by name; renaming a setter stops that part of the animation.
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(this, "textAlpha", 0f, 1f);

        // Grows the arc from 0.7 past 1.1 and settles at 1.0, a short overshoot.
        ObjectAnimator progressGrow = ObjectAnimator.ofFloat(this, "progressScale", 0.7f, 1.1f, 1f);
        progressGrow.setInterpolator(new DecelerateInterpolator());

        // This one animates progress from 0 to the targetProgress read now, so a state change
        // after this call needs another animate().
        ObjectAnimator progressScale = ObjectAnimator.ofFloat(this, "progress", 0f, targetProgress);
        progressScale.setInterpolator(new DecelerateInterpolator());

        animationSeq = new AnimatorSet();
        animationSeq.playTogether(progressScale, progressGrow, textAlpha);
        animationSeq.setDuration(1500);
        animationSeq.setStartDelay(delayMillis);
        animationSeq.start();
    }

    public void resetAnimation() {
        setProgressScale(0.7f);
        setProgress(0);
        setTextAlpha(0);

        postInvalidate();
    }

    float width = 0.0f, height = 0.0f;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 20 dp at the bottom is kept out of the height the ring may use.
        float marginBottomDIP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        width = w;
        height = h - marginBottomDIP;

        updateGaugeBounds();

        postInvalidate();
    }

    private void updateGaugeBounds() {
        // estimate how much space the names would take
        float additionalHeight = (bottomLabelPainter.getHeight() / 2) - gaugeStrokeWidth;
        // Only a name stack taller than twice the stroke width shrinks the ring; the max keeps a
        // short stack from enlarging it.
        float realHeight = this.height - Math.max(additionalHeight, 0);

        float diameter = Math.min(width, realHeight);

        float left = (width - diameter) / 2.0f;

        // Example in pixels: width 300, height 280, name height 60 and stroke 18 give
        // additionalHeight 12, realHeight 268 and diameter 268, so left is 16 and the square is
        // 16,0 to 284,268 before the inset turns it into 34,18 to 266,250.
        gaugeBounds.set(left, 0, left + diameter, diameter);

        // Insetting by the full stroke width keeps the stroke, which is centred on the arc's path,
        // inside the square.
        gaugeBounds.inset(gaugeStrokeWidth, gaugeStrokeWidth);
        paintingStrategy.adjustGaugeBounds(gaugeBounds);

        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        triangle.rewind();
        // With size s the marker's tip is at x + s on the centre line, and its base at x + 2s
        // spans s above and below, so it points outward at the 180-degree position.
        triangle.moveTo(gaugeBounds.left + size, gaugeBounds.centerY());
        triangle.rLineTo(size, size);
        triangle.rLineTo(0, -size);
        triangle.rLineTo(0, -size);
        triangle.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = gaugeBounds.centerX(), centerY = gaugeBounds.centerY();
        float secondLineOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        canvas.save();
        // Only the arc is scaled; restore() below leaves labels and marker at full size.
        canvas.scale(progressScale, progressScale, centerX, centerY);

        // The arc starts at 135 degrees, lower left; a 270-degree sweep ends at 45 degrees and
        // leaves a gap at the bottom.
        int degrees = isUnlimited || noDataPlan ? 360 : 270;

        if (paintingStrategy.isAnimatedFill()) {
            float emptyDegrees = isUnlimited ? 360 : 270;

            // The background track is drawn under the fill only until progress reaches 0.99.
            if (progress < 0.99) {
                canvas.drawArc(gaugeBounds, 135.0f, emptyDegrees, false, paintingStrategy.getBackgroundPaint());
            }

            canvas.drawArc(gaugeBounds, 135.0f, emptyDegrees * progress, false, paintingStrategy.getStrokePaint());
        } else {
            canvas.drawArc(gaugeBounds, 135, degrees, false, paintingStrategy.getStrokePaint());
        }
        canvas.restore();

        insideLabelPainter.paintLabels(canvas, centerX, centerY);

        if (paintingStrategy.isAnimatedFill() && !isUnlimited && !noDataPlan) {
            canvas.save();
            // Uses targetProgress, so the marker sits at its final place while the fill animates;
            // rotating by target × 270 − 45 moves it from 180 degrees onto the arc: 0 gives the
            // start at 135, 0.5 gives the top, 1 gives the end at 45.
            canvas.rotate((targetProgress * 270f) - 45f, centerX, centerY);
            canvas.drawPath(triangle, trianglePaint);
            canvas.restore();
        }

        // paintLabels centres the stack vertically on this y, so the names are centred 20 dp below
        // the ring.
        bottomLabelPainter.paintLabels(canvas, centerX, gaugeBounds.bottom + secondLineOffset);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * ObjectAnimator calls these setters on each frame; each one requests a redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;

        postInvalidate();
    }

    public float getProgressScale() {
        return progressScale;
    }

    public void setProgressScale(float progressScale) {
        this.progressScale = progressScale;

        postInvalidate();
    }

    public float getTextAlpha() {
        // Reads the inside stack only; setTextAlpha sets both stacks to the same value.
        return insideLabelPainter.getAlpha();
    }

    public void setTextAlpha(float textAlpha) {
        insideLabelPainter.setAlpha(textAlpha);
        bottomLabelPainter.setAlpha(textAlpha);

        postInvalidate();
    }
}
