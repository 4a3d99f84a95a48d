// Stand-in for an obfuscated internal of a library bundled with an ad or Firebase SDK (not served by
// the registry), named as the app's copies of the merged callbacks (app/dispatch2) call it.
// The sRGB colour-space data that the transfer functions read on first use.
package w0;

public final class e_2 {
    public static final float[] a = {0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f};
}
