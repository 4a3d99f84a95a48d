/*
 * Turns a click on a list row into the action for that row's item. The adapter that binds the row
 * builds one instance, storing itself, the bound item and a kind number. On a click,
 * dispatchAction casts the stored adapter and item to the types that kind expects, reads a
 * listener or host from the adapter, and either calls back, starts a result screen, or updates the
 * loan calculator screen. A host or listener left null makes the click do nothing.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.Action;
import app.ui.dialog.CurrencyDialog;
import app.ui.dialog.LoanDialog;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;
import language.LanguageItem;
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager;
import saving.tracker.expense.planner.data.local.entities.HistorySaving;
import saving.tracker.expense.planner.model.CurrencyItem;
import saving.tracker.expense.planner.model.LoanItem;
import saving.tracker.expense.planner.ui.activity.CurrencySelectListener;
import saving.tracker.expense.planner.ui.activity.LanguageSelectListener;
import saving.tracker.expense.planner.ui.activity.LoanCalculatorActivity;
import saving.tracker.expense.planner.ui.activity.LoanCalculatorRef;
import saving.tracker.expense.planner.ui.activity.LoanResultActivity;
import saving.tracker.expense.planner.ui.activity.HistoryLoanActivityHolder;
import saving.tracker.expense.planner.ui.activity.SavingCalculatorResultActivity;
import saving.tracker.expense.planner.ui.activity.HistorySavingHolder;

/**
 * Click handler shared by several list adapters; {@code kind} selects which adapter
 * the target is and what the click does with the bound item.
 */
public final class ItemClickAction extends Action {
    /**
     * Picks the branch in dispatchAction. Values 0 to 5 each have their own case, and any other
     * value falls to the saving-history branch.
     */
    public final int kind;
    /**
     * Raw adapter type; each case casts it to the concrete adapter its kind expects, and a
     * mismatch throws ClassCastException on click.
     */
    public final RecyclerView.Adapter target;
    /**
     * The item bound to the clicked row, held as Object and cast per kind (CurrencyItem,
     * HistoryMoneyManager, LanguageItem, LoanItem or HistorySaving).
     */
    public final Object data;

    public ItemClickAction(RecyclerView.Adapter target, Object data, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Reads data and target from the fields, then switches on kind. Every case starts by casting
     * target to the adapter type that kind implies.
     */
    @Override
    public final void dispatchAction() {
        Object data = this.data;
        RecyclerView.Adapter target = this.target;

        switch (this.kind) {
            // Currency pick routed through the adapter's own listener. With no listener set, the
            // click is dropped.
            case 0: {
                BudgetAdapter adapter = (BudgetAdapter) target;
                CurrencySelectListener currencyListener = (CurrencySelectListener) adapter.currencyListener;
                if (currencyListener != null) {
                    currencyListener.onCurrencySelected((CurrencyItem) data);
                }
                break;
            }
            // Currency pick made inside a CurrencyDialog. The dialog's listener is called first
            // and the sheet is closed after, so the choice is delivered before the dialog goes
            // away. Only the host is null-checked here, not its listener.
            case 1: {
                BudgetAdapter adapter = (BudgetAdapter) target;
                CurrencyDialog currencyDialog = (CurrencyDialog) adapter.host;
                if (currencyDialog != null) {
                    CurrencyItem currencyItem = (CurrencyItem) data;
                    currencyDialog.listener.onCurrencySelected(currencyItem);
                    currencyDialog.sheet.dismiss();
                }
                break;
            }
            // Unlike the other kinds, the target here is a ChatHistoryAdapter (its currency rows),
            // so the caller must pass that object as the adapter.
            case 2: {
                ChatHistoryAdapter fragment = (ChatHistoryAdapter) target;
                CurrencyDialog dialog = (CurrencyDialog) fragment.host;
                if (dialog != null) {
                    CurrencyItem currencyItem = (CurrencyItem) data;
                    dialog.listener.onCurrencySelected(currencyItem);
                    dialog.sheet.dismiss();
                }
                break;
            }
            // Opens the stored loan result for a history row, using the navigator's activity as
            // the Context for the Intent.
            case 3: {
                BudgetAdapter adapter = (BudgetAdapter) target;
                HistoryLoanActivityHolder loanResultNavigator = (HistoryLoanActivityHolder) adapter.host;
                if (loanResultNavigator != null) {
                    HistoryMoneyManager historyLoan = (HistoryMoneyManager) data;
                    // The sign of the loan type is ignored. For example, -1 and 1 both give 1.
                    int abs = Math.abs(historyLoan.getTypeLoan());
                    Context context = loanResultNavigator.activity;
                    // Type values 0, 1 and 2 all start LoanResultActivity with the record under
                    // the "history" extra. Any other magnitude, such as 3, starts nothing.
                    if (abs != 0) {
                        if (abs != 1) {
                            if (abs == 2) {
                                Intent intent = new Intent(context, LoanResultActivity.class);
                                intent.putExtra("history", historyLoan);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, LoanResultActivity.class);
                            intent.putExtra("history", historyLoan);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, LoanResultActivity.class);
                        intent.putExtra("history", historyLoan);
                        context.startActivity(intent);
                    }
                }
                break;
            }
            // Language pick. The LanguageAdapter passes kind 4 with the bound LanguageItem, and a
            // null listener ignores the click.
            case 4: {
                LanguageAdapter adapter = (LanguageAdapter) target;
                LanguageSelectListener listener = adapter.listener;
                if (listener != null) {
                    listener.onLanguageSelected((LanguageItem) data);
                }
                break;
            }
            // Loan type pick inside a LoanDialog. It writes the choice straight into the
            // LoanCalculatorActivity reached through the dialog's navigator, then closes the
            // sheet.
            case 5: {
                BudgetAdapter adapter = (BudgetAdapter) target;
                LoanDialog loanDialog = (LoanDialog) adapter.host;
                if (loanDialog != null) {
                    LoanItem loanItem = (LoanItem) data;
                    LoanCalculatorRef navigator = loanDialog.navigator;
                    int nameRes = loanItem.getName();
                    LoanCalculatorActivity activity = navigator.activity;
                    // The loan name's string resource id doubles as the selected loan type. It
                    // must be stored before updateUIBasedOnLoanType, because that call is passed
                    // this field.
                    activity.selectedLoanType = nameRes;
                    ((ActivityLoanCalculatorBinding) activity.binding).loanTypeIcon.setImageResource(loanItem.getIconRes());
                    ActivityLoanCalculatorBinding binding = (ActivityLoanCalculatorBinding) activity.binding;
                    String loanName = activity.getString(loanItem.getName());
                    binding.loanTypeName.setText(loanName);
                    // Runs only after the icon and name views are set, so the screen's refresh
                    // sees the new selection.
                    activity.updateUIBasedOnLoanType(activity.selectedLoanType);
                    loanDialog.sheet.dismiss();
                }
                break;
            }
            // Catches every kind outside 0 to 5, for example 6 or -1. It opens
            // SavingCalculatorResultActivity with the HistorySaving under the "history" extra.
            default: {
                BudgetAdapter adapter = (BudgetAdapter) target;
                HistorySavingHolder savingNavigator = (HistorySavingHolder) adapter.host;
                if (savingNavigator != null) {
                    HistorySaving historySaving = (HistorySaving) data;
                    Context context = savingNavigator.activity;
                    Intent intent = new Intent(context, SavingCalculatorResultActivity.class);
                    intent.putExtra("history", historySaving);
                    context.startActivity(intent);
                }
                break;
            }
        }
    }
}
