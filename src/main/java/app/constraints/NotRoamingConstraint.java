/*
 * Lets work that needs a non-roaming network run only when the shared network state tracker
 * reports a connection that is not roaming.
 */
package app.constraints;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.Logger;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.model.WorkSpec;

public final class NotRoamingConstraint extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NotRoamingConstraint(Context context, TaskExecutor taskExecutor) {
        super(trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        // Both conditions must hold. Being disconnected or roaming each gives true, which keeps
        // the matching work waiting.
        return !networkState.isConnected() || !networkState.isNotRoaming();
    }
}
