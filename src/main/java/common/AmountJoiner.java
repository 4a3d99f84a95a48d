package common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Two helpers the list adapters call: a row layout inflated from its parent's context (by
 * helpers.AmountJoiner, the same class under the chat adapters' name), and a text
 * joined from three parts (the budget history's "from - to" dates).
 */
public final class AmountJoiner {
    private AmountJoiner() {
    }

    /** The row inflation that helpers.AmountJoiner does; the last argument is the call's own text. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach, String call) {
        return helpers.AmountJoiner.inflate(parent, layout, root, attach, call);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
