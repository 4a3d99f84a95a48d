package saving.tracker.expense.planner.ui.activity;

import android.content.SharedPreferences;

import app.ui.list.BudgetAdapter;
import checks.Checks;
import androidx.viewbinding.ViewBinding;
import kotlin.Pair;
import kotlinx.coroutines.Job;
import saving.tracker.expense.planner.databinding.CurrencyUnitBinding;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.CurrencyItem;

/**
 * Handles a tap on a currency row: it records the code, redraws the list and may reload the native
 * ad.
 */
public final class CurrencyUnitSelectListener implements CurrencySelectListener {
    public final CurrencyUnitActivity activity;

    public CurrencyUnitSelectListener(CurrencyUnitActivity currencyUnitActivity) {
        this.activity = currencyUnitActivity;
    }

    public final void onCurrencySelected(CurrencyItem currencyItem) {
        Checks.checkNotNullParameter(currencyItem, "currencyItem");
        CurrencyUnitActivity currencyUnitActivity = this.activity;
        currencyUnitActivity.selectedCurrency = currencyItem.getCode();
        BudgetAdapter budgetAdapter = currencyUnitActivity.adapterCurrency;
        // currencyAdapter must be initialized before any selection; otherwise this throws and
        // never returns.
        if (budgetAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("adapterCurrency");
            throw null;
        }
        String currencySelect = currencyUnitActivity.selectedCurrency;
        Checks.checkNotNullParameter(currencySelect, "currencySelect");
        // The adapter compares rows against this code. notifyDataSetChanged redraws every row, so
        // the previous highlight is cleared as well.
        budgetAdapter.currencySelect = currencySelect;
        budgetAdapter.notifyDataSetChanged();
        ViewBinding viewBinding = currencyUnitActivity.binding;
        Checks.checkNotNull(viewBinding);
        ((CurrencyUnitBinding) viewBinding).btnApply.setImageResource(R.drawable.ic_done);
        ViewBinding viewBinding2 = currencyUnitActivity.binding;
        Checks.checkNotNull(viewBinding2);
        ((CurrencyUnitBinding) viewBinding2).btnApply.setVisibility(0);
        // When the screen came from an intent, selection leaves the native ad untouched.
        if (currencyUnitActivity.fromIntent) {
            return;
        }
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        if (sharedPreferences == null) {
            // preferences must be initialized before a selection reaches this point; otherwise
            // this throws.
            Checks.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        Pair pair = AppPreferences.nativeCurrencySize;
        String string = sharedPreferences.getString((String) pair.getFirst(), (String) pair.getSecond());
        if (string == null) {
            string = (String) pair.getSecond();
        }
        // Only the "large" size resets nativeAd. With isNativeCurrency2, the ad view also replaces
        // the placeholder and a new job is launched.
        if (Checks.areEqual(string, "large")) {
            currencyUnitActivity.nativeAd = null;
            if (AppPreferences.isNativeCurrency2()) {
                ViewBinding viewBinding3 = currencyUnitActivity.binding;
                Checks.checkNotNull(viewBinding3);
                ((CurrencyUnitBinding) viewBinding3).adsGroup2.setVisibility(0);
                ViewBinding viewBinding4 = currencyUnitActivity.binding;
                Checks.checkNotNull(viewBinding4);
                ((CurrencyUnitBinding) viewBinding4).adsGroup1.setVisibility(8);
                Job adJob = currencyUnitActivity.adJob;
                if (adJob != null) {
                    adJob.cancel(null);
                }
                // adJob holds only the latest launch; the previous one is handled just above
                // before being replaced.
                currencyUnitActivity.adJob = currencyUnitActivity.initNativeAds2();
            }
        }
    }
}
