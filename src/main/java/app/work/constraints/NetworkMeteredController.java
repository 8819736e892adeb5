package app.work.constraints;

import android.content.Context;
import android.os.Build;

import workconstraints.NetworkState;
import worktrackers.NetworkStateTracker;
import worktrackers.Trackers;
import workmodel.WorkSpec;
import worktasks.TaskExecutor;
import workcore.Logger;
import workcore.NetworkType;

/**
 * Handles work that requires a metered network.
 */
public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Before API 26 metering is not checked; any connected network satisfies the constraint.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return true ^ networkState.isConnected;
        } else if (networkState.isConnected) {
            if (networkState.isMetered) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }
}
