// Stand-in for an internal of Firebase (not served by the registry), named as the app's copy of
// its merged callbacks (app/dispatch/TaskRunner) calls it.
// Crashlytics' continuation that passes a task's result or exception on to a completion source.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskContinuation implements Continuation<Object, Object> {
    public final int kind;
    private final TaskCompletionSource<Object> completionSource;

    public TaskContinuation(int kind, TaskCompletionSource<Object> completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.setException(task.getException());
        }
        return null;
    }
}
