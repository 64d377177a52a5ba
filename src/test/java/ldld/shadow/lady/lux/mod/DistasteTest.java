package ldld.shadow.lady.lux.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DistasteTest {

    @Test
    public void dotsCountForThreeSecondsThenTheListOpensAndTheSplashFinishes() throws Exception {
        List<CharSequence> dots = new ArrayList<>();
        long started = SystemClock.uptimeMillis();
        Activity splash = AppStart.launch(dots::add);
        assertTrue(splash instanceof Distaste);

        Activity next = AppStart.next(splash);

        assertEquals(Arrays.asList(".", "..", "..."), dots);
        assertTrue(SystemClock.uptimeMillis() - started >= 3000);
        assertTrue(next instanceof GeneralLikeChooser);
    }
}
