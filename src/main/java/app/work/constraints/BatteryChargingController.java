package app.work.constraints;

import android.content.Context;

import worktrackers.BatteryChargingTracker;
import worktrackers.Trackers;
import workmodel.WorkSpec;
import worktasks.TaskExecutor;

/**
 * Tracks whether work that requires charging may run, using the shared battery charging tracker.
 */
public final class BatteryChargingController extends ConstraintController {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // Only reached with a non-null value. False (not charging) keeps matching work
        // constrained.
        return !((Boolean) obj).booleanValue();
    }
}
