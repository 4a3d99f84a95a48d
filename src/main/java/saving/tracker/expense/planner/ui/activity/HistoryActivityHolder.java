/*
 * Keeps a final reference to a HistoryActivity and adds no behavior.
 */
package saving.tracker.expense.planner.ui.activity;

public final class HistoryActivityHolder {
    public final HistoryActivity activity;

    public HistoryActivityHolder(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }
}
