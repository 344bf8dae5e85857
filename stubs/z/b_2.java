// Stand-in for androidx.core.app.ActivityRecreator: false means the caller recreates the activity itself.
package z;

import android.app.Activity;

public final class b_2 {
    public static boolean i(Activity activity) {
        return false;
    }
}
