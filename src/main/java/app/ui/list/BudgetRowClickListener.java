package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.ui.activity.DetailBudgetActivity;

/**
 * A budget row's click, from the budget pages (kind 0) and the budget history (kind 4): opens the
 * budget on DetailBudgetActivity, which reads it from the "budget" extra.
 */
public final class BudgetRowClickListener implements View.OnClickListener {
    public final int kind;
    public final BudgetAdapter adapter;
    public final Budget budget;

    public BudgetRowClickListener(int kind, BudgetAdapter adapter, Budget budget) {
        this.kind = kind;
        this.adapter = adapter;
        this.budget = budget;
    }

    @Override
    public void onClick(View view) {
        // Both kinds open the same screen, since kind is not read here. The cast requires
        // adapter.context to be a Context when the row is tapped.
        Context context = (Context) adapter.context;
        context.startActivity(new Intent(context, DetailBudgetActivity.class).putExtra("budget", budget));
    }
}
