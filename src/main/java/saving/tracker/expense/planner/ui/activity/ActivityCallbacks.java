/*
 * Routes screen callbacks (currency picks, unit picks, text edits and transaction taps) to one of
 * two activities, chosen by the mode fixed at construction. Each handler casts the stored owner to
 * the activity type that its mode implies, then writes that activity's fields and view binding
 * directly. The same mode means a different activity in different handlers. Mode 0 is the loan
 * calculator for currency and unit picks, the budget creator for text edits and the expense list
 * for taps. So an instance only works for the handlers that match its owner, and a mismatch throws
 * ClassCastException at the cast.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import ads.AdPlacement;
import checks.Checks;
import currency.CurrencyPickerListener;
import saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import listener.ActionListener;
import listener.ItemListener;
import listener.TextChangeListener;
import app.prefs.AppPreferences;
import app.ui.list.TransactionAdapter;
import saving.tracker.expense.planner.data.local.entities.Transaction;
import saving.tracker.expense.planner.model.CurrencyItem;
import saving.tracker.expense.planner.utils.InputView;

/**
 * Implements five listener interfaces at once, so one object can be handed to pickers, text
 * watchers and transaction lists alike; onOpen, onClose and onLayoutReady have empty bodies, so
 * those events change nothing.
 */
public final class ActivityCallbacks implements CurrencyPickerListener, ActionListener, TextChangeListener, ItemListener, TransactionAdapter.Listener {
    /**
     * Zero selects the first branch of each switch; every other value, negative ones included,
     * falls to the default branch.
     */
    public final int mode;
    /**
     * The activity every handler casts and acts on; it is stored once and never reassigned.
     */
    public final BaseActivity owner;

    public ActivityCallbacks(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.owner = baseActivity;
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onCurrencySelected(CurrencyItem currencyItem) {
        InputView amountInput;
        int mode = this.mode;
        BaseActivity baseActivity = this.owner;
        switch (mode) {
            case 0:
                LoanCalculatorActivity loanActivity = (LoanCalculatorActivity) baseActivity;
                // Assigned before the input is touched, because setCurrency below reads this field
                // rather than the argument.
                loanActivity.selectedCurrency = currencyItem;
                AppPreferences.setCurrency(currencyItem.getCode());
                ActivityLoanCalculatorBinding loanUnitBinding = loanActivity.binding;
                if (!(loanUnitBinding == null || (amountInput = loanUnitBinding.inputAmount) == null)) {
                    amountInput.setActionUnit(currencyItem.getUnit());
                }
                ActivityLoanCalculatorBinding loanCurrencyBinding = loanActivity.binding;
                if (loanCurrencyBinding == null || (amountInput = loanCurrencyBinding.inputAmount) == null) {
                    return;
                }
                amountInput.setCurrency(loanActivity.selectedCurrency);
                return;
            default:
                // Any non-zero mode assumes a SavingCalculatorActivity and updates its
                // initial-deposit input in the same order.
                SavingCalculatorActivity savingActivity = (SavingCalculatorActivity) baseActivity;
                savingActivity.selectedCurrency = currencyItem;
                AppPreferences.setCurrency(currencyItem.getCode());
                SavingCalculatorBinding savingUnitBinding = savingActivity.binding;
                if (!(savingUnitBinding == null || (amountInput = savingUnitBinding.initialDeposit) == null)) {
                    amountInput.setActionUnit(currencyItem.getUnit());
                }
                SavingCalculatorBinding savingCurrencyBinding = savingActivity.binding;
                if (savingCurrencyBinding == null || (amountInput = savingCurrencyBinding.initialDeposit) == null) {
                    return;
                }
                amountInput.setCurrency(savingActivity.selectedCurrency);
                return;
        }
    }

    @Override
    public final void onLayoutReady(LinearLayout linearLayout) {
    }

    @Override
    public final void onTextChanged(String text) {
        View saveButton;
        int mode = this.mode;
        View view = null;
        BaseActivity baseActivity = this.owner;
        switch (mode) {
            case 0:
                CreateBudgetActivity createBudgetActivity = (CreateBudgetActivity) baseActivity;
                Checks.checkNotNullParameter(text, "text");
                if (text.length() == 0) {
                    ActivityCreateBudgetBinding dimBinding = createBudgetActivity.binding;
                    if (!(dimBinding == null || (saveButton = dimBinding.btnSave) == null)) {
                        saveButton.setAlpha(0.5f);
                    }
                    ActivityCreateBudgetBinding disableBinding = createBudgetActivity.binding;
                    // Each view change re-reads the binding and checks it for null, so a missing
                    // binding or button skips that step without an error.
                    if (disableBinding != null) {
                        view = disableBinding.btnSave;
                    }
                    if (view != null) {
                        view.setEnabled(false);
                        return;
                    }
                    return;
                }
                ActivityCreateBudgetBinding brightenBinding = createBudgetActivity.binding;
                if (!(brightenBinding == null || (saveButton = brightenBinding.btnSave) == null)) {
                    saveButton.setAlpha(1.0f);
                }
                ActivityCreateBudgetBinding enableBinding = createBudgetActivity.binding;
                if (enableBinding != null) {
                    view = enableBinding.btnSave;
                }
                if (view != null) {
                    view.setEnabled(true);
                    return;
                }
                return;
            default:
                // Other modes use the text only for the null check and let DetailBudgetActivity
                // recompute its own save-button state.
                Checks.checkNotNullParameter(text, "text");
                ((DetailBudgetActivity) baseActivity).updateSaveButton();
                return;
        }
    }

    /**
     * Shows the chosen unit on the term input and records it in termUnit; the field is written
     * even when the binding is null, so the stored unit does not depend on the views existing.
     */
    public final void onUnitSelected(String unit) {
        InputView termInput;
        int mode = this.mode;
        BaseActivity baseActivity = this.owner;
        switch (mode) {
            case 0:
                LoanCalculatorActivity loanActivity = (LoanCalculatorActivity) baseActivity;
                ActivityLoanCalculatorBinding loanCalculatorBinding = loanActivity.binding;
                if (!(loanCalculatorBinding == null || (termInput = loanCalculatorBinding.inputTerm) == null)) {
                    termInput.setActionUnit(unit);
                }
                loanActivity.termUnit = unit;
                return;
            default:
                SavingCalculatorActivity savingActivity = (SavingCalculatorActivity) baseActivity;
                SavingCalculatorBinding savingCalculatorBinding = savingActivity.binding;
                if (!(savingCalculatorBinding == null || (termInput = savingCalculatorBinding.savingPeriod) == null)) {
                    termInput.setActionUnit(unit);
                }
                savingActivity.termUnit = unit;
                return;
        }
    }

    /**
     * A selected transaction goes through showInterstitialThen with a tag naming the detail screen. The
     * callback passed in is built from the activity and the chosen transaction.
     */
    @Override
    public final void select(Transaction transaction) {
        int mode = this.mode;
        BaseActivity baseActivity = this.owner;
        switch (mode) {
            case 0:
                ExpenseActivity expenseActivity = (ExpenseActivity) baseActivity;
                // Mode 0 passes the expense activity, the flag from isInterOthers and the
                // interOthers placement; the income branch mirrors this with its own tag and
                // action class.
                expenseActivity.showInterstitialThen("DetailExpense", AppPreferences.isInterOthers(), AdPlacement.interOthers, "ca-app-pub-0000000000000000/0000000000", new SelectTransactionAction(expenseActivity, transaction));
                return;
            default:
                IncomeActivity incomeActivity = (IncomeActivity) baseActivity;
                incomeActivity.showInterstitialThen("DetailIncome", AppPreferences.isInterOthers(), AdPlacement.interOthers, "ca-app-pub-0000000000000000/0000000000", new SelectIncomeTransactionAction(incomeActivity, transaction));
                return;
        }
    }
}
