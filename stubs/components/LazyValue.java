// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// A value made on first get, then kept.
package components;

import java.util.concurrent.Callable;

public final class LazyValue {
    private final Callable<Object> factory;
    private Object value;

    public LazyValue(Callable<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            try {
                value = factory.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }
}
