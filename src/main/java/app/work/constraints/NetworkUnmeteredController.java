package app.work.constraints;

import android.content.Context;
import android.os.Build;

import workconstraints.NetworkState;
import worktrackers.NetworkStateTracker;
import worktrackers.Trackers;
import workmodel.WorkSpec;
import worktasks.TaskExecutor;
import workcore.NetworkType;

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        NetworkType networkType = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED counts only on API 30 and above; below that, this controller
        // ignores such specs.
        return networkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Constrained when disconnected or metered, on every API level.
        return !networkState.isConnected || networkState.isMetered;
    }
}
