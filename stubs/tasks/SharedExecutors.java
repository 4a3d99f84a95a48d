// Stand-in for an internal of Firebase (not served by the registry), named as the app's copy of
// its merged callbacks (app/dispatch/TaskRunner) calls it.
// The shared background executor of Crashlytics' task helpers.
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
