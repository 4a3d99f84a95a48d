package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two helpers the list adapters call: a row layout inflated from its parent's context, and a text
 * joined from three parts (the budget history's "from - to" dates).
 */
public final class AmountJoiner {
    private AmountJoiner() {
    }

    /** LayoutInflater.from(parent.context).inflate(layout, root, attach); the last argument is the call's own text. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach, String call) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
