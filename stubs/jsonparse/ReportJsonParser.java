// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// The report JSON transform: its encoder, and readers for a value, an element and an array.
package jsonparse;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public final class ReportJsonParser {
    /**
     * This writes String.valueOf, not JSON as Crashlytics' report encoder does.
     */
    public static final DataEncoder encoder = new DataEncoder() {
        @Override
        public void encode(Object obj, Writer writer) throws IOException {
            writer.write(encode(obj));
        }

        @Override
        public String encode(Object obj) {
            return String.valueOf(obj);
        }
    };

    public static Object readValue(JsonReader reader) throws IOException {
        return ha.b_2.a(reader);
    }

    public static Object readElement(JsonReader reader) throws IOException {
        return ha.b_2.a(reader);
    }

    public static List readArray(JsonReader reader, JsonObjectParser parser) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.readJson(reader));
        }
        reader.endArray();
        return list;
    }
}
