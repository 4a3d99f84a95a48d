/*
 * Gives callers reactive reads and suspending writes over the money DAO. Each read builds a
 * RoomSQLiteQuery, binds its arguments starting at 1, and passes it with a kind number to
 * QueryCallable. The result is returned either as LiveData from the invalidation tracker or as a
 * Flow from CoroutinesRoom, and either one reruns when a listed table changes. Each write calls a
 * Kotlin helper and returns the COROUTINE_SUSPENDED marker or Unit. The query and flow helpers let
 * later reads bind plain values and Dates without repeating that setup.
 */
package saving.tracker.expense.planner.data.local;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.data.local.entities.BusinessLoan;
import saving.tracker.expense.planner.data.local.entities.CarLoan;
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager;
import saving.tracker.expense.planner.data.local.entities.HistorySaving;
import saving.tracker.expense.planner.data.local.entities.PersonalLoan;
import saving.tracker.expense.planner.data.local.entities.Transaction;

import app.data.query.MoneyManagerDao;
import app.data.query.QueryCallable;
import app.model.BalanceItem;
import app.model.ChatMessage;

import converters.DateConverter;

/**
 * Wraps the DAO. Observe methods return streams that rerun their query when a listed table
 * changes; write methods run their work on Dispatchers.IO through the Kotlin functions beside this file.
 */
public class MoneyManagerRepository {
    public final MoneyManagerDao dao;

    public MoneyManagerRepository(MoneyManagerDatabase db) {
        // The database hands out one lazily created DAO, so repositories built on the same
        // database share it.
        this.dao = db.getMoneyDao();
    }

    public LiveData<List<Transaction>> observeTransactionsByType(int type) {
        MoneyManagerDao moneyDao = dao;
        // The second argument of acquire is the number of ? placeholders, and bindings are numbered
        // from 1. Newest transactions come first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM money_transaction WHERE type = ? ORDER BY time DESC", 1);
        query.bindLong(1, type);
        // The LiveData reruns whenever money_transaction changes, and the false flag runs the
        // query outside a transaction.
        return moneyDao.database.getInvalidationTracker().createLiveData(new String[]{"money_transaction"}, false, new QueryCallable(moneyDao, query, 14));
    }

    public Object insertPersonalLoan(PersonalLoan loan, Continuation continuation) {
        // If the call suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
        // resumes later; otherwise the block has finished and Unit is returned. The other write
        // methods follow the same pattern.
        Object objects = InsertPersonalLoanKt.insert(this, loan, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object insertCarLoan(CarLoan carLoan, Continuation continuation) {
        Object objects = InsertCarLoanKt.insert(this, carLoan, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object insertBusinessLoan(BusinessLoan businessLoan, Continuation continuation) {
        Object objects = InsertBusinessLoanKt.insert(this, businessLoan, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object insertHistoryMoneyManager(HistoryMoneyManager historyMoneyManager, Continuation continuation) {
        Object objects = InsertHistoryMoneyManagerKt.insert(this, historyMoneyManager, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object insertRecord(ChatMessage chatMessage, Continuation continuation) {
        Object objects = InsertChatKt.insert(this, chatMessage, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Flow<List<ChatMessage>> observeChatByGroup(String groupId) {
        MoneyManagerDao moneyDao = dao;
        // Messages in a group come oldest first, so a thread reads top to bottom.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat WHERE groupId = ? ORDER BY chat.time_create ASC", 1);
        query.bindString(1, groupId);
        String[] tables = {"chat"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 0);
        return CoroutinesRoom.createFlow(moneyDao.database, false, tables, callable);
    }

    public Flow<List<ChatMessage>> observeChatGroups() {
        MoneyManagerDao moneyDao = dao;
        // Takes only type 0 rows and returns one row per groupId, with groups ordered by that
        // row's time_create, newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat where chat.type = 0 GROUP BY chat.groupId ORDER BY chat.time_create DESC", 0);
        String[] tables = {"chat"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 1);
        return CoroutinesRoom.createFlow(moneyDao.database, false, tables, callable);
    }

    public Object updateChat(int id, String text, Continuation continuation) {
        Object objects = UpdateChatKt.updateChat(this, id, text, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object insertHistorySaving(HistorySaving operation, Continuation continuation) {
        Object objects = InsertHistorySavingKt.insert(this, operation, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object insertBudget(Budget budget, Continuation continuation) {
        Object objects = InsertBudgetKt.insert(this, budget, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;

    }

    public Flow<List<Budget>> observeBudgets() {
        MoneyManagerDao moneyDao = dao;
        // Returns every budget, newest created first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM budget  ORDER BY time_create DESC ", 0);
        String[] tables = {"budget"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 11);
        return CoroutinesRoom.createFlow(moneyDao.database, false, tables, callable);
    }

    public Flow<List<Budget>> observeBudgetsByPeriod(int period) {
        MoneyManagerDao moneyDao = dao;
        // With no ORDER BY, the row order is whatever SQLite returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM budget WHERE period = ?", 1);
        query.bindLong(1, period);
        String[] tables = {"budget"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 12);
        return CoroutinesRoom.createFlow(moneyDao.database, false, tables, callable);
    }

    public LiveData<List<BalanceItem>> observeDailySummary(Date startDate, Date endDate) {
        MoneyManagerDao moneyDao = dao;
        // Stored times are epoch milliseconds, so dividing by 1000 gives the seconds strftime
        // expects, and rows are grouped by the two-digit local day of the month. For example,
        // income 100 and expense 30 on day 05 give total_income 100, total_expense 30 and balance
        // 70. Because the day strings are zero-padded, DESC ordering puts 31 before 05.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n    SELECT strftime('%d', time / 1000, 'unixepoch', 'localtime') as transaction_date, \n           SUM(CASE WHEN type = 1 THEN amount ELSE 0 END) as total_income,\n           SUM(CASE WHEN type = 0 THEN amount ELSE 0 END) as total_expense,\n            SUM(CASE WHEN type = 1 THEN amount ELSE 0 END) as test_total_income,\n           SUM(CASE WHEN type = 0 THEN amount ELSE 0 END) as test_total_expense,\n           (SUM(CASE WHEN type = 1 THEN amount ELSE 0 END) - SUM(CASE WHEN type = 0 THEN amount ELSE 0 END)) AS balance\n    FROM money_transaction\n    WHERE time BETWEEN ? AND ?\n    GROUP BY strftime('%d', time / 1000, 'unixepoch', 'localtime')\n    ORDER BY transaction_date DESC\n", 2);
        Long startTime = DateConverter.toTimestamp(startDate);
        // A null date binds NULL, and time BETWEEN NULL AND x is never true, so the query then
        // returns no rows.
        if (startTime == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTime);
        }
        Long endTime = DateConverter.toTimestamp(endDate);
        if (endTime == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTime);
        }
        return moneyDao.database.getInvalidationTracker().createLiveData(new String[]{"money_transaction"}, false, new QueryCallable(moneyDao, query, 16));
    }

    public Flow<List<Transaction>> observeExpensesByCategory(int category) {
        MoneyManagerDao moneyDao = dao;
        // Matches only expenses (type 0) in the given category, newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM money_transaction WHERE category = ? and type = 0 ORDER BY time DESC", 1);
        query.bindLong(1, category);
        String[] tables = {"money_transaction"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 15);
        return CoroutinesRoom.createFlow(moneyDao.database, false, tables, callable);
    }

    public Object insertTransaction(Transaction transaction, Continuation continuation) {
        Object objects = InsertTransactionKt.insertTransaction(this, transaction, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    public Object updateTransaction(Transaction transaction, Continuation continuation) {
        Object objects = UpdateTransactionKt.updateTransaction(this, transaction, continuation);
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return Unit.INSTANCE;
    }

    // New queries bind their values in order; a Date is bound as epoch milliseconds.
    private RoomSQLiteQuery query(String sql, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // SimpleSQLiteQuery.bind handles null, numbers, booleans, strings and byte arrays, so
            // each Date is replaced in the args array by its epoch milliseconds first.
            if (args[i] instanceof Date) args[i] = DateConverter.toTimestamp((Date) args[i]);
        }
        // The argument count is used as the placeholder count, so each ? must have exactly one
        // argument, in order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        SimpleSQLiteQuery.bind(query, args);
        return query;
    }

    private Flow flow(String table, int kind, String sql, Object... args) {
        // The flow watches only the one table given, so changes to other tables do not rerun the
        // query.
        return CoroutinesRoom.createFlow(dao.database, false, new String[]{table}, new QueryCallable(dao, query(sql, args), kind));
    }

    public MoneyManagerDao getChatDao() {
        return dao;
    }

    /** Budgets whose period holds the present moment. */
    public Flow<List<Budget>> currentBudgets() {
        Date now = new Date();
        // The moment is taken once and bound to both placeholders, so the stream keeps filtering
        // by the time currentBudgets was called even as the clock moves on.
        return flow("budget", 11, "SELECT * FROM budget WHERE time_from <= ? AND time_to >= ? ORDER BY time_create DESC", now, now);
    }

    /** Budgets by their repeat flag (1 repeats when its period ends). */
    public Flow<List<Budget>> getRepeatBudgets(int repeat) {
        return flow("budget", 13, "SELECT * FROM budget WHERE repeat = ?", repeat);
    }

    /** Transactions of one type (1 income, 0 expense) from start to end, both included, newest first. */
    public LiveData<List<Transaction>> getTransactionsBetween(Date start, Date end, int type) {
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"money_transaction"}, false,
                new QueryCallable(dao, query("SELECT * FROM money_transaction WHERE type = ? AND time BETWEEN ? AND ? ORDER BY time DESC", type, start, end), 17));
    }

    /** Transactions of both types from start to end, both included, newest first (the Home tab). */
    public LiveData<List<Transaction>> getTransactionsBetween(Date start, Date end) {
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"money_transaction"}, false,
                new QueryCallable(dao, query("SELECT * FROM money_transaction WHERE time BETWEEN ? AND ? ORDER BY time DESC", start, end), 17));
    }

    /** The id of the newest row of each loan table (null while it is empty). */
    public Flow<Long> getLatestPersonalLoanId() {
        // Sorting by id DESC with LIMIT 1 yields the highest id.
        return flow("personal_loan", 2, "SELECT id FROM personal_loan ORDER BY id DESC LIMIT 1");
    }

    public Flow<Long> getLatestCarLoanId() {
        return flow("car_loan", 3, "SELECT id FROM car_loan ORDER BY id DESC LIMIT 1");
    }

    public Flow<Long> getLatestBusinessLoanId() {
        return flow("business_loan", 7, "SELECT id FROM business_loan ORDER BY id DESC LIMIT 1");
    }

    /** One loan by id (null when there is none). */
    public Flow<PersonalLoan> getPersonalLoanByIdFlow(int id) {
        return flow("personal_loan", 5, "SELECT * FROM personal_loan WHERE id = ?", id);
    }

    public Flow<CarLoan> getCarLoanByIdFlow(int id) {
        return flow("car_loan", 6, "SELECT * FROM car_loan WHERE id = ?", id);
    }

    public Flow<BusinessLoan> getBusinessLoanByIdFlow(int id) {
        return flow("business_loan", 9, "SELECT * FROM business_loan WHERE id = ?", id);
    }

    /** Loan and saving calculations, newest first. */
    public Flow<List<HistoryMoneyManager>> listLoanHistory() {
        // Rows that share a time_create are ordered by id, newest first.
        return flow("history_loan", 4, "SELECT * FROM history_loan ORDER BY time_create DESC, id DESC");
    }

    public Flow<List<HistorySaving>> listHistorySaving() {
        return flow("history_savings", 10, "SELECT * FROM history_savings ORDER BY id DESC");
    }
}
