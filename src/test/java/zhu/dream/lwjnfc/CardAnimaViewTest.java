/*
 * Builds a MainActivity and takes the CardAnimaView shown in its root. It checks the view's
 * measured size against its line and bottom bitmaps, and that the offset moves as the main looper
 * advances. It also checks the drawing calls recorded by Robolectric's canvas shadow, and that
 * cancel stops the animation.
 */
package zhu.dream.lwjnfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;

import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardAnimaViewTest {

    @Test
    public void measuresPlaysDrawsAndCancels() {
        ValueAnimator.clearAllAnimations();     // as in MainActivityTest
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CardAnimaView view = (CardAnimaView) activity.getRootView().getChildAt(0);

        // A zero spec is UNSPECIFIED, so the view reports its own size: the width of the line art,
        // and bottom height plus line height.
        view.measure(0, 0);
        assertEquals(view.line.getWidth(), view.getMeasuredWidth());
        assertEquals(view.bottom.getHeight() + view.line.getHeight(), view.getMeasuredHeight());

        // Past one 1 s run: the offset starts again from 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // The offset must lie strictly inside the bottom bitmap's height, not at either end.
        assertTrue(view.mYoffset > 0 && view.mYoffset < view.bottom.getHeight());

        // The placeholder art: line 300 x 20, bottom and top 260 x 180.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        // Truncated to int to match the integer coordinates in the shadow's text description.
        int y = (int) view.mYoffset;
        String drawn = shadowOf(canvas).getDescription();
        assertTrue(drawn.contains("gen_card_line at (0," + y + ")"));
        assertTrue(drawn.contains("gen_card_bottom at (20,20)"));
        assertTrue(drawn.contains("Bitmap (260 x 180)"));
        // The top art is drawn at the origin with its height equal to the current offset.
        assertTrue(drawn.contains("gen_card_top at (0,0) with width 260 and height " + y + " "));
        // A zero argument yields no bitmap.
        assertNull(view.createBitmap(0));

        view.cancel();
        // The animation field must report not running once cancel returns.
        assertFalse(view.mAnimation.isRunning());
    }
}
