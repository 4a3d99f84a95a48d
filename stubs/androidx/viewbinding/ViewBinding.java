// Stand-in for androidx.viewbinding (part of Android's build tools, not served by the registry):
// the interface that the generated XxxBinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
