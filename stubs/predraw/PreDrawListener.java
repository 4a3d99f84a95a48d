// Stand-in for Glide's ViewTarget.SizeDeterminer.SizeDeterminerLayoutListener (private in Glide
// 4.16), working on the app's copy of the size determiner, app.image.target.ViewSizeResolver.
package predraw;

import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.image.target.ViewSizeResolver;

/** On each pre-draw pass, hands a usable view size to the waiting callbacks, then detaches. */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final WeakReference<ViewSizeResolver> resolverRef;

    public PreDrawListener(ViewSizeResolver resolver) {
        this.resolverRef = new WeakReference<>(resolver);
    }

    @Override
    public boolean onPreDraw() {
        ViewSizeResolver resolver = resolverRef.get();
        if (resolver == null || resolver.waitingCallbacks.isEmpty()) {
            return true;
        }
        int width = resolver.getWidth();
        int height = resolver.getHeight();
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
            for (Object cb : new ArrayList(resolver.waitingCallbacks)) {
                ((SizeReadyCallback) cb).onSizeReady(width, height);
            }
            ViewTreeObserver observer = resolver.view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
            resolver.preDrawListener = null;
            resolver.waitingCallbacks.clear();
        }
        return true;
    }
}
