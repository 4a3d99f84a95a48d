package saving.tracker.expense.planner.data.local;

import androidx.room.d0;
import androidx.room.f0_2;

import fe.m_2;

import java.util.Date;

import kotlin.coroutines.c_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.l0_2;

import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.data.local.entities.BusinessLoan;
import saving.tracker.expense.planner.data.local.entities.CarLoan;
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager;
import saving.tracker.expense.planner.data.local.entities.HistorySaving;
import saving.tracker.expense.planner.data.local.entities.PersonalLoan;
import saving.tracker.expense.planner.data.local.entities.Transaction;

import app.data.query.BudgetDaoImpl;
import app.data.query.QueryCallable;
import app.model.ChatMessage;

import converters.DateConverter;

/**
 * Wraps the DAO. Observe methods return streams that rerun their query when a listed table
 * changes; write methods run their work through z8.a_2.a0 on l0_2.b.
 */
public final class MoneyManagerRepository {
    public final BudgetDaoImpl dao;

    public MoneyManagerRepository(MoneyManagerDatabase db) {
        this.dao = db.getMoneyDao();
    }

    public f0_2 observeTransactionsByType(int type) {
        BudgetDaoImpl moneyDao = dao;
        // The first argument of d0.a is the number of ? placeholders, and bindings are numbered
        // from 1. Newest transactions come first.
        d0 query = d0.a(1, "SELECT * FROM money_transaction WHERE type = ? ORDER BY time DESC");
        query.p(1, type);
        return moneyDao.database.e.b(new String[]{"money_transaction"}, new QueryCallable(moneyDao, query, 14));
    }

    public Object insertPersonalLoan(PersonalLoan loan, c_2 continuation) {
        // If the call suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
        // resumes later; otherwise the block has finished and m_2.a is returned. The other write
        // methods follow the same pattern.
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$2(this, loan, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object insertCarLoan(CarLoan carLoan, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$4(this, carLoan, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object insertBusinessLoan(BusinessLoan businessLoan, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$6(this, businessLoan, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object insertHistoryMoneyManager(HistoryMoneyManager historyMoneyManager, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$8(this, historyMoneyManager, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object insertRecord(ChatMessage chatMessage, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$10(this, chatMessage, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public b0_2 observeChatByGroup(String groupId) {
        BudgetDaoImpl moneyDao = dao;
        // Messages of one group, oldest first.
        d0 query = d0.a(1, "SELECT * FROM chat WHERE groupId = ? ORDER BY chat.time_create ASC");
        query.n(1, groupId);
        String[] tables = {"chat"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 0);
        return androidx.room.c_2.a(moneyDao.database, tables, callable);
    }

    public b0_2 observeChatGroups() {
        BudgetDaoImpl moneyDao = dao;
        // Only chat rows with type 0, one row per groupId, newest groups first.
        d0 query = d0.a(0, "SELECT * FROM chat where chat.type = 0 GROUP BY chat.groupId ORDER BY chat.time_create DESC");
        String[] tables = {"chat"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 1);
        return androidx.room.c_2.a(moneyDao.database, tables, callable);
    }

    public Object updateChat(int id, String text, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$updateChat$2(this, id, text, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object insertHistorySaving(HistorySaving operation, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$12(this, operation, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object insertBudget(Budget budget, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insert$14(this, budget, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;

    }

    public b0_2 observeBudgets() {
        BudgetDaoImpl moneyDao = dao;
        // All budgets, newest first.
        d0 query = d0.a(0, "SELECT * FROM budget  ORDER BY time_create DESC ");
        String[] tables = {"budget"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 11);
        return androidx.room.c_2.a(moneyDao.database, tables, callable);
    }

    public b0_2 observeBudgetsByPeriod(int period) {
        BudgetDaoImpl moneyDao = dao;
        d0 query = d0.a(1, "SELECT * FROM budget WHERE period = ?");
        query.p(1, period);
        String[] tables = {"budget"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 12);
        return androidx.room.c_2.a(moneyDao.database, tables, callable);
    }


    public f0_2 observeDailySummary(Date startDate, Date endDate) {
        BudgetDaoImpl moneyDao = dao;
        // Amounts are summed per local day of month; time is in milliseconds, so 86,400,000
        // becomes 86,400 seconds. Type 1 counts as income and type 0 as expense, and balance is
        // income minus expense: 500 in and 200 out give 300. The test_ columns repeat the same
        // sums. Days with the same number in different months share one row, and BETWEEN includes
        // both ends.
        d0 query = d0.a(2,
                "\n    SELECT strftime('%d', time / 1000, 'unixepoch', 'localtime') as transaction_date, \n           SUM(CASE WHEN type = 1 THEN amount ELSE 0 END) as total_income,\n           SUM(CASE WHEN type = 0 THEN amount ELSE 0 END) as total_expense,\n            SUM(CASE WHEN type = 1 THEN amount ELSE 0 END) as test_total_income,\n           SUM(CASE WHEN type = 0 THEN amount ELSE 0 END) as test_total_expense,\n           (SUM(CASE WHEN type = 1 THEN amount ELSE 0 END) - SUM(CASE WHEN type = 0 THEN amount ELSE 0 END)) AS balance\n    FROM money_transaction\n    WHERE time BETWEEN ? AND ?\n    GROUP BY strftime('%d', time / 1000, 'unixepoch', 'localtime')\n    ORDER BY transaction_date DESC\n");
        Long startTime = DateConverter.toTimestamp(startDate);
        // A null date binds NULL, and BETWEEN against NULL matches no row.
        if (startTime == null) {
            query.v(1);
        } else {
            query.p(1, startTime);
        }
        Long endTime = DateConverter.toTimestamp(endDate);
        if (endTime == null) {
            query.v(2);
        } else {
            query.p(2, endTime);
        }
        return moneyDao.database.e.b(new String[]{"money_transaction"}, new QueryCallable(moneyDao, query, 16));
    }

    public b0_2 observeExpensesByCategory(int category) {
        BudgetDaoImpl moneyDao = dao;
        // Only expenses (type 0) in the given category, newest first.
        d0 query = d0.a(1, "SELECT * FROM money_transaction WHERE category = ? and type = 0 ORDER BY time DESC");
        query.p(1, category);
        String[] tables = {"money_transaction"};
        QueryCallable callable = new QueryCallable(moneyDao, query, 15);
        return androidx.room.c_2.a(moneyDao.database, tables, callable);
    }


    public Object insertTransaction(Transaction transaction, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$insertTransaction$2(this, transaction, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }

    public Object updateTransaction(Transaction transaction, c_2 continuation) {
        Object objects = z8.a_2.a0(continuation, l0_2.b, new MoneyManagerRepository$updateTransaction$2(this, transaction, null));
        if (objects == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objects;
        }
        return m_2.a;
    }
}
