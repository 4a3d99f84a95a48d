/*
 * Holds a fragment and an integer tag for a budget list item click handler; MonthFragment passes 0
 * and QuarterFragment passes 1.
 */
package saving.tracker.expense.planner.ui.fragment;

import app.ui.list.OnBudgetClickListener;

public final class BudgetItemClickListener implements OnBudgetClickListener {
    public final int position;
    public final BindingFragment fragment;

    public BudgetItemClickListener(
        BindingFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }
}
