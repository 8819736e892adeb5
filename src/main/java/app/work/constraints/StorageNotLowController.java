/*
 * Constraint controller for work that needs storage that is not low. hasConstraint selects
 * WorkSpecs with requiresStorageNotLow, and isConstrained negates the StorageNotLowTracker's
 * Boolean, so a tracker value of true means met.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // Null is handled as unmet in the base class before this cast; a non-Boolean value throws
        // ClassCastException.
        return !((Boolean) obj).booleanValue();
    }
}
