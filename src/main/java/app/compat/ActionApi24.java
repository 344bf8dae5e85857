/*
 * A static pass-through to Notification.Action.Builder.setAllowGeneratedReplies, in a class of its
 * own that holds only that one call.
 */
package app.compat;

import android.app.Notification;

public final class ActionApi24 {
    /**
     * setAllowGeneratedReplies exists from API 24. Returns the same builder for chaining.
     */
    public static Notification.Action.Builder setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        return builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }
}
