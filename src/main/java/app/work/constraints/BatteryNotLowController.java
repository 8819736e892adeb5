/*
 * Constraint controller for work that needs a battery that is not low. hasConstraint selects
 * WorkSpecs asking for requiresBatteryNotLow, and isConstrained negates the tracker's Boolean, so
 * true from the tracker means the constraint is met.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // Null is handled as unmet in the base class before this cast; a non-Boolean value throws
        // ClassCastException.
        return !((Boolean) obj).booleanValue();
    }
}
