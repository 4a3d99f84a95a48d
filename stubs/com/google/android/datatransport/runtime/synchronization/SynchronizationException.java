// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
