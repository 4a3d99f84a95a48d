// Stand-in for an obfuscated internal of a library bundled with an ad or Firebase SDK (not served by
// the registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// A listener of wa.c_2 values.
package wa;

public interface a_2 {
    void f(c_2 value);
}
