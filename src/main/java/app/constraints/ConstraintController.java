package app.constraints;

import androidx.work.q_2;

import trackers.ConstraintTracker;

import app.work.constraints.WorkConstraintsCallback;
import app.work.constraints.WorkConstraintsTracker;

import workspec.WorkSpecEntry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps the ids of work specs this constraint applies to and reports them as met or not met
 * whenever the tracker's state is pushed.
 */
public abstract class ConstraintController {
    public final ConstraintTracker tracker;
    public final ArrayList matchingWorkSpecIds;
    public Object state;
    public ConstraintsListener callback;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
        this.matchingWorkSpecIds = new ArrayList();
    }

    /**
     * Rebuilds the id list from scratch on every call; a spec passed twice is added twice.
     */
    public final void updateWorkSpecs(Collection workSpecs) {
        this.matchingWorkSpecIds.clear();

        for (WorkSpecEntry workSpec : (Collection<WorkSpecEntry>) workSpecs) {
            if (this.matchesWorkSpec(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }

        // Unregister from the tracker when nothing matches, otherwise register and push the current state.
        if (this.matchingWorkSpecIds.isEmpty()) {
            ConstraintTracker tracker = this.tracker;
            synchronized (tracker.lock) {
                // Tracking stops only when this removal leaves no listeners; removing a controller
                // that was never added changes nothing.
                if (tracker.listeners.remove(this) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            ConstraintTracker tracker = this.tracker;
            synchronized (tracker.lock) {
                if (tracker.listeners.add(this)) {
                    // Only the first listener reads the initial state and starts tracking; later
                    // ones reuse currentState.
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        q_2.w().s(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    this.state = tracker.currentState;
                    this.notifyCallback(this.callback, this.state);
                }
            }
        }

        // Runs on every call, even after unregistering; notifyCallback ignores it when no ids
        // match.
        this.notifyCallback(this.callback, this.state);
    }

    /**
     * Does nothing with no matching ids or no listener. The listener must be a
     * WorkConstraintsTracker, or the cast throws.
     */
    public final void notifyCallback(ConstraintsListener listener, Object value) {
        if (!this.matchingWorkSpecIds.isEmpty() && listener != null) {
            // A null state, meaning none is known yet, counts as not met for every matching id.
            if (value != null && !this.isConstrained(value)) {
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (workConstraintsTracker.lock) {
                    ArrayList metIds = new ArrayList();
                    for (String id : (ArrayList<String>) this.matchingWorkSpecIds) {
                        if (workConstraintsTracker.areConstraintsMet(id)) {
                            q_2.w().s(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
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
                        // Passes this controller's own list, which the next updateWorkSpecs clears
                        // and refills.
                        callback.onConstraintsNotMet(this.matchingWorkSpecIds);
                    }
                }
            }
        }
    }

    public abstract boolean matchesWorkSpec(WorkSpecEntry workSpec);

    public abstract boolean isConstrained(Object value);
}
