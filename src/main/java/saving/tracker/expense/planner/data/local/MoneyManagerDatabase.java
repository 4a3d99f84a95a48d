/*
 * Declares the Room database that exposes the money DAO. getDatabase builds a single shared
 * instance, with double-checked locking on a volatile field so that threads skip the lock once the
 * instance exists.
 */
package saving.tracker.expense.planner.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.query.MoneyManagerDao;

public abstract class MoneyManagerDatabase extends RoomDatabase {
    public static volatile Object lock = new Object();

    public abstract MoneyManagerDao getMoneyDao();

    private static volatile MoneyManagerDatabase instance;

    /** The app's one database, built on first use under lock. */
    public static MoneyManagerDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Uses the application context so a caller's Activity is not kept alive, and
                    // stores the data in the file money_manager_database.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MoneyManagerDatabase.class, "money_manager_database").build();
                }
            }
        }
        return instance;
    }

}
