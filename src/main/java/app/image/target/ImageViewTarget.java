/*
 * Shows Glide load results in an ImageView. The current Request is stored as a view tag rather
 * than a field. Size requests go to a ViewSizeResolver; when the view is not measured yet,
 * callbacks are queued and a single pre-draw listener is installed to measure again. Every image
 * change goes through setResource, which picks bitmap or drawable display from the
 * ImageViewTypeTarget type. An Animatable resource is started there and then follows onStart and
 * onStop.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.ArrayList;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Preconditions;
import predraw.PreDrawListener;
import saving.tracker.expense.planner.R;

public abstract class ImageViewTarget extends BaseTarget {
    public final View view;
    public final ViewSizeResolver sizeDeterminer;
    public Animatable animatable;
    public ImageViewTarget(ImageView view) {
        Preconditions.checkNotNull(view);
        this.view = view;
        sizeDeterminer = new ViewSizeResolver(view);
    }

    @Override
    public final void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void onResourceReady(Object resource) {
        setResource(resource);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        setResource(null);
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public final Request getRequest() {
        // The request lives under glide_custom_view_target_tag. Any other object stored under that
        // key makes this throw instead of being returned.
        Object tag = view.getTag(R.id.glide_custom_view_target_tag);
        Request request = null;
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        ViewSizeResolver sizeDeterminer = this.sizeDeterminer;
        ViewTreeObserver viewTreeObserver = sizeDeterminer.view.getViewTreeObserver();
        // removeOnPreDrawListener needs a live observer. The listener field and the queued
        // callbacks are cleared either way, so a later getSize installs a fresh listener.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
        }
        sizeDeterminer.preDrawListener = null;
        sizeDeterminer.waitingCallbacks.clear();
        if (animatable != null) {
            animatable.stop();
        }

        // The animatable is stopped above, and setResource(null) then drops its reference before
        // the placeholder is shown.
        setResource(null);
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        sizeDeterminer.waitingCallbacks.remove(cb);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        setResource(null);
        ((ImageView) view).setImageDrawable(errorDrawable);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        ViewSizeResolver sizeDeterminer = this.sizeDeterminer;
        // For example, a view 500 wide with 20 padding and MATCH_PARENT params gives 480. An
        // unmeasured view with width 0 and MATCH_PARENT gives 0, so the callback waits.
        int width = sizeDeterminer.getWidth();
        int height = sizeDeterminer.getHeight();
        // a size is usable when positive or Integer.MIN_VALUE (original size)
        boolean widthValid = width > 0 || width == Integer.MIN_VALUE;
        boolean heightValid = height > 0 || height == Integer.MIN_VALUE;
        if (widthValid && heightValid) {
            cb.onSizeReady(width, height);
        } else {
            // wait for the next pre-draw pass to measure again
            ArrayList waitingCallbacks = sizeDeterminer.waitingCallbacks;
            if (!waitingCallbacks.contains(cb)) {
                waitingCallbacks.add(cb);
            }
            // One pre-draw listener serves all waiting callbacks, so it is added only when none is
            // installed.
            if (sizeDeterminer.preDrawListener == null) {
                sizeDeterminer.preDrawListener = new PreDrawListener(sizeDeterminer);
                sizeDeterminer.view.getViewTreeObserver().addOnPreDrawListener(sizeDeterminer.preDrawListener);
            }
        }
    }

    @Override
    public final void setRequest(Request request) {
        view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    public final void setResource(Object resource) {
        // This cast means setResource works only when this target is an ImageViewTypeTarget. Type
        // 0 treats the resource as a Bitmap and any other type as a Drawable; null clears the
        // image in both cases.
        ImageViewTypeTarget typeTarget = (ImageViewTypeTarget) this;
        switch (typeTarget.type) {
            case 0:
                ((ImageView) typeTarget.view).setImageBitmap((Bitmap) resource);
                break;
            default:
                ((ImageView) typeTarget.view).setImageDrawable((Drawable) resource);
                break;
        }
        // An Animatable resource is started at once and kept for onStart, onStop and
        // onLoadCleared; any other resource drops the stored reference.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public final String describeTarget() {
        return "Target for: " + view;
    }

    @Override
    public final String toString() {
        return "Target for: " + view;
    }
}
