package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.q_2;

import executor.TaskExecutor;

import trackers.LiveDataObserver;

import workconstraints.NetworkState;

import workspec.WorkSpecEntry;

/**
 * Applies to work that needs a METERED network and shares the network tracker.
 */
public final class MeteredConstraint extends ConstraintController {
    public static final String TAG;

    static {
        TAG = q_2.z("NetworkMeteredCtrlr");
    }

    public MeteredConstraint(Context context, TaskExecutor taskExecutor) {
        super(LiveDataObserver.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpecEntry workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object object) {
        NetworkState networkState = (NetworkState) object;
        // Below API 26 the metered flag is not checked. A warning is logged on every evaluation,
        // and only the connection is required.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            q_2.w().s(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !networkState.connected;
        }
        // Met only when connected and metered.
        return !networkState.connected || !networkState.metered;
    }
}
