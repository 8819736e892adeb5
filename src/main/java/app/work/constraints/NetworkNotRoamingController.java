/*
 * Constraint controller for work that must avoid roaming networks. hasConstraint matches only
 * NetworkType.NOT_ROAMING, and isConstrained reads the tracker's NetworkState. On API 24 and up
 * the constraint is met only when the network is connected and not roaming; older levels only
 * check connectivity.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.Logger;
import androidx.work.NetworkType;

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Below API 24 roaming is ignored: a connected roaming network still gives false, met, and
        // a debug line is logged on each evaluation.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return true ^ networkState.isConnected();
        } else if (networkState.isConnected()) {
            if (networkState.isNotRoaming()) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }
}
