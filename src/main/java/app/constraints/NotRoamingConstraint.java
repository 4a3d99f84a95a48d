package app.constraints;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.q_2;

import executor.TaskExecutor;

import trackers.LiveDataObserver;

import workconstraints.NetworkState;

import workspec.WorkSpecEntry;

/**
 * Applies to work specs whose required network type is NOT_ROAMING and uses the shared network
 * tracker.
 */
public final class NotRoamingConstraint extends ConstraintController {
    static {
        q_2.z("NetworkNotRoamingCtrlr");
    }

    public NotRoamingConstraint(Context context, TaskExecutor taskExecutor) {
        super(LiveDataObserver.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpecEntry workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        return !networkState.connected || !networkState.roaming;
    }
}
