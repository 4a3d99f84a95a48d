package saving.tracker.expense.planner.ui.activity;

import android.content.SharedPreferences;

import app.ui.list.BudgetAdapter;
import checks.Checks;
import coroutine.CoroutineLauncher;
import databinding.CurrencyUnitBinding;
import kotlin.Pair;
import kotlinx.coroutines.l1_2;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.CurrencyItem;

/**
 * Handles a tap on a currency row: it records the code, redraws the list and may reload the native
 * ad.
 */
public final class CurrencyUnitSelectListener {
    public final CurrencyUnitActivity activity;

    public CurrencyUnitSelectListener(CurrencyUnitActivity currencyUnitActivity) {
        this.activity = currencyUnitActivity;
    }

    public final void onCurrencySelected(CurrencyItem currencyItem) {
        Checks.checkNotNullParameter(currencyItem, "currencyItem");
        CurrencyUnitActivity currencyUnitActivity = this.activity;
        currencyUnitActivity.selectedCurrency = currencyItem.getCode();
        BudgetAdapter budgetAdapter = currencyUnitActivity.currencyAdapter;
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
        budgetAdapter.entityCurrencySelect = currencySelect;
        budgetAdapter.notifyDataSetChanged();
        w3.a_2 viewBinding = currencyUnitActivity.binding;
        Checks.checkNotNull(viewBinding);
        ((CurrencyUnitBinding) viewBinding).doneIcon.setImageResource(R.drawable.ic_done);
        w3.a_2 viewBinding2 = currencyUnitActivity.binding;
        Checks.checkNotNull(viewBinding2);
        ((CurrencyUnitBinding) viewBinding2).doneIcon.setVisibility(0);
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
        String string = sharedPreferences.getString((String) pair.c(), (String) pair.d());
        if (string == null) {
            string = (String) pair.d();
        }
        // Only the "large" size resets nativeAd. With isNativeCurrency2, the ad view also replaces
        // the placeholder and a new job is launched.
        if (Checks.areEqual(string, "large")) {
            currencyUnitActivity.nativeAd = null;
            if (AppPreferences.isNativeCurrency2()) {
                w3.a_2 viewBinding3 = currencyUnitActivity.binding;
                Checks.checkNotNull(viewBinding3);
                ((CurrencyUnitBinding) viewBinding3).nativeAdView.setVisibility(0);
                w3.a_2 viewBinding4 = currencyUnitActivity.binding;
                Checks.checkNotNull(viewBinding4);
                ((CurrencyUnitBinding) viewBinding4).placeholderView.setVisibility(8);
                l1_2 adJob = currencyUnitActivity.adJob;
                if (adJob != null) {
                    adJob.a(null);
                }
                // adJob holds only the latest launch; the previous one is handled just above
                // before being replaced.
                currencyUnitActivity.adJob = CoroutineLauncher.launch(com.bumptech.glide.c_2.t0(currencyUnitActivity), null, null, new CurrencyUnitActivity$initNativeAds2$1(currencyUnitActivity, null), 3);
            }
        }
    }
}
