/*
 * Base for WorkManager constraint checks that follow one shared tracker. updateWorkSpecs keeps the
 * ids of the specs this controller covers, and stays registered with the tracker only while that
 * list is non-empty. The tracker pushes new values to onConstraintChanged, which caches them in
 * state and calls notifyCallback. notifyCallback reports either the ids the WorkConstraintsTracker
 * now finds met, or all matching ids as not met. Subclasses supply matchesWorkSpec and
 * isConstrained for the value type their tracker yields.
 */
package app.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import app.work.constraints.WorkConstraintsCallback;
import app.work.constraints.WorkConstraintsTracker;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ConstraintController implements ConstraintListener {
    // One set of trackers per process, so controllers of the same kind share a tracker.
    private static Trackers trackers;

    public final ConstraintTracker tracker;
    public final ArrayList matchingWorkSpecIds;
    /**
     * Latest tracker value; null until the tracker first calls onConstraintChanged.
     */
    public Object state;
    /**
     * Must be a WorkConstraintsTracker when set, because notifyCallback casts it; null turns
     * reporting off.
     */
    public ConstraintsListener callback;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
        this.matchingWorkSpecIds = new ArrayList();
    }

    public final void updateWorkSpecs(Collection workSpecs) {
        // The list is rebuilt from scratch, so a spec left out of this call is dropped even if it
        // matched before.
        this.matchingWorkSpecIds.clear();

        for (WorkSpec workSpec : (Collection<WorkSpec>) workSpecs) {
            if (this.matchesWorkSpec(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }

        // Unregister from the tracker when nothing matches, otherwise register and push the current state.
        if (this.matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            // Only the first listener reads the initial state and starts tracking; later ones
            // reuse the current state, which the tracker hands to onConstraintChanged.
            this.tracker.addListener(this);
        }

        // Reports right away with the cached state. Before the tracker's first value, state is
        // null, so every matching id is reported as not met.
        this.notifyCallback(this.callback, this.state);
    }

    public final void notifyCallback(ConstraintsListener listener, Object value) {
        if (!this.matchingWorkSpecIds.isEmpty() && listener != null) {
            // A null value counts as constrained, so an unknown state never reports work as
            // runnable. It also means isConstrained is only ever called with a non-null value.
            if (value != null && !this.isConstrained(value)) {
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (workConstraintsTracker.lock) {
                    ArrayList metIds = new ArrayList();
                    for (String id : (ArrayList<String>) this.matchingWorkSpecIds) {
                        // Only ids for which the tracker's areConstraintsMet returns true are
                        // passed on, so the list handed to onConstraintsMet may be empty.
                        if (workConstraintsTracker.areConstraintsMet(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                            metIds.add(id);
                        }
                    }
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onConstraintsMet(metIds);
                    }
                }
            } else {
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (workConstraintsTracker.lock) {
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onConstraintsNotMet(this.matchingWorkSpecIds);
                    }
                }
            }
        }
    }

    @Override
    public final void onConstraintChanged(Object newValue) {
        this.state = newValue;
        this.notifyCallback(this.callback, newValue);
    }

    /**
     * Builds one Trackers lazily on the first call, under the class lock. Later calls return that
     * same object and ignore their own context and executor.
     */
    public static synchronized Trackers trackers(Context context, TaskExecutor taskExecutor) {
        if (trackers == null) {
            trackers = new Trackers(context, taskExecutor);
        }
        return trackers;
    }

    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    public abstract boolean isConstrained(Object value);
}
