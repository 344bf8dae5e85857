/*
 * Checks that the ActionApi24, ActionApi28 and ActionApi29 helpers each set one flag on a real
 * Notification.Action.Builder and return that same builder, so the calls can be chained.
 * Robolectric provides the application context that the icon and PendingIntent are built from.
 */
package app.compat;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionBuilderTest {
    @Test
    public void setsActionFlags() {
        Context ctx = RuntimeEnvironment.getApplication();
        Notification.Action.Builder b = new Notification.Action.Builder(
                Icon.createWithResource(ctx, android.R.drawable.ic_dialog_info), "t",
                PendingIntent.getActivity(ctx, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE));
        assertSame(b, ActionApi24.setAllowGeneratedReplies(b, true));
        assertSame(b, ActionApi28.setSemanticAction(b, Notification.Action.SEMANTIC_ACTION_REPLY));
        assertSame(b, ActionApi29.setContextual(b, true));
        // The built action is what shows the flags took effect; the same-builder checks alone
        // would pass even if a setter did nothing.
        Notification.Action action = b.build();
        assertTrue(action.getAllowGeneratedReplies());
        assertEquals(Notification.Action.SEMANTIC_ACTION_REPLY, action.getSemanticAction());
        assertTrue(action.isContextual());
    }
}
