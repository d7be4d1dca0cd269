/*
 * Checks on a plain Robolectric View that a ThrottledClickListener reports only the second of two
 * quick taps, and that it treats a tap after the interval as a fresh first tap.
 */
package app.ui.callback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home tabs (job 7): a second tap on a tab within 200 ms is what fires the tab's refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThrottledClickListenerTest {

    @Test
    public void onlyASecondTapInsideTheWindowFires() throws InterruptedException {
        // A one-element array serves as a counter that the anonymous listener can change, since
        // captured locals must be effectively final.
        int[] fired = {0};
        View tab = new View(RuntimeEnvironment.getApplication());
        tab.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                fired[0]++;
            }
        });

        tab.performClick();
        assertEquals(0, fired[0]);
        tab.performClick();
        assertEquals(1, fired[0]);

        // Waits 50 ms past the window so that the third tap cannot pair with the second.
        Thread.sleep(ThrottledClickListener.MIN_CLICK_INTERVAL + 50);
        tab.performClick();
        assertEquals(1, fired[0]);
    }
}
