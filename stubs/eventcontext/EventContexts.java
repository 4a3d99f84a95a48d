// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
package eventcontext;

import contextbuilder.ContextBuilder;

public final class EventContexts {
    public static ContextBuilder newBuilder() {
        return new ContextBuilder();
    }
}
