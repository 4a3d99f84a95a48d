// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// Reads one JSON value.
package jsonparse;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonObjectParser {
    Object readJson(JsonReader reader) throws IOException;
}
