// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copy of its
// merged callbacks (app/dispatch/TaskRunner) calls it.
// The body of Task.call: runs the callable unless cancelled and completes the source with its outcome.
package com.facebook.bolts;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public class Task {
    @SuppressWarnings("unchecked")
    public static void b(CancellationToken cancellationToken, TaskCompletionSource tcs, Callable callable) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            tcs.setCancelled();
            return;
        }
        try {
            tcs.setResult(callable.call());
        } catch (CancellationException e) {
            tcs.setCancelled();
        } catch (Exception e) {
            tcs.setError(e);
        }
    }
}
