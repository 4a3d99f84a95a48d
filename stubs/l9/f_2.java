// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// The report JSON encoder.
package l9;

public interface f_2 {
    String g(Object value);
}
