/*
 * Click listener for the loan result screen that passes the click to the activity's back-press
 * dispatcher. Index 0 and every other index run the same steps, so the index does not change what
 * happens.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

public final class LoanResultBackListener implements android.view.View.OnClickListener
{
    /**
     * Picks the switch branch, but both branches behave the same.
     */
    public final int index;
    public final LoanResultActivity activity;

    public LoanResultBackListener(LoanResultActivity loanResultActivity, int index)
    {
        this.index = index;
        activity = loanResultActivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(index) {
            case 0: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
