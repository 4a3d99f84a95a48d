package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that receives the resource, placeholders and size requests of an image load.
 */
public interface Target<R> extends com.bumptech.glide.request.target.Target<R> {

     void onResourceReady(Object resource);

     /** Glide hands the resource over with its transition, which these targets do not use. */
     @Override
     default void onResourceReady(R resource, Transition<? super R> transition) {
          onResourceReady((Object) resource);
     }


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
