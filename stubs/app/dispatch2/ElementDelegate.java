// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// The reader of one element of a report array (kind 25: a stack frame), read as a whole value.
package app.dispatch2;

import android.util.JsonReader;

import java.io.IOException;

import jsonparse.JsonObjectParser;
import jsonparse.ReportJsonParser;

public final class ElementDelegate implements JsonObjectParser {
    public final int kind;

    public ElementDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public Object readJson(JsonReader reader) throws IOException {
        return ReportJsonParser.readValue(reader);
    }
}
