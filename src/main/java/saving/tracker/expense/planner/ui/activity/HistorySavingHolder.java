/*
 * Keeps a final reference to a HistorySavingActivity and has no behaviour of its own.
 */
package saving.tracker.expense.planner.ui.activity;

public final class HistorySavingHolder {
    public final HistorySavingActivity activity;

    public HistorySavingHolder(HistorySavingActivity activity) {
        this.activity = activity;
    }
}
