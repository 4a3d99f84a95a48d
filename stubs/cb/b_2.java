// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// An event to encode.
package cb;

public class b_2 {
}
