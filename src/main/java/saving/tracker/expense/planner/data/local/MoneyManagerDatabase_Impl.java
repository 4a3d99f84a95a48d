/*
 * Provides the concrete Room database. It lists the eight tables the invalidation tracker watches,
 * builds the SQLite open helper around SchemaDelegate together with the schema identity hashes,
 * reports no auto-migrations and no type converters for the DAO, and lazily creates a single
 * MoneyManagerDao. Reads in the repository depend on the tracker built here to learn when a
 * watched table has changed.
 */
package saving.tracker.expense.planner.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.query.MoneyManagerDao;
import schema.SchemaDelegate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoneyManagerDatabase_Impl extends MoneyManagerDatabase {
  public static final int NO_FLAGS;
  public volatile MoneyManagerDao _budgetDao;

  static {
    NO_FLAGS = 0;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The repository's streams watch tables by these names, so every table they list must appear
    // here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "personal_loan","history_loan","car_loan","business_loan","chat","history_savings","money_transaction","budget");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper checks these identity hashes against the ones stored in the database when it
    // opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaDelegate(this, 1, 1), "7402ba3342a76d32a5a3328f45b391cb", "c7400048f88f5ac0e7930494ee04f53a");
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MoneyManagerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final MoneyManagerDao getMoneyDao() {
    // Double-checked locking on the volatile field creates the DAO once, and later calls return it
    // without locking.
    if (_budgetDao != null) {
      return _budgetDao;
    } else {
      synchronized(this) {
        if(_budgetDao == null) {
          _budgetDao = new MoneyManagerDao(this);
        }
        return _budgetDao;
      }
    }
  }

  /** SchemaDelegate.onOpen: the open database goes to RoomDatabase and its invalidation tracker. */
  public final void onOpened(final SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Room's check throws when this runs on the main thread, since the deletes block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    // All deletes run in one transaction, so either every table in SchemaDelegate.TABLES is
    // emptied or, on failure, none is.
    beginTransaction();
    try {
      for (String table : SchemaDelegate.TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }
}
