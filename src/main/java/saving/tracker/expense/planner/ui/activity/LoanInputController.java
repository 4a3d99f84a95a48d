/*
 * Checks the loan calculator's input fields and responds to their events, and mode picks the
 * field: 0 is the loan term, 1 the amount, and any other value the expected interest rate.
 * validate reads the field through the activity's binding and calls showError when the number is
 * zero or over its limit. A field that is in range, or that isValid skips, is left as it is.
 * onUnitClick opens a term menu for mode 0 and a currency dialog for mode 1. onInputChanged and
 * onEditStart do no work beyond the parameter check.
 */
package saving.tracker.expense.planner.ui.activity;

import android.widget.LinearLayout;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;

public final class LoanInputController implements callbacks.InputViewListener
{
    /**
     * Fixed per instance, so each field gets its own controller; every value other than 0 and 1
     * means the interest rate field.
     */
    public final int mode;
    public final LoanCalculatorActivity activity;

    public LoanInputController(LoanCalculatorActivity loanCalculatorActivity, int mode)
    {
        this.mode = mode;
        activity = loanCalculatorActivity;
    }

    @Override
    public final void validate()
    {
        // Every access re-reads activity.binding. The limits are 360 months or 30 years for the
        // term, 999999999999 for the amount and 30 for the rate, and zero fails in each case.
        switch(mode) {
            case 0: {
                ActivityLoanCalculatorBinding binding = activity.binding;
                checks.Checks.checkNotNull(binding);
                // An empty field is skipped and shows no error. Non-empty text must parse as a
                // number, or parseFloat throws NumberFormatException.
                // isValid marks text that is no number and skips it, before any parse.
                if(binding.inputTerm.isValid()) {
                    // termUnit is compared with the months string; any other unit is treated as
                    // years.
                    boolean inMonths = checks.Checks.areEqual(activity.termUnit, activity.getResources().getString(R.string.months));
                    boolean zeroYears = false;
                    boolean zeroMonths = false;
                    if(inMonths) {
                        binding = activity.binding;
                        checks.Checks.checkNotNull(binding);
                        // In months, 240 passes and 400 fails; in years, 25 passes and 31 fails.
                        boolean tooLong = Float.parseFloat(binding.inputTerm.getText()) > 360F;
                        binding = activity.binding;
                        checks.Checks.checkNotNull(binding);
                        if(Float.parseFloat(binding.inputTerm.getText()) == 0.0F)
                            zeroMonths = true;
                        if(tooLong || zeroMonths) {
                            binding = activity.binding;
                            checks.Checks.checkNotNull(binding);
                            binding.inputTerm.showError();
                            return;
                        }
                    } else {
                        binding = activity.binding;
                        checks.Checks.checkNotNull(binding);
                        boolean tooLong = Float.parseFloat(binding.inputTerm.getText()) > 30F;
                        binding = activity.binding;
                        checks.Checks.checkNotNull(binding);
                        if(Float.parseFloat(binding.inputTerm.getText()) == 0.0F)
                            zeroYears = true;
                        if(tooLong || zeroYears) {
                            binding = activity.binding;
                            checks.Checks.checkNotNull(binding);
                            binding.inputTerm.showError();
                            return;
                        }
                    }
                }
            }
            break;

            case 1: {
                ActivityLoanCalculatorBinding binding = activity.binding;
                checks.Checks.checkNotNull(binding);
                if(binding.inputAmount.isValid()) {
                    binding = activity.binding;
                    checks.Checks.checkNotNull(binding);
                    // The upper limit is checked as a double but zero as a float, so an amount
                    // like 1e-50 parses to float 0.0 and counts as zero.
                    boolean tooLarge = Double.parseDouble(binding.inputAmount.getText()) > 999999999999D;
                    binding = activity.binding;
                    checks.Checks.checkNotNull(binding);
                    boolean isZero = false;
                    if(Float.parseFloat(binding.inputAmount.getText()) == 0.0F)
                        isZero = true;
                    if(tooLarge || isZero) {
                        binding = activity.binding;
                        checks.Checks.checkNotNull(binding);
                        binding.inputAmount.showError();
                        return;
                    }
                }
            }
            break;
            default:
                ActivityLoanCalculatorBinding binding = activity.binding;
                checks.Checks.checkNotNull(binding);
                if(binding.inputExpectedInterestRate.isValid()) {
                    binding = activity.binding;
                    checks.Checks.checkNotNull(binding);
                    // The limit is inclusive: 30 passes, while 30.5 or 0 shows the error.
                    boolean tooHigh = Float.parseFloat(binding.inputExpectedInterestRate.getText()) > 30F;
                    binding = activity.binding;
                    checks.Checks.checkNotNull(binding);
                    boolean isZero = false;
                    if(Float.parseFloat(binding.inputExpectedInterestRate.getText()) == 0.0F)
                        isZero = true;
                    if(tooHigh || isZero) {
                        binding = activity.binding;
                        checks.Checks.checkNotNull(binding);
                        binding.inputExpectedInterestRate.showError();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Does nothing for any mode.
     */
    @Override
    public final void onEditStart()
    {
    }

    @Override
    public final void onInputChanged(String text)
    {
        // In every mode only the parameter is checked; typing triggers no validation from this
        // class.
        switch(mode) {
            case 0: {
                checks.Checks.checkNotNullParameter(text, "text");
                return;
            }
            case 1: {
                checks.Checks.checkNotNullParameter(text, "text");
                return;
            }
            default: {
                checks.Checks.checkNotNullParameter(text, "text");
                return;
            }
        }
    }

    @Override
    public final void onUnitClick(LinearLayout anchor)
    {
        switch(mode) {
            case 0: {
                // The picker is anchored at the tapped unit layout and gets a new
                // ActivityCallbacks for the activity with argument 0.
                ads.UnitPickers.showLoanTermMenu(activity, anchor, new ActivityCallbacks(activity, 0));
                return;
            }
            case 1: {
                ads.UnitPickers.showLoanCurrencyDialog(activity, anchor, new ActivityCallbacks(activity, 0));
                return;
            }
            // The rate field has no unit picker, so its click does nothing.
            default:
                return;
        }
    }
}
