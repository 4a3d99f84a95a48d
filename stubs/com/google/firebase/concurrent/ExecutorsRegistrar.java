// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// Firebase's shared background, blocking and lite executors, each made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import components.LazyValue;

public final class ExecutorsRegistrar {
    public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final LazyValue c = new LazyValue(() -> Executors.newCachedThreadPool());
}
