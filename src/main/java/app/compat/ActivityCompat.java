package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public class ActivityCompat extends a0.a_2 {
    /**
     * Static, so one value is shared by every activity.
     */
    public static b_2
            c;

    public static b_2 l() {
        return c;
    }

    public static void n(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void k(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * 28 and up recreates at once. 23 and below posts to the main looper and re-checks finishing
     * first. 24 to 27 recreate directly unless z.b_2.i returns true.
     */
    public static void m(final Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            activity.recreate();
        } else if (sdkInt <= 23) {
            // posted to the main looper; skipped if the activity is finishing by then
            new Handler(activity.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (!activity.isFinishing() && !z.b_2.i(activity)) {
                        activity.recreate();
                    }
                }
            });
        } else if (!z.b_2.i(activity)) {
            activity.recreate();
        }
    }

    public interface b_2 {
        boolean a(Activity activity, int requestCode, int resultCode, Intent data);
    }
}
