/*
 * Forwards each toggle of a switch on the budget detail screen to
 * DetailBudgetActivity.updateSaveButton. It ignores both the new checked state and which button
 * changed, so the save button is recomputed from the activity's own state.
 */
package saving.tracker.expense.planner.ui.activity;

import android.widget.CompoundButton;

import checks.Checks;

public final class BudgetSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final  DetailBudgetActivity  activity;

    public BudgetSwitchListener(DetailBudgetActivity detailBudgetActivity) {
        this.activity = detailBudgetActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DetailBudgetActivity detailBudgetActivity = this.activity;
        Checks.checkNotNullParameter(detailBudgetActivity, "this$0");
        detailBudgetActivity.updateSaveButton();
    }
}
