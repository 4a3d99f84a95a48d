// Stand-in for a merged dismiss listener that came with an ad SDK's code (not on the build), set on
// the Statistics month picker by FullscreenClickListener kind 9. Its body was not in the code, so
// dismissing the picker does nothing more.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public final class i_2 implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
