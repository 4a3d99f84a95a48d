/*
 * Handles the two buttons of the saving result screen, with type choosing the button: 0 acts like
 * the back key through the activity's back dispatcher, and any other value returns to
 * MainActivity.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.view.View;

import checks.Checks;

public final class SavingResultClickListener implements View.OnClickListener {
    public final int type;
    public final SavingCalculatorResultActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SavingCalculatorResultActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                SavingCalculatorResultActivity activity2 = this.activity;
                Checks.checkNotNullParameter(activity2, "this$0");
                Intent intent = new Intent(activity2, MainActivity.class);
                // An existing MainActivity in the task is brought forward, and the activities
                // above it are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity2.startActivity(intent);
                return;
        }
    }

    public SavingResultClickListener(SavingCalculatorResultActivity savingCalculatorResultActivity, int type) {
        this.type = type;
        this.activity = savingCalculatorResultActivity;
    }
}
