package app.image.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import com.bumptech.glide.util.Preconditions;
import predraw.PreDrawListener;

/**
 * Works out the size an image load should use for a View, taking padding and layout params into account.
 *
 * @see SizeReadyCallback
 */
public final class ViewSizeResolver {

    /**
     * Callbacks waiting for a usable size, added by ImageViewTarget.getSize and cleared in
     * onLoadCleared.
     */
    public final ArrayList waitingCallbacks;
    public final View view;
    public PreDrawListener preDrawListener;

    public ViewSizeResolver(View view) {
        waitingCallbacks = new ArrayList();
        this.view = view;
    }

    /**
     * Tries the layout param minus padding, then the measured size minus padding, then the screen
     * for WRAP_CONTENT, else 0. Param 300 with padding 20 gives 280; MATCH_PARENT (-1) falls
     * through, so a measured 500 with padding 20 gives 480.
     */
    public final int getDimension(int viewSize, int paramSize, int paddingSize) {
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }

        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }

        // Only once no layout is pending, so a WRAP_CONTENT view still being laid out gets 0 and
        // waits.
        if (!this.view.isLayoutRequested() && paramSize == -2) {
            if (Log.isLoggable("ViewTarget", Log.INFO)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            return getMaxDisplayLength(this.view.getContext());
        }

        // 0 means unknown; ImageViewTarget.getSize treats it as invalid and waits for a pre-draw
        // pass.
        return 0;
    }

    /**
     * Computed once and shared by every resolver. Taking the larger side gives the same value in
     * either orientation, e.g. 1080x2400 gives 2400.
     */
    public static Integer screenSize;


    private int getMaxDisplayLength(Context context) {
        if (screenSize == null) {
            WindowManager windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Preconditions.checkNotNull(windowManager);
            Display display = windowManager.getDefaultDisplay();
            Point displayDimensions = new Point();
            display.getSize(displayDimensions);
            int maxDisplayLength = Math.max(displayDimensions.x, displayDimensions.y);
            screenSize = maxDisplayLength;
        }

        return screenSize;
    }

    /**
     * Returns the current height for the given view accounting for padding.
     *
     * <p>If the layout params are {@link ViewGroup.LayoutParams#WRAP_CONTENT} and no layout is pending,
     * returns the larger screen dimension
     */
    public final int getHeight() {
        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without layout params the param size is 0, so only the measured height counts.
        int layoutParamSize = layoutParams != null ? layoutParams.height : 0;
        return getDimension(view.getHeight(), layoutParamSize, verticalPadding);
    }

    /**
     * Returns the current width for the given view accounting for padding.
     *
     * <p>If the layout params are {@link ViewGroup.LayoutParams#WRAP_CONTENT} and no layout is pending,
     * returns the larger screen dimension
     */
    public final int getWidth() {
        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without layout params the param size is 0, so only the measured width counts.
        int layoutParamSize = layoutParams != null ? layoutParams.width : 0;
        return getDimension(view.getWidth(), layoutParamSize, horizontalPadding);
    }

}
