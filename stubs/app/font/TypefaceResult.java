// Stand-in for androidx.core's FontRequestWorker.TypefaceResult (package-private in androidx.core
// 1.9, so the app's copy of FontRequestWorker, app.font.TypefaceLoader, cannot reach it).
package app.font;

import android.graphics.Typeface;

/** A typeface with result 0, or no typeface and the failure code. */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public TypefaceResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
