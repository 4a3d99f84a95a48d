/*
 * Routes the loan calculator's button taps, by the code fixed at construction, to a dialog, a
 * popup menu, a date picker or one of three submit actions. A submit runs only after filled has
 * checked the fields that loan kind needs. The views are read through the activity's binding at
 * click time.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.PopupMenu;

import java.util.Calendar;

import app.ui.dialog.LoanDialog;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;
import saving.tracker.expense.planner.utils.InputView;

/**
 * Buttons of the loan calculator by code: 0 loan type sheet, 1 reset, 2 payment frequency menu,
 * 3 start date picker, 4 / 5 / 6 calculate a personal / car / business loan once its fields are
 * filled and valid.
 */
public final class LoanActionClickListener implements View.OnClickListener {
    public final LoanCalculatorActivity activity;
    public final int code;

    public LoanActionClickListener(LoanCalculatorActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        ActivityLoanCalculatorBinding binding = activity.binding;
        // Any code outside 0 to 5 takes the default branch, which is the business loan.
        switch (code) {
            case 0:
                new LoanDialog(activity).show();
                return;
            case 1:
                // Reset empties all four inputs, tenure included, and clears their error marks,
                // whatever the loan kind.
                for (InputView input : new InputView[]{binding.inputAmount, binding.inputExpectedInterestRate, binding.inputTerm, binding.btnLoanTenure}) {
                    input.setText("");
                    input.clearError();
                }
                return;
            case 2: {
                PopupMenu menu = new PopupMenu(activity, view);
                menu.getMenu().add(activity.getString(R.string.monthly));
                menu.getMenu().add(activity.getString(R.string.yearly));
                // The chosen entry's title becomes the payment frequency text, and returning true
                // marks the click as handled.
                menu.setOnMenuItemClickListener(item -> {
                    binding.tvPaymentFrequency.setText(item.getTitle());
                    return true;
                });
                menu.show();
                return;
            }
            case 3: {
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today, and DatePickerCallback kind 4 receives the chosen
                // date.
                new DatePickerDialog(activity, new DatePickerCallback(activity, 4), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 4:
                if (filled(binding.inputAmount, binding.inputExpectedInterestRate, binding.inputTerm)) {
                    new PersonalLoanSubmit(activity).invoke();
                }
                return;
            case 5:
                if (filled(binding.inputAmount, binding.inputExpectedInterestRate, binding.inputTerm)) {
                    new CarLoanSubmit(activity).invoke();
                }
                return;
            default:
                // A business loan checks the tenure field instead of the term field.
                if (filled(binding.inputAmount, binding.inputExpectedInterestRate, binding.btnLoanTenure)) {
                    new BusinessLoanSubmit(activity).invoke();
                }
        }
    }

    /** Marks empty fields, runs each field's own check, and tells whether all passed. */
    private static boolean filled(InputView... inputs) {
        // Every input is visited even after a failure, so each empty field is marked in one pass;
        // &= does not short-circuit.
        boolean ok = true;
        for (InputView input : inputs) {
            if (!InputView.checkNotEmpty(input)) {
                ok = false;
                // An empty field fails without its own validation running. With the amount empty
                // and the rate invalid, the amount is marked, the rate is validated and fails, and
                // the result is false.
                continue;
            }
            // A field with an action listener runs its validate step before isValid is read.
            if (input.actionListener != null) {
                input.actionListener.validate();
            }
            ok &= input.isValid();
        }
        return ok;
    }
}
