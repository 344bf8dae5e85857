// Stand-in for androidx.core.app.ActivityRecreator: false means the caller recreates the activity itself.
package androidx.core.app;

import android.app.Activity;

public final class ActivityRecreator {
    public static boolean recreate(Activity activity) {
        return false;
    }
}
