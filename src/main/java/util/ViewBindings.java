package util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

/** The query helper the DAO code calls: Room's DBUtil.query, without a copied cursor or cancellation. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }
}
