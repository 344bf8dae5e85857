/*
 * A static pass-through to Notification.Action.Builder.setSemanticAction, kept apart in its own
 * class.
 */
package app.compat;

import android.app.Notification;

public final class ActionApi28 {
    /**
     * setSemanticAction exists from API 28. Returns the same builder for chaining.
     */
    public static Notification.Action.Builder setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        return builder.setSemanticAction(semanticAction);
    }
}
