package saving.tracker.expense.planner.data.local;

import androidx.room.a0_2;

import app.data.query.BudgetDaoImpl;

public abstract class MoneyManagerDatabase extends a0_2 {
    public static volatile Object lock = new Object();

    /**
     * The subclass builds this object once and returns the same one afterwards.
     */
    public abstract BudgetDaoImpl getMoneyDao();

}
