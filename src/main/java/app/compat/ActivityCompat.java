package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityRecreator;
import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    /**
     * Static, so one value is shared by every activity.
     */
    public static PermissionCompatDelegate
            delegate;

    public static PermissionCompatDelegate getPermissionCompatDelegate() {
        return delegate;
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * 28 and up recreates at once. 23 and below posts to the main looper and re-checks finishing
     * first. 24 to 27 recreate directly unless ActivityRecreator.recreate returns true.
     */
    public static void recreate(final Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            activity.recreate();
        } else if (sdkInt <= 23) {
            // posted to the main looper; skipped if the activity is finishing by then
            new Handler(activity.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (!activity.isFinishing() && !ActivityRecreator.recreate(activity)) {
                        activity.recreate();
                    }
                }
            });
        } else if (!ActivityRecreator.recreate(activity)) {
            activity.recreate();
        }
    }

    public interface PermissionCompatDelegate {
        boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }
}
