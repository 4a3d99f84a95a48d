/*
 * Runs one prepared Room query against the database held by a MoneyManagerDao and turns the
 * resulting cursor into the value the kind field selects. call dispatches on kind: kinds 2, 3, 7
 * and 8 go to queryLong for a single nullable number, kinds 5, 6 and 9 map only the first row into
 * a loan entity inline, and the rest go to queryList, which maps every row into chat messages,
 * loan or saving history, budgets, transactions or balance items. Every path opens its own cursor
 * and closes it in a finally block, so each call reads fresh rows and leaves no cursor open even
 * when mapping throws. The query object is shared across calls and is released only in finalize.
 */
package app.data.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import repository.CategoryRepository;

import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.data.local.entities.BusinessLoan;
import saving.tracker.expense.planner.data.local.entities.CarLoan;
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager;
import saving.tracker.expense.planner.data.local.entities.HistorySaving;
import saving.tracker.expense.planner.data.local.entities.PersonalLoan;
import saving.tracker.expense.planner.data.local.entities.Transaction;

import app.model.BalanceItem;
import app.model.ChatMessage;

/**
 * All three fields are public final, so the same kind, dao and query serve every call made on an
 * instance until finalize releases the query. Because it implements the raw Callable type, call
 * returns Object, and the caller must cast the result according to the kind it constructed with.
 */
public final class QueryCallable implements Callable {
    // Selects which query this callable runs and how its rows are mapped.
    public final int kind;
    /**
     * Only its database field is used here: every branch passes that database to DBUtil.query
     * together with the query below. A null dao surfaces as a NullPointerException on the first
     * call, not at construction.
     */
    public final MoneyManagerDao dao;
    /**
     * Shared by every call on this object. Each call opens a new cursor from it rather than
     * reusing one, and finalize releases it, so it is usable for repeated calls only until the
     * object is finalized.
     */
    public final RoomSQLiteQuery query;

    /**
     * The kind fixes the result shape for the life of this object: 2, 3, 7
     * and 8 give a Long, 5, 6 and 9 give one loan entity or null, and every other value gives an
     * ArrayList. A kind outside 0 to 17 falls to the Transaction mapping.
     */
    public QueryCallable(MoneyManagerDao dao, RoomSQLiteQuery query, int kind) {
        // No argument is checked here. A null dao fails only when call reads dao.database, and a
        // null query fails at the latest when finalize calls release on it.
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Reads one nullable number from column 0 of the first row. For example, a first row holding
     * 42 in column 0 gives 42L, while an empty result or a NULL in that cell gives null rather
     * than 0. Every branch below is identical, so the kind changes nothing about the result. call
     * sends kinds 2, 3, 7 and 8 here, but the method is public, so any other kind calling it
     * directly gets the same read through default.
     */
    public final Long queryLong() {
        switch (this.kind) {
            case 2: {
                // The false flag asks DBUtil not to copy the cursor, and the null last argument
                // means no cancellation signal, so once started the read runs to completion.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    Long value = null;
                    // moveToFirst is tested before isNull, and the short circuit means column 0 is
                    // never read on an empty result. Only the first row's first column is looked
                    // at; further columns or rows are ignored.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = Long.valueOf(cursor.getLong(0));
                    }
                    return value;
                } finally {
                    // Closing in finally frees the cursor whether the value is returned or the
                    // read throws, so repeated calls do not leak cursors.
                    cursor.close();
                }
            }
            // Kind 3 reads exactly as kind 2 does; a change to how the number is read has to be
            // repeated in all four branches of this switch.
            case 3: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    Long value = null;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = Long.valueOf(cursor.getLong(0));
                    }
                    return value;
                } finally {
                    cursor.close();
                }
            }
            // Kind 7 is handled the same way: first row, column 0, null when absent or NULL.
            case 7: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    Long value = null;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = Long.valueOf(cursor.getLong(0));
                    }
                    return value;
                } finally {
                    cursor.close();
                }
            }
            // Kind 8 arrives here from call. Because queryLong is public, any other kind that
            // calls it directly also lands here and gets the same single-value read.
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    Long value = null;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = Long.valueOf(cursor.getLong(0));
                    }
                    return value;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Maps every row of the result to one entity and returns them in cursor order, or an empty
     * list when there are no rows. Kinds 0 and 1 build ChatMessage, 4 HistoryMoneyManager, 10
     * HistorySaving, 11 to 13 Budget, 16 BalanceItem from positional columns, and 14, 15, 17 and
     * default Transaction. Because default also maps Transaction, kinds 2, 3 and 5 to 9 would get
     * Transaction rows if this public method were called with them directly.
     */
    public final ArrayList queryList() {
        switch (this.kind) {
            case 0: {
                // Each call runs the query afresh, so two calls on the same object can return
                // different lists if the data changed in between.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Column indexes are resolved before the loop so each row reads by index
                    // instead of searching names again. If a named column is absent from the
                    // result, what happens is up to CursorUtil.getColumnIndexOrThrow.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    // Sized to the row count so the list does not regrow while rows are appended.
                    // The same sizing is used in every list branch.
                    ArrayList result = new ArrayList(cursor.getCount());
                    // A freshly opened cursor sits before the first row, so the first moveToNext
                    // lands on row one, and the loop stops once moveToNext reports no further row.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // Only the text and time columns are guarded with isNull. id and type are
                        // read with getInt without a NULL check.
                        String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                        String groupId = cursor.isNull(groupIdColumn) ? null : cursor.getString(groupIdColumn);
                        int type = cursor.getInt(typeColumn);
                        // A NULL time_create stays null here rather than becoming 0L, and that
                        // null is what CategoryRepository.toDate receives.
                        Long timeCreate = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        result.add(new ChatMessage(id, text, groupId, type, CategoryRepository.toDate(timeCreate)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 1 reads the same five columns into ChatMessage exactly as kind 0 does, so a
            // change to the ChatMessage mapping has to be made in both branches.
            case 1: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                        String groupId = cursor.isNull(groupIdColumn) ? null : cursor.getString(groupIdColumn);
                        int type = cursor.getInt(typeColumn);
                        Long timeCreate = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        result.add(new ChatMessage(id, text, groupId, type, CategoryRepository.toDate(timeCreate)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 4 resolves nine columns and passes their values in the order the
            // HistoryMoneyManager constructor takes them. Swapping two arguments of the same type,
            // such as id and id_sub or loan_term and type_loan, would still compile but would
            // store values in the wrong fields.
            case 4: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int idSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_sub");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int interestRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interest_rate");
                    int loanTermColumn = CursorUtil.getColumnIndexOrThrow(cursor, "loan_term");
                    int termTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "term_time");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int typeLoanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type_loan");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        int idSub = cursor.getInt(idSubColumn);
                        // amount is read as a double, but interest_rate is read as a float. A
                        // stored 0.1 therefore comes back as the float nearest 0.1, about
                        // 0.100000001, so the rate carries less precision than the amount.
                        double amount = cursor.getDouble(amountColumn);
                        float interestRate = cursor.getFloat(interestRateColumn);
                        int loanTerm = cursor.getInt(loanTermColumn);
                        // term_time and currency may be NULL and then stay null in the entity. The
                        // int columns beside them are not checked for NULL.
                        String termTime = cursor.isNull(termTimeColumn) ? null : cursor.getString(termTimeColumn);
                        String currency = cursor.isNull(currencyColumn) ? null : cursor.getString(currencyColumn);
                        int typeLoan = cursor.getInt(typeLoanColumn);
                        Long timeCreate = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        // Only time_create goes through toDate in this branch; term_time stays
                        // text.
                        result.add(new HistoryMoneyManager(id, idSub, amount, interestRate, loanTerm, termTime, currency, typeLoan, CategoryRepository.toDate(timeCreate)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 10 builds HistorySaving from seven columns. Unlike the loan history, no column
            // goes through toDate: both term_time and time_start are handed on as nullable text.
            case 10: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int initialDepositColumn = CursorUtil.getColumnIndexOrThrow(cursor, "initial_deposit");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int interestRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interest_rate");
                    int periodColumn = CursorUtil.getColumnIndexOrThrow(cursor, "period");
                    int termTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "term_time");
                    int timeStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_start");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // initial_deposit is read as a double and interest_rate as a float, the
                        // same split as in the loan history branch.
                        double initialDeposit = cursor.getDouble(initialDepositColumn);
                        String currency = cursor.isNull(currencyColumn) ? null : cursor.getString(currencyColumn);
                        float interestRate = cursor.getFloat(interestRateColumn);
                        int period = cursor.getInt(periodColumn);
                        String termTime = cursor.isNull(termTimeColumn) ? null : cursor.getString(termTimeColumn);
                        String timeStart = cursor.isNull(timeStartColumn) ? null : cursor.getString(timeStartColumn);
                        result.add(new HistorySaving(id, initialDeposit, currency, interestRate, period, termTime, timeStart));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 11 maps budget rows. amount and spend are read as text and converted with
            // toBigDecimal instead of getDouble, so no binary floating-point step happens between
            // the stored text and the BigDecimal in this file.
            case 11: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int spendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "spend");
                    int periodColumn = CursorUtil.getColumnIndexOrThrow(cursor, "period");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int timeFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_from");
                    int timeToColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_to");
                    int repeatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "repeat");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        int category = cursor.getInt(categoryColumn);
                        // A NULL amount or spend is passed to toBigDecimal as null, not as an
                        // empty string or zero.
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        String spendText = cursor.isNull(spendColumn) ? null : cursor.getString(spendColumn);
                        BigDecimal spend = CategoryRepository.toBigDecimal(spendText);
                        int period = cursor.getInt(periodColumn);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        // time_from, time_to and time_create are each read as a long and handed to
                        // toDate. A NULL in any of them passes null on instead of 0L.
                        Long timeFromMillis = cursor.isNull(timeFromColumn) ? null : Long.valueOf(cursor.getLong(timeFromColumn));
                        Date timeFrom = CategoryRepository.toDate(timeFromMillis);
                        Long timeToMillis = cursor.isNull(timeToColumn) ? null : Long.valueOf(cursor.getLong(timeToColumn));
                        Date timeTo = CategoryRepository.toDate(timeToMillis);
                        // Any nonzero stored value counts as true: 1 gives true, 0 gives false,
                        // and -1 would also give true.
                        boolean repeat = cursor.getInt(repeatColumn) != 0;
                        Long timeCreateMillis = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        // Argument order follows the constructor: the two dates from time_from and
                        // time_to come before repeat, and the created date from time_create comes
                        // last.
                        result.add(new Budget(id, category, amount, spend, period, note, timeFrom, timeTo, repeat, CategoryRepository.toDate(timeCreateMillis)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 12 repeats kind 11 line for line, so the three Budget branches, 11, 12 and 13,
            // must be kept in step when a budget column changes.
            case 12: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int spendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "spend");
                    int periodColumn = CursorUtil.getColumnIndexOrThrow(cursor, "period");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int timeFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_from");
                    int timeToColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_to");
                    int repeatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "repeat");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        int category = cursor.getInt(categoryColumn);
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        String spendText = cursor.isNull(spendColumn) ? null : cursor.getString(spendColumn);
                        BigDecimal spend = CategoryRepository.toBigDecimal(spendText);
                        int period = cursor.getInt(periodColumn);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        Long timeFromMillis = cursor.isNull(timeFromColumn) ? null : Long.valueOf(cursor.getLong(timeFromColumn));
                        Date timeFrom = CategoryRepository.toDate(timeFromMillis);
                        Long timeToMillis = cursor.isNull(timeToColumn) ? null : Long.valueOf(cursor.getLong(timeToColumn));
                        Date timeTo = CategoryRepository.toDate(timeToMillis);
                        boolean repeat = cursor.getInt(repeatColumn) != 0;
                        Long timeCreateMillis = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        result.add(new Budget(id, category, amount, spend, period, note, timeFrom, timeTo, repeat, CategoryRepository.toDate(timeCreateMillis)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 13 is the third copy of the Budget mapping.
            case 13: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int spendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "spend");
                    int periodColumn = CursorUtil.getColumnIndexOrThrow(cursor, "period");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int timeFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_from");
                    int timeToColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_to");
                    int repeatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "repeat");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        int category = cursor.getInt(categoryColumn);
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        String spendText = cursor.isNull(spendColumn) ? null : cursor.getString(spendColumn);
                        BigDecimal spend = CategoryRepository.toBigDecimal(spendText);
                        int period = cursor.getInt(periodColumn);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        Long timeFromMillis = cursor.isNull(timeFromColumn) ? null : Long.valueOf(cursor.getLong(timeFromColumn));
                        Date timeFrom = CategoryRepository.toDate(timeFromMillis);
                        Long timeToMillis = cursor.isNull(timeToColumn) ? null : Long.valueOf(cursor.getLong(timeToColumn));
                        Date timeTo = CategoryRepository.toDate(timeToMillis);
                        boolean repeat = cursor.getInt(repeatColumn) != 0;
                        Long timeCreateMillis = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        result.add(new Budget(id, category, amount, spend, period, note, timeFrom, timeTo, repeat, CategoryRepository.toDate(timeCreateMillis)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 14 maps transactions. amount goes through text into BigDecimal like the
            // budgets, and the single time column is read as a long and turned into a Date.
            case 14: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // A NULL amount reaches toBigDecimal as null. category and type are read
                        // with getInt without a NULL check.
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        int category = cursor.getInt(categoryColumn);
                        Long timeMillis = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
                        Date time = CategoryRepository.toDate(timeMillis);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        int type = cursor.getInt(typeColumn);
                        result.add(new Transaction(id, amount, category, time, note, type));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 15 uses the same Transaction mapping as kinds 14, 17 and default, so a
            // Transaction column change touches four branches.
            case 15: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        int category = cursor.getInt(categoryColumn);
                        Long timeMillis = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
                        Date time = CategoryRepository.toDate(timeMillis);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        int type = cursor.getInt(typeColumn);
                        result.add(new Transaction(id, amount, category, time, note, type));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 16 reads by position rather than by name. The query's select list must put the
            // label at position 0 and numbers at positions 1, 2 and 5. Positions 3 and 4 are
            // skipped, and no name lookup would catch a reordered select. For a row ("A", 10.0,
            // 4.0, x, y, 6.0), the item gets 10.0, 4.0 and 6.0, with label "A" passed last.
            case 16: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Because no getColumnIndexOrThrow call is made, a result with fewer than six
                    // columns is not rejected up front; it fails only when a row is read.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String label = cursor.isNull(0) ? null : cursor.getString(0);
                        // The three numbers are read with getDouble and are not checked for NULL,
                        // unlike the label in column 0.
                        double column1Value = cursor.getDouble(1);
                        double column2Value = cursor.getDouble(2);
                        double column5Value = cursor.getDouble(5);
                        // Constructor order differs from column order: the three numbers go first,
                        // in column order 1, 2, 5, and the label from column 0 goes last.
                        result.add(new BalanceItem(column1Value, column2Value, column5Value, label));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Kind 17 maps Transaction rows the same way as kinds 14 and 15 and the default
            // branch.
            case 17: {
                // The dao is copied into a local once and reused for the database lookup in
                // this branch.
                MoneyManagerDao dao = this.dao;
                Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        int category = cursor.getInt(categoryColumn);
                        Long timeMillis = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
                        Date time = CategoryRepository.toDate(timeMillis);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        int type = cursor.getInt(typeColumn);
                        // Each row becomes one Transaction, in the order the cursor returns rows.
                        result.add(new Transaction(id, amount, category, time, note, type));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Any kind without its own case in this switch reaches here, including negative kinds
            // and kinds above 17. Those kinds get Transaction rows, which require the query to
            // return the six Transaction columns.
            default: {
                MoneyManagerDao dao = this.dao;
                Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String amountText = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
                        BigDecimal amount = CategoryRepository.toBigDecimal(amountText);
                        int category = cursor.getInt(categoryColumn);
                        Long timeMillis = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
                        Date time = CategoryRepository.toDate(timeMillis);
                        String note = cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn);
                        int type = cursor.getInt(typeColumn);
                        result.add(new Transaction(id, amount, category, time, note, type));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Entry point used by whoever runs this Callable. It switches once on kind and either
     * delegates or maps a single loan row inline. Any exception thrown by DBUtil.query, a column
     * lookup or an entity constructor propagates to the caller, after the branch's finally has
     * closed the cursor.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 return a list of ChatMessage from queryList.
                return queryList();
            case 1:
                return queryList();
            case 2:
                // Kinds 2 and 3 return a Long, or null when the result is empty or its first cell
                // is NULL.
                return queryLong();
            case 3:
                return queryLong();
            case 4:
                // Kind 4 returns a list of HistoryMoneyManager.
                return queryList();
            // Single-row lookup. Column indexes are resolved before any row is checked, so the
            // lookups run even on an empty result. When several rows come back, only the first
            // becomes the PersonalLoan and the rest are ignored; with no rows, null is returned.
            case 5: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int interestRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interest_rate");
                    int timeStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_start");
                    int loanTermColumn = CursorUtil.getColumnIndexOrThrow(cursor, "loan_term");
                    int termTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "term_time");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    PersonalLoan personalLoan = null;
                    // On a freshly opened cursor, moveToFirst lands on the same row moveToNext
                    // would. It returns false on an empty result, which leaves personalLoan null.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        double amount = cursor.getDouble(amountColumn);
                        float interestRate = cursor.getFloat(interestRateColumn);
                        // time_start and term_time stay nullable text. Only time_create becomes a
                        // Date.
                        String timeStart = cursor.isNull(timeStartColumn) ? null : cursor.getString(timeStartColumn);
                        int loanTerm = cursor.getInt(loanTermColumn);
                        String termTime = cursor.isNull(termTimeColumn) ? null : cursor.getString(termTimeColumn);
                        String currency = cursor.isNull(currencyColumn) ? null : cursor.getString(currencyColumn);
                        Long timeCreate = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        personalLoan = new PersonalLoan(id, amount, interestRate, timeStart, loanTerm, termTime, currency, CategoryRepository.toDate(timeCreate));
                    }
                    return personalLoan;
                } finally {
                    cursor.close();
                }
            }
            // Kind 6 reads the same eight columns, in the same order, as kind 5 and maps them into
            // CarLoan. The three loan branches, 5, 6 and 9, must change together if the loan
            // columns change.
            case 6: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int interestRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interest_rate");
                    int timeStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_start");
                    int loanTermColumn = CursorUtil.getColumnIndexOrThrow(cursor, "loan_term");
                    int termTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "term_time");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    // Stays null unless a first row exists, so callers of kind 6 must handle a
                    // null result.
                    CarLoan carLoan = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        double amount = cursor.getDouble(amountColumn);
                        float interestRate = cursor.getFloat(interestRateColumn);
                        String timeStart = cursor.isNull(timeStartColumn) ? null : cursor.getString(timeStartColumn);
                        int loanTerm = cursor.getInt(loanTermColumn);
                        String termTime = cursor.isNull(termTimeColumn) ? null : cursor.getString(termTimeColumn);
                        String currency = cursor.isNull(currencyColumn) ? null : cursor.getString(currencyColumn);
                        Long timeCreate = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        carLoan = new CarLoan(id, amount, interestRate, timeStart, loanTerm, termTime, currency, CategoryRepository.toDate(timeCreate));
                    }
                    return carLoan;
                } finally {
                    cursor.close();
                }
            }
            // Kinds 7 and 8 share the single-number read that kinds 2 and 3 use.
            case 7:
                return queryLong();
            case 8:
                return queryLong();
            // Kind 9 is the third single-row loan lookup, yielding a BusinessLoan, or null when
            // there is no row.
            case 9: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int interestRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interest_rate");
                    int timeStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_start");
                    int loanTermColumn = CursorUtil.getColumnIndexOrThrow(cursor, "loan_term");
                    int termTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "term_time");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int timeCreateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_create");
                    BusinessLoan businessLoan = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        double amount = cursor.getDouble(amountColumn);
                        float interestRate = cursor.getFloat(interestRateColumn);
                        String timeStart = cursor.isNull(timeStartColumn) ? null : cursor.getString(timeStartColumn);
                        int loanTerm = cursor.getInt(loanTermColumn);
                        String termTime = cursor.isNull(termTimeColumn) ? null : cursor.getString(termTimeColumn);
                        String currency = cursor.isNull(currencyColumn) ? null : cursor.getString(currencyColumn);
                        Long timeCreate = cursor.isNull(timeCreateColumn) ? null : Long.valueOf(cursor.getLong(timeCreateColumn));
                        // The constructor arguments come in the same order as for PersonalLoan and
                        // CarLoan: id, amount, rate, start, term, term text, currency, then the
                        // created date.
                        businessLoan = new BusinessLoan(id, amount, interestRate, timeStart, loanTerm, termTime, currency, CategoryRepository.toDate(timeCreate));
                    }
                    return businessLoan;
                } finally {
                    cursor.close();
                }
            }
            // The remaining kinds forward to queryList, which switches on kind a second time to
            // choose the row mapping.
            case 10:
                return queryList();
            case 11:
                return queryList();
            case 12:
                return queryList();
            case 13:
                return queryList();
            case 14:
                return queryList();
            case 15:
                return queryList();
            case 16:
                // Kind 16 returns BalanceItem objects built from positional columns, not named
                // ones.
                return queryList();
            case 17:
                return queryList();
            // Negative kinds and kinds above 17 end up here too, since nothing rejects a kind at
            // construction.
            default:
                return queryList();
        }
    }

    /**
     * Runs when the garbage collector finalizes this object, not at a point the caller chooses,
     * and releases the query. Every branch performs the same release, so the kind does not change
     * what happens here. Until finalization, the query stays held by this object and can be run by
     * any number of calls.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                // Released once per object; a call made after this would be running a query that
                // has already been released.
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            case 5:
                this.query.release();
                return;
            case 6:
                this.query.release();
                return;
            case 7:
                this.query.release();
                return;
            case 8:
                this.query.release();
                return;
            case 9:
                this.query.release();
                return;
            case 10:
                this.query.release();
                return;
            case 11:
                this.query.release();
                return;
            case 12:
                this.query.release();
                return;
            case 13:
                this.query.release();
                return;
            case 14:
                this.query.release();
                return;
            case 15:
                this.query.release();
                return;
            case 16:
                this.query.release();
                return;
            case 17:
                this.query.release();
                return;
            // Kinds outside 0 to 17 release the query the same way as the listed kinds.
            default:
                this.query.release();
                return;
        }
    }
}
