// Stand-in for an internal of a library bundled with an ad or Firebase SDK (not served by the
// registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// A marker value a continuation reads.
package markers;

public enum Marker {
    DEFAULT
}
