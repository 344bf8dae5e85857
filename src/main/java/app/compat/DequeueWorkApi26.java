/*
 * A static pass-through to JobParameters.dequeueWork, which hands out the job's next pending work
 * item.
 */
package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

public final class DequeueWorkApi26 {
    /**
     * dequeueWork exists from API 26 and returns null once no work remains.
     */
    public static JobWorkItem dequeueWork(JobParameters jobParameters) {
        return jobParameters.dequeueWork();
    }
}
