/*
 * A static pass-through to JobParameters.completeWork, the call that marks one dequeued work item
 * finished.
 */
package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

public final class CompleteWorkApi26 {
    /**
     * completeWork exists from API 26. Pass only an item obtained from dequeueWork.
     */
    public static void completeWork(JobParameters jobParameters, JobWorkItem jobWorkItem) {
        jobParameters.completeWork(jobWorkItem);
    }
}
