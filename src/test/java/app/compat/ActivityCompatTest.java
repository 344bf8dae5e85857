/*
 * Exercises ActivityCompat against Robolectric activities. Starting for a result records the
 * request code, finishAffinity marks the activity as finishing, and recreate replaces the
 * controller's activity. The last test lowers the reported SDK to 23 to show that on that SDK the
 * new instance appears only after the main looper runs its queued work.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityCompatTest {
    @Test
    public void startsForResultAndFinishesAffinity() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCompat.startActivityForResult(a, new Intent("x"), 7, null);
        assertEquals(7, shadowOf(a).getNextStartedActivityForResult().requestCode);
        ActivityCompat.finishAffinity(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void recreates() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        Activity old = c.get();
        ActivityCompat.recreate(old);
        // Recreation completes only when the main looper's pending tasks run; without idling, the
        // old instance would still be current.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(old, c.get());
    }

    @Test
    public void recreatesLaterOnOldSdk() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is overwritten by reflection and put back in finally,
        // which keeps the change from outliving the test even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
            Activity old = c.get();
            ActivityCompat.recreate(old);
            // Right after recreate the controller still holds the old activity, so on this SDK the
            // recreation waits for the looper.
            assertSame(old, c.get());
            shadowOf(Looper.getMainLooper()).idle();
            assertNotSame(old, c.get());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
