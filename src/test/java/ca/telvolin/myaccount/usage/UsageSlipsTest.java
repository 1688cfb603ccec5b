/*
 * Draws a GaugeView onto a recording canvas to check that, after unlimited mode, a switch to a
 * capped state (a data plan or an overage) again draws a 270 degree track, a zero progress arc and
 * one marker path. The Recorder canvas discards each arc and path call and keeps only the sweep
 * angles and a count of paths, so the test compares plain numbers instead of pixels.
 */
package ca.telvolin.myaccount.usage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Usage gauges, reused after a switch of phone line (J34-J36). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageSlipsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Records the arc sweeps and the marker of one draw. */
    private static class Recorder extends Canvas {
        final List<Float> sweeps = new ArrayList<>();
        int markers;

        Recorder() {
            // The bitmap only gives the canvas a 200 by 200 surface; nothing lands on it, because
            // both drawing overrides skip the superclass.
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweeps.add(sweepAngle);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            markers++;
        }
    }

    @Test
    public void aCappedPlanAfterAnUnlimitedOneDrawsTheOpenArcAndTheMarker() {
        GaugeView gauge = new GaugeView(context);
        gauge.unlimited();
        gauge.noDataPlan();
        gauge.data("1 GB of 2 GB", 50);

        Recorder canvas = new Recorder();
        gauge.onDraw(canvas);
        // progress is 0 before the reveal, so only the empty 270 degree track is drawn
        assertEquals(Arrays.asList(270f, 0f), canvas.sweeps);
        assertEquals(1, canvas.markers);

        // Going back to unlimited before the overage repeats the earlier switch, so the same gauge
        // object must again end up with a track and an empty progress arc.
        gauge.unlimited();
        gauge.overage("500 MB");
        canvas = new Recorder();
        gauge.onDraw(canvas);
        assertEquals(Arrays.asList(270f, 0f), canvas.sweeps);
        assertEquals(1, canvas.markers);
    }
}
