// Stand-in for an obfuscated internal of a library bundled with an ad or Firebase SDK (not served by
// the registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// A one-argument callback.
package w0;

public interface i_2<T> {
    void a(T value);
}
