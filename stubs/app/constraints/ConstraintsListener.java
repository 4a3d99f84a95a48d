// Stand-in for WorkManager's ConstraintController.OnConstraintUpdatedCallback as the app's copy of
// the controllers knows it: WorkConstraintsTracker is its one kind, and ConstraintController casts
// to it, so it calls no member.
package app.constraints;

public interface ConstraintsListener {
}
