/*
 * Draws CircleProgressView into a 300×300 bitmap, once through measure, layout and draw and once
 * through getBitmap with a filter that always matches, and checks colours at fixed points. Both
 * tests read the ring at (291, 150) and (9, 150), 9 pixels in from each side at mid-height, and
 * count exact-colour pixels in bands of rows across the middle third for the percentage and hint
 * text. Comparing the two shows which colours the filter changes.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressViewTest {
    private static final int GREY_HINT = Color.rgb(153, 153, 153);

    /** How many pixels of the given colour lie in rows top to bottom, across the middle third. */
    private static int count(Bitmap bitmap, int colour, int top, int bottom) {
        // Only columns 100 to 199 are scanned, which keeps the ring's sides out; an exact colour
        // match skips anti-aliased edges, so tests only ask for more than zero.
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 100; x < 200; x++) {
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void viewDrawsRingPercentageAndHints() {
        // Built with null attributes; the second test uses the one-argument constructor.
        CircleProgressView view = new CircleProgressView(RuntimeEnvironment.getApplication(), null);
        view.setProgress(70);
        view.setHint1("Used");
        view.setHint2("Storage");
        // Exactly 300 each way, so the fixed sample points below land on the ring; the view's size
        // comes only from these calls.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap drawn = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));

        int progress = Color.rgb(248, 96, 48);
        // At progress 70 the right-hand point lies in the filled arc and the left-hand one in the
        // e9e9e9 track.
        assertEquals(progress, drawn.getPixel(291, 150));
        assertEquals(Color.rgb(0xe9, 0xe9, 0xe9), drawn.getPixel(9, 150));
        // Rows 110 to 199 hold the percentage in the progress colour, 55 to 99 and 205 to 249 the
        // two hints; the second test sets only hint1 and finds grey in 55 to 99, which places
        // hint1 on top.
        assertTrue(count(drawn, progress, 110, 200) > 0);
        assertTrue(count(drawn, GREY_HINT, 55, 100) > 0);
        assertTrue(count(drawn, GREY_HINT, 205, 250) > 0);
    }

    @Test
    public void bitmapIs300SquareInTheFilterColour() {
        CircleProgressView view = new CircleProgressView(RuntimeEnvironment.getApplication());
        // A filter that matches whatever it is given switches the drawing to the alarm orange and
        // a darker 9a9a9a track.
        view.setFilter(new CircleProgressView.ProgressFilter() {
            @Override
            public boolean matches(boolean enabled) {
                return true;
            }
        });
        view.setProgress(40);
        view.setHint1("Used");
        // Comes out 300 square although this view was never measured or laid out.
        Bitmap bitmap = view.getBitmap();
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());

        int alarm = Color.rgb(0xff, 0x61, 0x00);
        assertEquals(alarm, bitmap.getPixel(291, 150));
        assertEquals(Color.rgb(0x9a, 0x9a, 0x9a), bitmap.getPixel(9, 150));
        // Here the percentage is looked for in rows 100 to 182 rather than 110 to 199.
        assertTrue(count(bitmap, alarm, 100, 183) > 0);
        assertTrue(count(bitmap, GREY_HINT, 55, 100) > 0);
    }
}
