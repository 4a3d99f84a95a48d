/*
 * Decides whether a work id may run by checking seven constraint controllers, and keeps their id
 * lists in step with the current work. All three methods hold the same lock, so a check never sees
 * a controller list partway through replaceWorkSpecs or reset. replaceWorkSpecs attaches this
 * tracker as each controller's listener. reset clears their lists and unhooks them from their
 * trackers.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import app.constraints.ConstraintController;
import app.constraints.ConstraintsListener;
import app.constraints.MeteredConstraint;
import app.constraints.NetworkConstraint;
import app.constraints.NotRoamingConstraint;

import java.util.ArrayList;
import java.util.Collection;

public final class WorkConstraintsTracker implements ConstraintsListener {

    public static final String TAG;
    public final WorkConstraintsCallback callback;
    public final ConstraintController[] constraintControllers;
    public final Object lock;

    static {
        TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    }

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback workConstraintsCallback) {
        // The controllers get the application context, so they keep no shorter-lived context
        // alive.
        Context applicationContext = context.getApplicationContext();
        this.callback = workConstraintsCallback;
        // areConstraintsMet returns at the first match, so this order decides which controller gets
        // logged.
        this.constraintControllers = new ConstraintController[]{
                new NetworkConstraint(applicationContext, taskExecutor, 0),
                new NetworkConstraint(applicationContext, taskExecutor, 1),
                new NetworkConstraint(applicationContext, taskExecutor, 4),
                new NetworkConstraint(applicationContext, taskExecutor, 2),
                new NetworkConstraint(applicationContext, taskExecutor, 3),
                new NotRoamingConstraint(applicationContext, taskExecutor),
                new MeteredConstraint(applicationContext, taskExecutor)
        };
        this.lock = new Object();
    }

    public final boolean areConstraintsMet(String workSpecId) {
        boolean constrained;
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.constraintControllers) {
                Object state = constraintController.state;
                // A controller blocks the id only if it has reported a state, that state is
                // constrained, and the id is in its list; a controller with a null state never
                // blocks. Example: an id a listed only by a constrained NotRoamingConstraint logs
                // "Work a constrained by NotRoamingConstraint" and returns false.
                if (state == null || !constraintController.isConstrained(state) || !constraintController.matchingWorkSpecIds.contains(workSpecId)) {
                    constrained = false;
                } else {
                    constrained = true;
                }

                if (constrained) {
                    String tag = TAG;
                    Logger.get().debug(tag, String.format("Work %s constrained by %s", new Object[]{workSpecId, constraintController.getClass().getSimpleName()}));
                    return false;
                }
            }
            // No controller blocked the id, and this includes an id that is in no list at all.
            return true;
        }
    }

    public final void replaceWorkSpecs(Collection collection) {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.constraintControllers) {
                // First pass: detach any attached listener by calling notifyCallback with null, so
                // the list updates below run with no listener attached.
                if (constraintController.callback != null) {
                    constraintController.callback = null;
                    constraintController.notifyCallback(null, constraintController.state);
                }
            }
            for (ConstraintController constraintController : this.constraintControllers) {
                constraintController.updateWorkSpecs(collection);
            }
            for (ConstraintController constraintController : this.constraintControllers) {
                // Third pass: attach this tracker and report each controller's current state once
                // for its new list.
                if (constraintController.callback != this) {
                    constraintController.callback = this;
                    constraintController.notifyCallback(this, constraintController.state);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.constraintControllers) {
                ArrayList arrayList = constraintController.matchingWorkSpecIds;
                // Controllers with an empty list are skipped; the others are emptied and stop
                // listening to their tracker.
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                    ConstraintTracker constraintTracker = constraintController.tracker;
                    constraintTracker.removeListener(constraintController);
                }
            }
        }
    }
}
