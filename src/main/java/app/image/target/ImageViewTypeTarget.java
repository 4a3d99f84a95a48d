package app.image.target;

import android.widget.ImageView;

public final class ImageViewTypeTarget extends ImageViewTarget {

    // 0 shows bitmaps, any other value drawables
    public final int type;

    /**
     * setResource casts by type, so a resource of the other kind throws ClassCastException.
     */
    public ImageViewTypeTarget(ImageView imageView, int type) {
        super(imageView);
        this.type = type;
    }

}
