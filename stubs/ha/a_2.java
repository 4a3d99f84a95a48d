// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// A JSON object parser.
package ha;

import android.util.JsonReader;

import java.io.IOException;

public interface a_2 {
    Object d(JsonReader reader) throws IOException;
}
