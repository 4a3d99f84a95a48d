/*
 * Reacts to a currency tapped in the list of CurrencyUnitActivity. It records the code, marks it
 * in the adapter, and shows the apply button with a done icon. Unless the screen came from an
 * intent, it also reads the stored native ad size. When the size is large and the second currency
 * ad is enabled, it swaps the first ad group for the second and restarts the ad loading job.
 * adapterCurrency and AppPreferences.preferences must be set before the first selection; otherwise
 * Checks.throwUninitializedPropertyAccessException is called.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.content.SharedPreferences;

import app.ui.list.BudgetAdapter;
import checks.Checks;
import kotlin.Pair;
import kotlinx.coroutines.Job;
import saving.tracker.expense.planner.databinding.CurrencyUnitBinding;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.CurrencyItem;

public final class CurrencyUnitSelectListener implements CurrencySelectListener {
    public final CurrencyUnitActivity activity;

    public CurrencyUnitSelectListener(CurrencyUnitActivity currencyUnitActivity) {
        this.activity = currencyUnitActivity;
    }

    public final void onCurrencySelected(CurrencyItem currencyItem) {
        Checks.checkNotNullParameter(currencyItem, "currencyItem");
        CurrencyUnitActivity currencyUnitActivity = this.activity;
        currencyUnitActivity.selectedCurrency = currencyItem.getCode();
        BudgetAdapter currencyAdapter = currencyUnitActivity.adapterCurrency;
        if (currencyAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("adapterCurrency");
            throw null;
        }
        String currencySelect = currencyUnitActivity.selectedCurrency;
        Checks.checkNotNullParameter(currencySelect, "currencySelect");
        // notifyDataSetChanged rebinds every row, so each row sees the new currencySelect value.
        currencyAdapter.currencySelect = currencySelect;
        currencyAdapter.notifyDataSetChanged();
        CurrencyUnitBinding viewBinding = currencyUnitActivity.binding;
        Checks.checkNotNull(viewBinding);
        viewBinding.btnApply.setImageResource(R.drawable.ic_done);
        CurrencyUnitBinding viewBinding2 = currencyUnitActivity.binding;
        Checks.checkNotNull(viewBinding2);
        viewBinding2.btnApply.setVisibility(View.VISIBLE);
        // A screen opened with fromIntent stops here, and its ad views stay as they are.
        if (currencyUnitActivity.fromIntent) {
            return;
        }
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        if (sharedPreferences == null) {
            Checks.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        Pair nativeSizeKey = AppPreferences.nativeCurrencySize;
        // nativeCurrencySize pairs the preference key (first) with its default (second); the
        // default is used again if getString returns null.
        String nativeSize = sharedPreferences.getString((String) nativeSizeKey.getFirst(), (String) nativeSizeKey.getSecond());
        if (nativeSize == null) {
            nativeSize = (String) nativeSizeKey.getSecond();
        }
        if (Checks.areEqual(nativeSize, "large")) {
            // nativeAd is set to null for any large size, whether or not the second ad group is
            // turned on below.
            currencyUnitActivity.nativeAd = null;
            if (AppPreferences.isNativeCurrency2()) {
                CurrencyUnitBinding viewBinding3 = currencyUnitActivity.binding;
                Checks.checkNotNull(viewBinding3);
                viewBinding3.adsGroup2.setVisibility(View.VISIBLE);
                CurrencyUnitBinding viewBinding4 = currencyUnitActivity.binding;
                Checks.checkNotNull(viewBinding4);
                viewBinding4.adsGroup1.setVisibility(View.GONE);
                // The running ad job is cancelled before initNativeAds2 starts a new one, so adJob
                // holds only the latest load.
                Job adJob = currencyUnitActivity.adJob;
                if (adJob != null) {
                    adJob.cancel(null);
                }
                currencyUnitActivity.adJob = currencyUnitActivity.initNativeAds2();
            }
        }
    }
}
