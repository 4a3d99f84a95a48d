// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copy of its
// merged callbacks (app/dispatch/TaskRunner) calls it.
// Holds the one outcome a task ends with: a result, an error or cancellation.
package com.facebook.bolts;

public class TaskCompletionSource<T> {
    public T result;
    public Exception error;
    public boolean cancelled;
    public boolean completed;

    /**
     * A second outcome is ignored here; Bolts throws IllegalStateException.
     */
    public void setResult(T value) {
        if (!completed) {
            completed = true;
            result = value;
        }
    }

    public void setError(Exception value) {
        if (!completed) {
            completed = true;
            error = value;
        }
    }

    public void setCancelled() {
        if (!completed) {
            completed = true;
            cancelled = true;
        }
    }
}
