/*
 * Checks that DequeueWorkApi26 and CompleteWorkApi26 pass straight through to a mocked
 * JobParameters. dequeueWork returns what the parameters give, including null once the queue is
 * empty, and completeWork forwards the same item.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobWorkTest {
    @Test
    public void dequeuesAndCompletesWork() {
        JobParameters p = mock(JobParameters.class);
        JobWorkItem item = new JobWorkItem(new Intent("w"));
        // The stub yields the item once, then null on every later call.
        when(p.dequeueWork()).thenReturn(item, (JobWorkItem) null);
        assertSame(item, DequeueWorkApi26.dequeueWork(p));
        assertNull(DequeueWorkApi26.dequeueWork(p));
        CompleteWorkApi26.completeWork(p, item);
        verify(p).completeWork(item);
    }
}
