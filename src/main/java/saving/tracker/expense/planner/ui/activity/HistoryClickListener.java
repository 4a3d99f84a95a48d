/*
 * Handles two clicks on the history screen by mode: 0 sends a back press through the activity's
 * dispatcher, and any other value opens CreateBudgetActivity.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.view.View;

import checks.Checks;

public final class HistoryClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final HistoryActivity owner;

    public HistoryClickListener(HistoryActivity historyActivity, int mode) {
        this.mode = mode;
        this.owner = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        HistoryActivity historyActivity = this.owner;
        switch (mode) {
            case 0: {
                Checks.checkNotNullParameter(historyActivity, "this$0");
                historyActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                Checks.checkNotNullParameter(historyActivity, "this$0");
                Intent intent = new Intent(historyActivity, CreateBudgetActivity.class);
                // Always passes the week period's day count under the "Period" extra; nothing on
                // the history screen changes this value.
                intent.putExtra("Period", TypePeriod.WEEK.getDays());
                historyActivity.startActivity(intent);
                return;
            }
        }
    }
}
