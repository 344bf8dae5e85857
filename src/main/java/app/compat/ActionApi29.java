/*
 * A static pass-through to Notification.Action.Builder.setContextual, kept apart in its own class.
 */
package app.compat;

import android.app.Notification;

public final class ActionApi29 {
    /**
     * setContextual exists from API 29. Returns the same builder for chaining.
     */
    public static Notification.Action.Builder setContextual(Notification.Action.Builder builder, boolean contextual) {
        return builder.setContextual(contextual);
    }
}
