package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import checks.Checks;
import app.prefs.AppPreferences;

/**
 * Type 0 goes back; any other type confirms the selected currency.
 */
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
                int noSelection = CurrencyUnitActivity.NO_SELECTION;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                int noSelection2 = CurrencyUnitActivity.NO_SELECTION;
                Checks.checkNotNullParameter(activity, "this$0");
                // If selectedCurrency is empty, the confirm tap does nothing: nothing is stored
                // and nothing is started.
                if ((activity.selectedCurrency.length() == 0 ? 1 : 0) == 0) {
                    SharedPreferences preferences = AppPreferences.preferences;
                    AppPreferences.setCurrency(activity.selectedCurrency);
                    // The first run ends with the currency, so later opens go straight to the main screen.
                    AppPreferences.setFirstOpenApp(false);
                    Intent intent = new Intent().setClassName(activity, "saving.tracker.expense.planner.ui.activity.MainActivity");
                    // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK. The currency is stored before
                    // MainActivity starts, and this screen is finished afterwards.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 32768);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                break;
        }
    }
}
