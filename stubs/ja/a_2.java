// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// Holds the report encoder configuration.
package ja;

public final class a_2 {
    public static final Object b = new Object();
}
