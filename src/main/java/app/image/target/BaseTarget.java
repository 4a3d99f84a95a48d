package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

/** A base implementation of {@link Target} that stores its request and ignores lifecycle and load events. */
public abstract class BaseTarget<Z> implements Target<Z> {
    /**
     * Only this class keeps the request in a field; ImageViewTarget overrides both accessors to
     * use a view tag.
     */
    public Request request;


    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }


    /**
     * Final, so no subclass can react to destroy.
     */
    @Override
    public final void onDestroy() {
        // Do nothing
    }


    @Override
    public void onStop() {
        // Do nothing
    }


    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }


    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }


    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }
}
