/*
 * Drives the Distaste splash through AppStart: three dot texts and at least three seconds before
 * GeneralLikeChooser opens, and, with one splash rotated and another closed with back, exactly one
 * list started.
 */
package ldld.shadow.lady.lux.mod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DistasteTest {

    @Test
    public void dotsCountForThreeSecondsThenTheListOpensAndTheSplashFinishes() throws Exception {
        List<CharSequence> dots = new ArrayList<>();
        long started = SystemClock.uptimeMillis();
        // The clock is read before launch, so the 3000 ms check covers the splash's whole life up
        // to finishing.
        Activity splash = AppStart.launch(dots::add);
        assertTrue(splash instanceof Distaste);

        Activity next = AppStart.next(splash);

        // AppStart's watcher records each text the splash sets, so the exact list means no text
        // other than these three was set.
        assertEquals(Arrays.asList(".", "..", "..."), dots);
        assertTrue(SystemClock.uptimeMillis() - started >= 3000);
        assertTrue(next instanceof GeneralLikeChooser);
    }

    @Test
    public void aRotatedSplashOpensTheListOnceAndOneLeftWithBackOpensNothing() throws Exception {
        ActivityController<Distaste> rotated;
        // Holding the main queue keeps each splash's worker at its first post, inside the 3 s.
        synchronized (getMainLooper().getQueue()) {
            rotated = Robolectric.buildActivity(Distaste.class).setup();
            // recreate acts as a rotation: the first instance is destroyed and the controller then
            // holds a new one.
            rotated.recreate();
            ActivityController<Distaste> left = Robolectric.buildActivity(Distaste.class).setup();
            left.get().getOnBackPressedDispatcher().onBackPressed();
            left.destroy();
        }
        Activity after = rotated.get();

        AppStart.waitFor(after::isFinishing);
        // The pause and idle give any late post from a destroyed splash time to reach the main
        // looper before the record is checked.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();

        // Started activities are kept for the whole app: one list, from the rotated splash alone.
        assertEquals(GeneralLikeChooser.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(after).getNextStartedActivity());
    }
}
