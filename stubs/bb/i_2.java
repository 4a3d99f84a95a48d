// Stand-in for an obfuscated internal of a library bundled with an ad or Firebase SDK (not served by
// the registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// Holds a shared instance that a continuation reads.
package bb;

public final class i_2 {
    public static final Object c = new Object();
}
