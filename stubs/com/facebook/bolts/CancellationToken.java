// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copy of its
// merged callbacks (app/dispatch/TaskRunner) calls it.
package com.facebook.bolts;

public class CancellationToken {
    public volatile boolean cancellationRequested;

    public boolean isCancellationRequested() {
        return cancellationRequested;
    }
}
