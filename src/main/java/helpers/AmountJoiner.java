package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list row into its parent, as LayoutInflater.from(parent.getContext()) does; message
 * names the call in the error thrown when nothing was inflated.
 */
public final class AmountJoiner {
    private AmountJoiner() {
    }

    public static View inflate(View context, int layout, ViewGroup parent, boolean attach, String message) {
        View view = LayoutInflater.from(context.getContext()).inflate(layout, parent, attach);
        if (view == null) {
            throw new NullPointerException(message);
        }
        return view;
    }
}
