// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// A library-version extractor: reads a value from the app's context.
package db;

import android.content.Context;

public interface e_2 {
    String e(Context context);
}
