package ca.telvolin.myaccount.usage;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import androidx.annotation.ColorRes;

import ca.telvolin.myaccount.R;

/**
 * Painting strategy for gauge component,
 * holds the paints used to draw the gauge background and stroke.
 */
public class GaugePaintingStrategy {

    private final Resources resources;

    private boolean animatedFill = false;
    private boolean useStaticPaint = true;

    private Paint backgroundPaint;
    private Paint staticPaint;
    private Paint animatedFillPaint;

    /**
     * The static paint starts as a copy of the grey background paint, so the stroke stays grey
     * until staticGauge sets a color.
     */
    public GaugePaintingStrategy(Resources resources, float strokeWidth) {
        this.resources = resources;
        backgroundPaint = createBasePaint(strokeWidth);
        backgroundPaint.setColor(resources.getColor(R.color.text_grey));
        staticPaint = new Paint(backgroundPaint);
        animatedFillPaint = createBasePaint(strokeWidth);
    }

    /**
     * Set to animated fill painting strategy.
     * @return this painting strategy.
     */
    public GaugePaintingStrategy animatedFill(){
        // Animated fill uses the gradient paint, which only gets its shader once adjustGaugeBounds
        // has been called.
        this.animatedFill = true;
        this.useStaticPaint = false;
        return this;
    }

    /**
     * Set to static color filled painter for the gauge.
     * @param gaugeColorRes the static color resource id to filled for the gauge.
     * @return this painting strategy.
     */
    public GaugePaintingStrategy staticGauge(@ColorRes int gaugeColorRes){
        // Static mode clears animatedFill and makes getStrokePaint return the static paint.
        this.animatedFill = false;
        this.useStaticPaint = true;
        staticPaint.setColor(resources.getColor(gaugeColorRes));
        return this;
    }

    private Paint createBasePaint(float strokeWidth) {
        Paint base = new Paint();
        base.setAntiAlias(true);
        base.setStyle(Paint.Style.STROKE);
        base.setStrokeWidth(strokeWidth);
        return base;
    }

    /**
     * Adjusts the strategy to the gauge drawing bounds.
     * @param gaugeBounds the gauge drawing bounds.
     */
    public void adjustGaugeBounds(RectF gaugeBounds) {
        // Must be called again whenever the bounds change, because the gradient is built around a
        // fixed center.
        updateAnimatedFillGradient(gaugeBounds);
    }

    /**
     * Updates the gradient of the animated fill painter for the given bounds.
     *
     * @param gaugeBounds the gauge bounds whose center is used for the gradient.
     */
    private void updateAnimatedFillGradient(RectF gaugeBounds) {
        // All three stops are the same color, so the sweep draws one solid color; the stop array
        // must match this length.
        final int[] COLOR_SPECTRUM = new int[]{
                resources.getColor(R.color.bell_blue),
                resources.getColor(R.color.bell_blue),
                resources.getColor(R.color.bell_blue)
        };

        // define gradient order using a float array:
        final float[] gradientsOrders = new float[]{
                0.0f,
                0.8f,
                1.0f
        };

        // take the center of the circle:
        final float centerX = gaugeBounds.centerX();
        final float centerY = gaugeBounds.centerY();

        // create a the gradient using color gradient & alongside the orders:
        final SweepGradient gradient = new SweepGradient(centerX, centerY, COLOR_SPECTRUM, gradientsOrders);

        // adjust the gradient by rotating 45 degree:
        Matrix rotationMatrix = new Matrix();
        gradient.getLocalMatrix(rotationMatrix);
        // The sweep gradient starts at the positive x axis; rotating by 45 degrees about the
        // center moves its start point clockwise by that angle.
        rotationMatrix.postRotate(45.f, centerX, centerY);
        gradient.setLocalMatrix(rotationMatrix);

        // set the gradient to current shader:
        animatedFillPaint.setShader(gradient);
    }


    public boolean isAnimatedFill() {
        return animatedFill;
    }

    /**
     * @return the paint based on current strategy's state.
     */
    public Paint getStrokePaint() {
        return useStaticPaint ? staticPaint : animatedFillPaint;
    }

    /**
     * @return the paint for drawing the background.
     */
    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }
}
