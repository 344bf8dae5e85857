package app.compat;

import android.app.Notification;

public final class c0_2 {
    /**
     * setAllowGeneratedReplies exists from API 24. Returns the same builder for chaining.
     */
    public static Notification.Action.Builder a(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        return builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }
}
