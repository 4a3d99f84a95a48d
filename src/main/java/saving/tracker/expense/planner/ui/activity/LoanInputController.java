package saving.tracker.expense.planner.ui.activity;

import android.widget.LinearLayout;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;

/**
 * One listener serves three loan inputs, chosen by mode: 0 checks the term, 1 the amount, and any
 * other value the interest rate.
 */
public final class LoanInputController implements callbacks.ActionListener
{
    public final int mode;
    public final LoanCalculatorActivity activity;

    public LoanInputController(LoanCalculatorActivity loancalculatoractivity, int i)
    {
        mode = i;
        activity = loancalculatoractivity;
    }

    @Override
    public final void validate()
    {
        // Each branch checks only its own field and returns right after showing an error, so only
        // that field is marked.
        int k = mode;
        Object obj = activity;
        switch(k) {
            case 0: {
                ActivityLoanCalculatorBinding binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                checks.Checks.checkNotNull(binding);
                // An empty field is skipped and shows no error. Non-empty text must parse as a
                // number, or parseFloat throws NumberFormatException.
                // isValid marks text that is no number and skips it, before any parse.
                if(binding.inputTerm.isValid()) {
                    // The unit is compared with the localized "months" string. Any other unit text
                    // is treated as years.
                    boolean flag = checks.Checks.areEqual(((LoanCalculatorActivity) obj).termUnit, ((LoanCalculatorActivity) obj).getResources().getString(R.string.months));
                    boolean flag1 = false;
                    boolean flag2 = false;
                    if(flag) {
                        binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                        checks.Checks.checkNotNull(binding);
                        // Both limits cap the term at the same length: 360 months or 30 years. For
                        // example, 361 months or 31 years is rejected, and so is 0 in either unit.
                        boolean flag4 = Float.parseFloat(binding.inputTerm.getText()) > 360F;
                        binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                        checks.Checks.checkNotNull(binding);
                        if(Float.parseFloat(binding.inputTerm.getText()) == 0.0F)
                            flag2 = true;
                        if(flag4 || flag2) {
                            binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                            checks.Checks.checkNotNull(binding);
                            binding.inputTerm.showError();
                            return;
                        }
                    } else {
                        binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                        checks.Checks.checkNotNull(binding);
                        boolean flag5 = Float.parseFloat(binding.inputTerm.getText()) > 30F;
                        binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                        checks.Checks.checkNotNull(binding);
                        if(Float.parseFloat(binding.inputTerm.getText()) == 0.0F)
                            flag1 = true;
                        if(flag5 || flag1) {
                            binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                            checks.Checks.checkNotNull(binding);
                            binding.inputTerm.showError();
                            return;
                        }
                    }
                }
            }
            break;

            case 1: {
                ActivityLoanCalculatorBinding binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                checks.Checks.checkNotNull(binding);
                if(binding.inputAmount.isValid()) {
                    binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                    checks.Checks.checkNotNull(binding);
                    // The upper bound is compared as a double, since a float cannot tell
                    // 999999999999 apart from nearby values. The zero test below parses the same
                    // text as a float.
                    boolean flag6 = Double.parseDouble(binding.inputAmount.getText()) > 999999999999D;
                    binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                    checks.Checks.checkNotNull(binding);
                    boolean flag8 = false;
                    if(Float.parseFloat(binding.inputAmount.getText()) == 0.0F)
                        flag8 = true;
                    if(flag6 || flag8) {
                        binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                        checks.Checks.checkNotNull(binding);
                        binding.inputAmount.showError();
                        return;
                    }
                }
            }
            break;
            default:
                ActivityLoanCalculatorBinding binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                checks.Checks.checkNotNull(binding);
                if(binding.inputExpectedInterestRate.isValid()) {
                    binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                    checks.Checks.checkNotNull(binding);
                    // The rate must be above 0 and at most 30. For example, 30 passes and 30.5 is
                    // rejected.
                    boolean flag7 = Float.parseFloat(binding.inputExpectedInterestRate.getText()) > 30F;
                    binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                    checks.Checks.checkNotNull(binding);
                    boolean flag9 = false;
                    if(Float.parseFloat(binding.inputExpectedInterestRate.getText()) == 0.0F)
                        flag9 = true;
                    if(flag7 || flag9) {
                        binding = (ActivityLoanCalculatorBinding) ((LoanCalculatorActivity) obj).binding;
                        checks.Checks.checkNotNull(binding);
                        binding.inputExpectedInterestRate.showError();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Cancelling needs no action in any mode.
     */
    @Override
    public final void onIdle()
    {
    }

    @Override
    public final void onInputChanged(String s)
    {
        // Every mode only rejects null text. A text change triggers nothing else here.
        switch(mode) {
            case 0: {
                checks.Checks.checkNotNullParameter(s, "text");
                return;
            }
            case 1: {
                checks.Checks.checkNotNullParameter(s, "text");
                return;
            }
            default: {
                checks.Checks.checkNotNullParameter(s, "text");
                return;
            }
        }
    }

    @Override
    public final void loadBanner(LinearLayout linearlayout)
    {
        // Mode 0 loads the primary ad and mode 1 the secondary ad. Any other mode loads no ad.
        switch(mode) {
            case 0: {
                ads.AdLoader.loadPrimaryAd(activity, linearlayout, new ActivityCallbacks(activity, 0));
                return;
            }
            case 1: {
                ads.AdLoader.loadSecondaryAd(activity, linearlayout, new ActivityCallbacks(activity, 0));
                return;
            }
            default:
                return;
        }
    }
}
