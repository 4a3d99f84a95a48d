/*
 * Each write goes through the write helper, which compiles the SQL, binds the arguments in order,
 * and commits in its own transaction. Amounts become text through CategoryRepository, and dates
 * become epoch millis through DateConverter, before binding. The loan inserts share one statement
 * whose table name differs. getLastChatId is the only read here: it returns a Room Flow that runs
 * the query again whenever the chat table changes.
 */
package app.data.query;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.Date;

import app.model.ChatMessage;
import converters.DateConverter;
import kotlinx.coroutines.flow.Flow;
import repository.CategoryRepository;
import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.data.local.entities.BusinessLoan;
import saving.tracker.expense.planner.data.local.entities.CarLoan;
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager;
import saving.tracker.expense.planner.data.local.entities.HistorySaving;
import saving.tracker.expense.planner.data.local.entities.PersonalLoan;
import saving.tracker.expense.planner.data.local.entities.Transaction;

/**
 * The DAO of MoneyManagerDatabase: the writes of every table, and the reads QueryCallable maps. Each
 * write runs in its own transaction; ending it tells the invalidation tracker, so observed queries
 * run again. Inserts with id 0 get the next id.
 */
public final class MoneyManagerDao {
    public final RoomDatabase database;

    public MoneyManagerDao(RoomDatabase database) {
        this.database = database;
    }

    private void write(String sql, Object... args) {
        // Fails fast when called on a thread that is inside a Room suspending transaction, where
        // this blocking transaction is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(sql);
            // Binds by position starting at 1. Nulls bind as NULL, whole numbers as long,
            // floating-point values as double, and booleans as 1 or 0.
            SimpleSQLiteQuery.bind(statement, args);
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Runs even on failure; without the successful mark the transaction rolls back.
            database.endTransaction();
        }
    }

    private static String text(BigDecimal amount) {
        return CategoryRepository.fromBigDecimal(amount);
    }

    private static Long millis(Date date) {
        return DateConverter.toTimestamp(date);
    }

    public void insertTransaction(Transaction t) {
        // The amount is stored as text rather than a number, so it keeps the exact BigDecimal
        // digits.
        write("INSERT INTO `money_transaction` (`id`,`amount`,`category`,`time`,`note`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)",
                t.getId(), text(t.getAmount()), t.getCategory(), millis(t.getTime()), t.getNote(), t.getType());
    }

    public void updateTransaction(int id, BigDecimal amount, int category, Date time, String note) {
        // The id is bound last because it fills the WHERE placeholder at the end.
        write("UPDATE money_transaction SET amount = ?, category = ?, time = ?, note = ? WHERE id = ?",
                text(amount), category, millis(time), note, id);
    }

    public void deleteTransaction(int id) {
        write("DELETE FROM money_transaction WHERE id = ?", id);
    }

    public void insertBudget(Budget b) {
        // repeat is bound as 1 or 0, which is the column's integer form.
        write("INSERT INTO `budget` (`id`,`category`,`amount`,`spend`,`period`,`note`,`time_from`,`time_to`,`repeat`,`time_create`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)",
                b.getId(), b.getCategory(), text(b.getAmount()), text(b.getSpend()), b.getPeriod(), b.getNote(),
                millis(b.getTimeFrom()), millis(b.getTimeTo()), b.getRepeat() ? 1 : 0, millis(b.getTimeCreate()));
    }

    /** A budget edited on its detail screen. */
    public void updateBudget(Budget b) {
        // spend and time_create are not in the SET list, so editing a budget keeps its spend and
        // creation time.
        write("UPDATE budget SET category = ?, amount = ?, period = ?, note = ?, time_from = ?, time_to = ?, repeat = ? WHERE id = ?",
                b.getCategory(), text(b.getAmount()), b.getPeriod(), b.getNote(), millis(b.getTimeFrom()), millis(b.getTimeTo()), b.getRepeat() ? 1 : 0, b.getId());
    }

    public void deleteBudget(int id) {
        write("DELETE FROM budget WHERE id = ?", id);
    }

    /**
     * The table name is joined into the SQL text rather than bound. Only the three insert methods
     * below call this, each with a fixed name.
     */
    private void insertLoan(String table, int id, double amount, float rate, String timeStart, int term, String termTime, String currency, Date timeCreate) {
        // Unlike transaction and budget amounts, a loan amount is bound as a double, not converted
        // to text.
        write("INSERT INTO `" + table + "` (`id`,`amount`,`interest_rate`,`time_start`,`loan_term`,`term_time`,`currency`,`time_create`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)",
                id, amount, rate, timeStart, term, termTime, currency, millis(timeCreate));
    }

    public void insertPersonalLoan(PersonalLoan l) {
        insertLoan("personal_loan", l.getId(), l.getAmount(), l.getInterestRate(), l.getTimeStart(), l.getLoanTerm(), l.getTermTime(), l.getCurrency(), l.getTimeCreate());
    }

    public void insertCarLoan(CarLoan l) {
        insertLoan("car_loan", l.getId(), l.getAmount(), l.getInterestRate(), l.getTimeStart(), l.getLoanTerm(), l.getTermTime(), l.getCurrency(), l.getTimeCreate());
    }

    public void insertBusinessLoan(BusinessLoan l) {
        insertLoan("business_loan", l.getId(), l.getAmount(), l.getInterestRate(), l.getTimeStart(), l.getLoanTerm(), l.getTermTime(), l.getCurrency(), l.getTimeCreate());
    }

    public void insertHistoryMoneyManager(HistoryMoneyManager h) {
        // The amount and rate are bound as stored on the entity, and only time_create goes through
        // millis.
        write("INSERT INTO `history_loan` (`id`,`id_sub`,`amount`,`interest_rate`,`loan_term`,`term_time`,`currency`,`type_loan`,`time_create`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)",
                h.getId(), h.getIdSub(), h.getAmount(), h.getInterestRate(), h.getLoanTerm(), h.getTermTime(), h.getCurrency(), h.getTypeLoan(), millis(h.getTimeCreate()));
    }

    public void insertHistorySaving(HistorySaving h) {
        write("INSERT INTO `history_savings` (`id`,`initial_deposit`,`currency`,`interest_rate`,`period`,`term_time`,`time_start`) VALUES (nullif(?, 0),?,?,?,?,?,?)",
                h.getId(), h.getInitial_deposit(), h.getCurrency(), h.getInterestRate(), h.getPeriod(), h.getTermTime(), h.getTimeStart());
    }

    public void insertChat(ChatMessage c) {
        write("INSERT INTO `chat` (`id`,`text`,`groupId`,`type`,`time_create`) VALUES (nullif(?, 0),?,?,?,?)",
                c.id, c.text, c.groupId, c.type, millis(c.date));
    }

    public void updateChat(int id, String text) {
        write("UPDATE chat SET text = ? WHERE id = ?", text, id);
    }

    /**
     * Removes every message in the group in one statement.
     */
    public void deleteByGroupId(String groupId) {
        write("DELETE FROM chat WHERE groupId = ?", groupId);
    }

    /** The id of the newest chat row (null while the table is empty). */
    public Flow<Long> getLastChatId() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM chat ORDER BY id DESC LIMIT 1", 0);
        // false means the query runs outside a transaction. The table array lists only chat, so a
        // write to chat makes the flow emit again, and QueryCallable with kind 8 maps the result.
        return CoroutinesRoom.createFlow(database, false, new String[]{"chat"}, new QueryCallable(this, query, 8));
    }
}
