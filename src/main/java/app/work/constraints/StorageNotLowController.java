package app.work.constraints;

import android.content.Context;

import worktrackers.StorageNotLowTracker;
import worktrackers.Trackers;
import workmodel.WorkSpec;
import worktasks.TaskExecutor;

/**
 * Tracks whether work that requires storage-not-low may run, using the shared storage tracker.
 */
public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // Only reached with a non-null value. False (storage low) keeps matching work constrained.
        return !((Boolean) obj).booleanValue();
    }
}
