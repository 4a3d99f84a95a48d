/*
 * Keeps a final reference to a HistoryLoanActivity and adds no behavior of its own.
 */
package saving.tracker.expense.planner.ui.activity;

public final class HistoryLoanActivityHolder {
    public final HistoryLoanActivity activity;

    public HistoryLoanActivityHolder(HistoryLoanActivity historyLoanActivity) {
        this.activity = historyLoanActivity;
    }
}
