// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// The event store's one-method function.
package j8;

public interface h_2 {
    Object apply(Object input);
}
