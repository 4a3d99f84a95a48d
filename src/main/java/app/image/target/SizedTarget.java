package app.image.target;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * A base {@link Target} that reports Integer.MIN_VALUE (the original size) for both dimensions.
 * Its one kind, ImageTargetCallback, takes bitmaps.
 */
public abstract class SizedTarget extends BaseTarget<Bitmap> {
    public final int width;
    public final int height;


    /**
     * Both sides are Integer.MIN_VALUE, the original-size value, and the fields are final, so
     * getSize always reports that pair.
     */
    public SizedTarget() {
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }


    @Override
    public final void getSize(SizeReadyCallback cb) {
        int currentWidth = width;
        int currentHeight = height;

        // An invalid pair throws before the callback is called, so the callback never sees it.
        if (!Util.isValidDimensions(currentWidth, currentHeight)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height
                            + ", either provide dimensions in the constructor"
                            + " or call override()");
        }
        cb.onSizeReady(currentWidth, currentHeight);
    }


    /**
     * getSize answers at once and keeps no callback, so there is nothing to remove.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        // Do nothing, we don't retain a reference to our callback.
    }
}
