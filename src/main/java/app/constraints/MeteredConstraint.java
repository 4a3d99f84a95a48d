/*
 * Lets work that needs a metered network run only when the shared network tracker reports a
 * connection, and from API 26 on, a metered one.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.Logger;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.model.WorkSpec;

public final class MeteredConstraint extends ConstraintController {
    public static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public MeteredConstraint(Context context, TaskExecutor taskExecutor) {
        super(trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object object) {
        NetworkState networkState = (NetworkState) object;
        // Below API 26 the metered flag is not read, so any connection satisfies the constraint.
        // Example: on API 28, a connected but unmetered state gives true, so the work waits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().warning(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !networkState.isConnected();
        }
        return !networkState.isConnected() || !networkState.isMetered();
    }
}
