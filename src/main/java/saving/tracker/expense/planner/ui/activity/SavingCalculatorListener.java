/*
 * Validates and wires the two inputs of the saving calculator, with type choosing the field: 0 is
 * the initial deposit, and any other value is the saving period. validate calls showError on the
 * field when its number is zero or above its limit, and onUnitClick opens the matching picker. The
 * edit callback does nothing, and the change callback only makes a Checks call on the text. Both
 * pickers receive an ActivityCallbacks with type 1, whichever field was tapped.
 */
package saving.tracker.expense.planner.ui.activity;

import android.widget.LinearLayout;

import ads.UnitPickers;
import callbacks.InputViewListener;
import checks.Checks;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import saving.tracker.expense.planner.R;

public final class SavingCalculatorListener implements InputViewListener {
    /**
     * 0 selects initialDeposit, and any other value selects savingPeriod.
     */
    public final int type;
    public final SavingCalculatorActivity activity;

    public SavingCalculatorListener(SavingCalculatorActivity savingCalculatorActivity, int type) {
        this.type = type;
        this.activity = savingCalculatorActivity;
    }

    @Override
    public final void validate() {
        switch (this.type) {
            case 0:
                SavingCalculatorActivity savingCalculatorActivity = this.activity;
                SavingCalculatorBinding viewBinding = savingCalculatorActivity.binding;
                Checks.checkNotNull(viewBinding);
                // Empty fields are skipped. Once text exists it must be numeric, because
                // parseDouble and parseFloat throw otherwise.
                // isValid marks text that is no number and skips it, before any parse.
                if (viewBinding.initialDeposit.isValid()) {
                    SavingCalculatorBinding viewBinding2 = savingCalculatorActivity.binding;
                    Checks.checkNotNull(viewBinding2);
                    // The limit test parses as double: 999,999,999,999 passes, and 1e12 goes to
                    // showError.
                    if (!(Double.parseDouble(viewBinding2.initialDeposit.getText()) > 9.99999999999E11d)) {
                        SavingCalculatorBinding viewBinding3 = savingCalculatorActivity.binding;
                        // The zero test parses again as float, so a value too small for float,
                        // such as 1e-50, also counts as zero and is flagged.
                        Checks.checkNotNull(viewBinding3);
                        // a non-zero deposit within the limit is valid
                        if (Float.parseFloat(viewBinding3.initialDeposit.getText()) != 0.0f) {
                            return;
                        }
                    }
                    // Reached only when the deposit is above the limit or zero; valid input
                    // returns early above.
                    SavingCalculatorBinding viewBinding4 = savingCalculatorActivity.binding;
                    Checks.checkNotNull(viewBinding4);
                    viewBinding4.initialDeposit.showError();
                    return;
                }
                return;
            default:
                SavingCalculatorActivity savingCalculatorActivity2 = this.activity;
                SavingCalculatorBinding viewBinding5 = savingCalculatorActivity2.binding;
                Checks.checkNotNull(viewBinding5);
                if (viewBinding5.savingPeriod.isValid()) {
                    // The limit depends on the term unit. If termUnit equals the months string, up
                    // to 360 is allowed; any other unit allows up to 30. For example, 240 passes
                    // in months but fails otherwise, and 0 fails in both.
                    if (Checks.areEqual(savingCalculatorActivity2.termUnit, savingCalculatorActivity2.getResources().getString(R.string.months))) {
                        SavingCalculatorBinding viewBinding6 = savingCalculatorActivity2.binding;
                        Checks.checkNotNull(viewBinding6);
                        if (!(Float.parseFloat(viewBinding6.savingPeriod.getText()) > 360.0f)) {
                            SavingCalculatorBinding viewBinding7 = savingCalculatorActivity2.binding;
                            Checks.checkNotNull(viewBinding7);
                            if (Float.parseFloat(viewBinding7.savingPeriod.getText()) != 0.0f) {
                                return;
                            }
                        }
                    } else {
                        SavingCalculatorBinding viewBinding8 = savingCalculatorActivity2.binding;
                        Checks.checkNotNull(viewBinding8);
                        if (!(Float.parseFloat(viewBinding8.savingPeriod.getText()) > 30.0f)) {
                            SavingCalculatorBinding viewBinding9 = savingCalculatorActivity2.binding;
                            Checks.checkNotNull(viewBinding9);
                            if (Float.parseFloat(viewBinding9.savingPeriod.getText()) != 0.0f) {
                                return;
                            }
                        }
                    }
                    // Every period that is zero or above its limit ends here.
                    SavingCalculatorBinding viewBinding10 = savingCalculatorActivity2.binding;
                    Checks.checkNotNull(viewBinding10);
                    viewBinding10.savingPeriod.showError();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onEditStart() {
        // Starting an edit has no effect on either field.
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUnitClick(LinearLayout linearLayout) {
        switch (this.type) {
            case 0:
                SavingCalculatorActivity savingCalculatorActivity = this.activity;
                // The deposit field opens showDepositCurrencyDialog and the period field opens
                // showSavingTermMenu; each result goes to an ActivityCallbacks built on the same
                // activity.
                UnitPickers.showDepositCurrencyDialog(savingCalculatorActivity, linearLayout, new ActivityCallbacks(savingCalculatorActivity, 1));
                return;
            default:
                SavingCalculatorActivity savingCalculatorActivity2 = this.activity;
                UnitPickers.showSavingTermMenu(savingCalculatorActivity2, linearLayout, new ActivityCallbacks(savingCalculatorActivity2, 1));
                return;
        }
    }

    @Override
    public final void onInputChanged(String text) {
        // Both branches only pass text to Checks.checkNotNullParameter; nothing is recalculated as
        // the user types.
        switch (this.type) {
            case 0:
                Checks.checkNotNullParameter(text, "text");
                return;
            default:
                Checks.checkNotNullParameter(text, "text");
                return;
        }
    }
}
