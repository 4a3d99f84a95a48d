package database;

import android.content.Context;

import saving.tracker.expense.planner.data.local.MoneyManagerDatabase;

/** MoneyManagerDatabase's companion: the one database of the app. */
public final class DatabaseProvider {
    public static MoneyManagerDatabase getInstance(Context context) {
        return MoneyManagerDatabase.getDatabase(context);
    }

    public static MoneyManagerDatabase getDatabase(Context context) {
        return MoneyManagerDatabase.getDatabase(context);
    }
}
