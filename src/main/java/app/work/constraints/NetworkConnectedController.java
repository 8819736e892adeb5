/*
 * Constraint controller for work needing any connected network. hasConstraint matches only
 * NetworkType.CONNECTED, and isConstrained decides from the NetworkStateTracker's NetworkState,
 * with a stricter rule on newer API levels.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // On API 26 and up the network must be both connected and validated; connected but
        // unvalidated returns true, meaning the constraint is unmet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (networkState.isConnected()) {
                if (networkState.isValidated()) {
                    return false;
                }
            }
            return true;
        }
        // Before API 26 only connectivity counts: true ^ isConnected() is the negation, so a
        // connected network gives false, meaning met.
        return true ^ networkState.isConnected();
    }
}
