/*
 * Constraint controller for work that must run while the device is charging. hasConstraint selects
 * WorkSpecs that require charging, and isConstrained reports the constraint as unmet when the
 * tracker's Boolean is false. The tracker comes from the Trackers instance for the given context.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class BatteryChargingController extends ConstraintController {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // A null value never gets here, because notifyCallback in the base class treats null as
        // unmet first; a non-Boolean value throws ClassCastException.
        return !((Boolean) obj).booleanValue();
    }
}
