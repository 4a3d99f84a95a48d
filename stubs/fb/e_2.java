// Stand-in for an obfuscated internal of a library bundled with an ad or Firebase SDK (not served by
// the registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// A value handed to a success continuation.
package fb;

public class e_2 {
}
