package db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** The column lookup the DAO code calls: Room's CursorUtil.getColumnIndexOrThrow. */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
