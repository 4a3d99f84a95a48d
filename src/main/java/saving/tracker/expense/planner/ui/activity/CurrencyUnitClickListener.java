/*
 * Handles the two buttons of the currency choice screen, with type choosing the button: 0 acts as
 * back, and any other value applies selectedCurrency. When selectedCurrency is empty, the apply
 * tap does nothing.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.view.View;

import checks.Checks;
import app.prefs.AppPreferences;

public final class CurrencyUnitClickListener implements View.OnClickListener {
    public final int type;
    public final CurrencyUnitActivity activity;

    public CurrencyUnitClickListener(CurrencyUnitActivity currencyUnitActivity, int type) {
        this.type = type;
        this.activity = currencyUnitActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CurrencyUnitActivity activity = this.activity;
        switch (type) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                Checks.checkNotNullParameter(activity, "this$0");
                // The ternary gives 0 only for a non-empty code, so USD goes on to be saved while
                // an empty string falls through to break.
                if ((activity.selectedCurrency.length() == 0 ? 1 : 0) == 0) {
                    AppPreferences.setCurrency(activity.selectedCurrency);
                    // The first run ends with the currency, so later opens go straight to the main screen.
                    AppPreferences.setFirstOpenApp(false);
                    // MainActivity is named by a class string, so renaming or moving that class
                    // breaks this start at run time, not at build time.
                    Intent intent = new Intent().setClassName(activity, "saving.tracker.expense.planner.ui.activity.MainActivity");
                    // The currency is stored before MainActivity starts, and this screen is finished afterwards.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                break;
        }
    }
}
