/*
 * Runs one of four deferred screen updates, chosen by the index given at construction, with the
 * target cast to the activity that index expects. Indexes 0 and 1 switch a history screen between
 * its empty view and its list, then pass the items to that screen's adapter. Index 2 turns a
 * loan's numeric type into a label, fills the loan result title and summary, then hides the
 * loading view. Any other index requests the currency screen's native ad when a preference allows
 * it.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

import app.ui.list.BudgetAdapter;
import com.fenvano.ads.base.AdEntry;
import saving.tracker.expense.planner.databinding.LoanHistoryBinding;
import saving.tracker.expense.planner.databinding.LoanResultBinding;
import saving.tracker.expense.planner.databinding.SavingHistoryBinding;
import ads.AdPlacement;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import checks.Checks;

public final class DeferredUiTask implements Runnable {
    public final int index;
    public final BaseActivity target;

    public DeferredUiTask(BaseActivity baseActivity, int index) {
        this.index = index;
        this.target = baseActivity;
    }

    @Override
    public final void run() {
        // This view variable is shared by the branches and holds the last view looked up through a
        // binding; it stays null when that binding is absent, so the null checks that follow skip
        // the visibility change.
        View view = null;

        switch (this.index) {
            case 0:
                HistoryLoanActivity loanActivity = (HistoryLoanActivity) this.target;
                // An empty list shows the empty view and hides the list with GONE. Otherwise
                // the reverse happens, with VISIBLE. A null binding only skips the view
                // change.
                if (loanActivity.items.isEmpty()) {
                    LoanHistoryBinding binding = loanActivity.binding;
                    View emptyView = binding != null ? binding.viewEmpty : null;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    LoanHistoryBinding listBinding = loanActivity.binding;
                    View listView = listBinding != null ? listBinding.rvLoanHistory : null;
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    LoanHistoryBinding binding = loanActivity.binding;
                    View emptyView = binding != null ? binding.viewEmpty : null;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    LoanHistoryBinding listBinding = loanActivity.binding;
                    if (listBinding != null) {
                        view = listBinding.rvLoanHistory;
                    }
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter receives the items in both cases, after the visibility switch has
                // been made.
                BudgetAdapter loanAdapter = loanActivity.historyLoanAdapter;
                if (loanAdapter != null) {
                    loanAdapter.setHistoryItems(loanActivity.items);
                    return;
                } else {
                    // A null adapter means the screen never set up this field, and the helper
                    // raises UninitializedPropertyAccessException naming it; the throw null that
                    // follows only ends the branch if the helper returns.
                    Checks.throwUninitializedPropertyAccessException("historyLoanAdapter");
                    throw null;
                }
            case 1:
                // Same flow as index 0, but for the saving history screen, using its rvHistory
                // list and adapterSaving adapter.
                HistorySavingActivity savingActivity = (HistorySavingActivity) this.target;
                if (savingActivity.items.isEmpty()) {
                    SavingHistoryBinding binding = savingActivity.binding;
                    View emptyView = binding != null ? binding.viewEmpty : null;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    SavingHistoryBinding listBinding = savingActivity.binding;
                    View listView = listBinding != null ? listBinding.rvHistory : null;
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    SavingHistoryBinding binding = savingActivity.binding;
                    View emptyView = binding != null ? binding.viewEmpty : null;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    SavingHistoryBinding listBinding = savingActivity.binding;
                    if (listBinding != null) {
                        view = listBinding.rvHistory;
                    }
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                BudgetAdapter savingAdapter = savingActivity.adapterSaving;
                if (savingAdapter != null) {
                    savingAdapter.setHistoryItems(savingActivity.items);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("adapterSaving");
                    throw null;
                }
            case 2:
                // The loan type is read fresh for each comparison; for example, type 1 fails the
                // test against 0 and sets "Car Loan" on the second test.
                LoanResultActivity resultActivity = (LoanResultActivity) this.target;
                // Map the numeric loan type to its label; other values keep the previous label
                if (resultActivity.getHistoryLoan().getTypeLoan() == 0) {
                    resultActivity.loanType = "Personal Loan";
                } else if (resultActivity.getHistoryLoan().getTypeLoan() == 1) {
                    resultActivity.loanType = "Car Loan";
                } else if (resultActivity.getHistoryLoan().getTypeLoan() == 2) {
                    resultActivity.loanType = "Business Loan";
                }
                String loanType = resultActivity.loanType;
                // The label is matched first by its hashCode and then confirmed with equals,
                // because different strings can share a hash. Each match sets the title from a
                // string resource, then shows that loan type's summary.
                switch (loanType.hashCode()) {
                    case -6630916:
                        if (loanType.equals("Car Loan")) {
                            LoanResultBinding carBinding = resultActivity.binding;
                            Checks.checkNotNull(carBinding);
                            carBinding.tvTitleTypeLoan.setText(resultActivity.getString(R.string.car_loan));
                            resultActivity.showCarLoanSummary();
                            break;
                        }
                        // A hash match whose text differs reaches this break and changes nothing.
                        break;
                    case 1320819408:
                        if (loanType.equals("Personal Loan")) {
                            LoanResultBinding personalBinding = resultActivity.binding;
                            Checks.checkNotNull(personalBinding);
                            personalBinding.tvTitleTypeLoan.setText(resultActivity.getString(R.string.personal_loan));
                            resultActivity.showPersonalLoanSummary();
                            break;
                        }
                        break;
                    case 1369665872:
                        if (loanType.equals("Business Loan")) {
                            LoanResultBinding businessBinding = resultActivity.binding;
                            Checks.checkNotNull(businessBinding);
                            businessBinding.tvTitleTypeLoan.setText(resultActivity.getString(R.string.business_loan));
                            resultActivity.showBusinessLoanSummary();
                            break;
                        }
                        break;
                }
                // The loading view is hidden after any label, including one that matched no case,
                // unless the binding is null.
                LoanResultBinding resultBinding = resultActivity.binding;
                if (resultBinding != null) {
                    view = resultBinding.loadingView;
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // Indexes 3 and above, and negative ones, run the currency screen's ad request.
                CurrencyUnitActivity currencyActivity = (CurrencyUnitActivity) this.target;
                Checks.checkNotNullParameter(currencyActivity, "this$0");
                // The nativeTool placement is requested only while AppPreferences.isNativeTool()
                // is true; otherwise the task does nothing.
                if (AppPreferences.isNativeTool()) {
                    AdEntry.loadAd(AdPlacement.nativeTool, currencyActivity, 25000L, 2, null, 8);
                    return;
                }
                return;
        }
    }
}
