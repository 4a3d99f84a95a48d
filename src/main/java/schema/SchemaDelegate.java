/*
 * RoomOpenHelper calls createAllTables on a new file, dropAllTables before a destructive rebuild,
 * and onOpen after each open, which passes the connection back to the database object.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import saving.tracker.expense.planner.data.local.MoneyManagerDatabase_Impl;

/**
 * Schema version 1 of MoneyManagerDatabase: the eight tables of the entities, and the room_master_table
 * row with the identity hash that RoomOpenHelper checks on every open.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * These are the entity tables that createAllTables makes; room_master_table is not among them,
     * so dropAllTables leaves it in place.
     */
    public static final String[] TABLES = {"personal_loan", "history_loan", "car_loan", "business_loan", "chat", "history_savings", "money_transaction", "budget"};
    /**
     * The text starts with a space and is appended after a table name, giving personal_loan,
     * car_loan and business_loan identical columns.
     */
    private static final String LOAN_COLUMNS = " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `interest_rate` REAL NOT NULL, `time_start` TEXT NOT NULL, `loan_term` INTEGER NOT NULL, `term_time` TEXT NOT NULL, `currency` TEXT NOT NULL, `time_create` INTEGER NOT NULL)";
    private final MoneyManagerDatabase_Impl database;

    // kind is not read: this delegate has one form.
    public SchemaDelegate(MoneyManagerDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_loan`" + LOAN_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_loan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_sub` INTEGER NOT NULL, `amount` REAL NOT NULL, `interest_rate` REAL NOT NULL, `loan_term` INTEGER NOT NULL, `term_time` TEXT NOT NULL, `currency` TEXT NOT NULL, `type_loan` INTEGER NOT NULL, `time_create` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `car_loan`" + LOAN_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `business_loan`" + LOAN_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `groupId` TEXT NOT NULL, `type` INTEGER NOT NULL, `time_create` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_savings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initial_deposit` REAL NOT NULL, `currency` TEXT NOT NULL, `interest_rate` REAL NOT NULL, `period` INTEGER NOT NULL, `term_time` TEXT NOT NULL, `time_start` TEXT NOT NULL)");
        // Transaction amounts are stored as TEXT, as budget amount and spend are, while loan and
        // savings amounts are REAL; note may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `money_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `category` INTEGER NOT NULL, `time` INTEGER NOT NULL, `note` TEXT, `type` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `budget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` INTEGER NOT NULL, `amount` TEXT NOT NULL, `spend` TEXT NOT NULL, `period` INTEGER NOT NULL, `note` TEXT, `time_from` INTEGER NOT NULL, `time_to` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `time_create` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, so running this again
        // rewrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7402ba3342a76d32a5a3328f45b391cb')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // Backticks quote each name, and IF EXISTS lets the drop pass over a table that was
            // never made.
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }
}
