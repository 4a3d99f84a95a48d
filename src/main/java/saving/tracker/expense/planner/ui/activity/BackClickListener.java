/*
 * Sends a back-button click to the OnBackPressedDispatcher of one of five activities. The index
 * given at construction picks the branch, and the branch casts the stored target to that activity
 * type. The mapping is 0 chat, 1 chat history, 2 currency exchange, 3 loan history, and any other
 * value saving history. If the target is not the type its index expects, the cast throws
 * ClassCastException when the view is clicked.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

import checks.Checks;

public final class BackClickListener implements View.OnClickListener {
    public final int index;
    public final BaseActivity target;

    public BackClickListener(BaseActivity baseActivity, int index) {
        this.index = index;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the activity's default back handling.
        switch (this.index) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.target;
                Checks.checkNotNullParameter(chatActivity, "this$0");
                chatActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ChatHistoryActivity chatHistoryActivity = (ChatHistoryActivity) this.target;
                Checks.checkNotNullParameter(chatHistoryActivity, "this$0");
                chatHistoryActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                CurrencyExchangeActivity exchangeActivity = (CurrencyExchangeActivity) this.target;
                Checks.checkNotNullParameter(exchangeActivity, "this$0");
                exchangeActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                HistoryLoanActivity loanActivity = (HistoryLoanActivity) this.target;
                Checks.checkNotNullParameter(loanActivity, "this$0");
                loanActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            // Index 4 and any other unmatched value, including negative ones, are treated as the
            // saving history screen.
            default:
                HistorySavingActivity savingActivity = (HistorySavingActivity) this.target;
                Checks.checkNotNullParameter(savingActivity, "this$0");
                savingActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
