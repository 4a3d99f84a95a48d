/*
 * One controller class for five constraints, chosen by mode: 0 battery not low, 1 charging, 2 any
 * connected network, 3 unmetered network, 4 storage not low. The mode picks both the tracker given
 * to the base class and the rules used by matchesWorkSpec and isConstrained. Boolean trackers
 * count as constrained when their value is false; the network modes read NetworkState.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.model.WorkSpec;

public final class NetworkConstraint extends ConstraintController {
    public final int mode;

    public NetworkConstraint(Context context, TaskExecutor taskExecutor, int mode) {
        // createTracker is static because the tracker must exist before the super call. Modes 2
        // and 3 get the same network state tracker, which other network controllers share through
        // the common Trackers.
        super(createTracker(context, taskExecutor, mode));
        this.mode = mode;
    }

    private static ConstraintTracker createTracker(Context context, TaskExecutor taskExecutor, int mode) {
        switch (mode) {
            case 1:
                return trackers(context, taskExecutor).getBatteryChargingTracker();
            case 2:
                return trackers(context, taskExecutor).getNetworkStateTracker();
            case 3:
                return trackers(context, taskExecutor).getNetworkStateTracker();
            case 4:
                return trackers(context, taskExecutor).getStorageNotLowTracker();
            default:
                return trackers(context, taskExecutor).getBatteryNotLowTracker();
        }
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {

        switch (this.mode) {

            case 0:
                return workSpec.constraints.requiresBatteryNotLow();

            case 1:
                return workSpec.constraints.requiresCharging();

            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;

            case 3:
                NetworkType type = workSpec.constraints.getRequiredNetworkType();
                // TEMPORARILY_UNMETERED counts only on API 30 and above; below that, such specs do
                // not match mode 3.
                return type == NetworkType.UNMETERED
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == NetworkType.TEMPORARILY_UNMETERED);

            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public final boolean isConstrained(Object object) {
        switch (this.mode) {
            case 0:
                // The cast value is unboxed in invert, so it must be non-null, which
                // notifyCallback ensures before calling here.
                return this.invert((Boolean) object);

            case 1:
                return this.invert((Boolean) object);

            case 2:
                return this.isNetworkConstrained((NetworkState) object);

            case 3:
                return this.isNetworkConstrained((NetworkState) object);

            default:
                return this.invert((Boolean) object);
        }
    }

    public final boolean isNetworkConstrained(NetworkState networkState) {
        switch (this.mode) {
            case 2:
                // From API 26, mode 2 also needs the network validated: connected but unvalidated
                // gives true, so the work waits. Below API 26, any connection is enough.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return !networkState.isConnected() || !networkState.isValidated();
                } else return !networkState.isConnected();

            default:
                // Reached for mode 3, where a connected but metered network still counts as
                // constrained.
                return !networkState.isConnected() || networkState.isMetered();
        }
    }

    /**
     * Every branch negates, so a true reading (battery not low, charging, storage not low) means
     * not constrained.
     */
    public final boolean invert(Boolean value) {

        switch (this.mode) {
            case 0:
                return !value;

            case 1:
                return !value;

            default:
                return !value;
        }
    }
}
