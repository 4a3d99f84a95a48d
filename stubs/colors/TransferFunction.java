// Stand-in for an internal of a library bundled with an ad or Firebase SDK (not served by the
// registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// A colour-space transfer function.
package colors;

public interface TransferFunction {
    double toSrgb(double value);
}
