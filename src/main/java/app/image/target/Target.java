package app.image.target;

import android.graphics.drawable.Drawable;

import imagerequest.Request;
import lifecycle.LifecycleListener;

/**
 * A {@link LifecycleListener} that receives the resource, placeholders and size requests of an image load.
 */
public interface Target extends LifecycleListener {

     void onResourceReady(Object resource);


     void onLoadStarted(Drawable placeholder);


     Request getRequest();


     void onLoadCleared(Drawable placeholder);

     /**
      * Cancels a getSize callback that is still waiting; targets that answer at once ignore it.
      */
     void removeCallback(SizeReadyCallback cb);


     void onLoadFailed(Drawable errorDrawable);


     /**
      * May answer at once or later; ImageViewTarget waits until the view has a usable size.
      */
     void getSize(SizeReadyCallback cb);


     void setRequest(Request request);
}
