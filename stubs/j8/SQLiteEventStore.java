// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// The event store's payload encoding and its cursor helper, which closes the cursor after use.
package j8;

import android.database.Cursor;

import a8.c_2;

public final class SQLiteEventStore {
    public static final c_2 PROTOBUF_ENCODING = new c_2("proto");

    public static Object tryWithCursor(Cursor cursor, h_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
