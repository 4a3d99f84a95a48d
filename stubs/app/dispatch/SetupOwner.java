// Stand-in for the parts of emoji2's EmojiCompat (package-private members in androidx.emoji2 1.2.0)
// that app.dispatch.SetupCallback uses: the span and glyph helpers it passes to the processor and
// the load-finished notices, kept here as the load state.
package app.dispatch;

public class SetupOwner {
    public final Object spanProvider;
    public final Object typefaceLoader;
    public Throwable loadError;
    public boolean loaded;

    public SetupOwner(Object spanProvider, Object typefaceLoader) {
        this.spanProvider = spanProvider;
        this.typefaceLoader = typefaceLoader;
    }

    public void onLoadFailed(Throwable throwable) {
        this.loadError = throwable;
        this.loaded = false;
    }

    public void onLoadSucceeded() {
        this.loadError = null;
        this.loaded = true;
    }
}
