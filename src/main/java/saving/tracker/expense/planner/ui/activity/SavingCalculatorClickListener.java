/*
 * Handles the saving calculator's clicks, and index picks the action: 0 goes back, 1 opens a start
 * date picker, 2 opens the saving history screen, 3 checks the inputs, then saves and opens the
 * result, and any other index resets the form. Each branch works through the activity's binding,
 * and case 3 also uses termUnit. Cases 1 and 3 clear the three field errors first, so old errors
 * do not stay on screen. On a valid form, saveHistory runs first, then showInterstitialThen, whose
 * callback calls openResult.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import ads.AdPlacement;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import saving.tracker.expense.planner.utils.InputView;

public final class SavingCalculatorClickListener implements android.view.View.OnClickListener
{
    /**
     * Fixed per listener; every value outside 0 to 3 goes to the reset branch.
     */
    public final int index;
    public final SavingCalculatorActivity activity;

    public SavingCalculatorClickListener(SavingCalculatorActivity savingCalculatorActivity, int index)
    {
        this.index = index;
        activity = savingCalculatorActivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(index) {
            case 0: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.binding.initialDeposit.clearError();
                activity.binding.interestRate.clearError();
                activity.binding.savingPeriod.clearError();
                Calendar calendar = Calendar.getInstance();
                // Both Calendar and DatePickerDialog count months from 0, so the month is passed unchanged.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date, and the chosen date goes to the
                // DatePickerCallback built here with the activity and 5.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerCallback(activity, 5), year, month, day);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                long now = System.currentTimeMillis();
                // A minimum of the current time keeps earlier days from being picked.
                datePicker.setMinDate(now);
                datePickerDialog.show();
                return;
            }
            case 2: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, HistorySavingActivity.class));
                return;
            }
            case 3: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.binding.initialDeposit.clearError();
                activity.binding.interestRate.clearError();
                activity.binding.savingPeriod.clearError();
                InputView depositInput = activity.binding.initialDeposit;
                checks.Checks.checkNotNullExpressionValue(depositInput, "binding!!.initialDeposit");
                // checkNotEmpty runs on each field in turn, so one empty field stops the chain
                // before any number is parsed.
                if(InputView.checkNotEmpty(depositInput)) {
                    InputView rateInput = activity.binding.interestRate;
                    checks.Checks.checkNotNullExpressionValue(rateInput, "binding!!.interestRate");
                    if(InputView.checkNotEmpty(rateInput)) {
                        InputView periodInput = activity.binding.savingPeriod;
                        checks.Checks.checkNotNullExpressionValue(periodInput, "binding!!.savingPeriod");
                        if(InputView.checkNotEmpty(periodInput)) {
                            // fieldsValid holds whether the deposit and rate are valid, and
                            // periodValid whether the period is valid. All three range checks run, so every
                            // out-of-range field shows its error in the same click.
                            boolean periodValid = false;
                            boolean fieldsValid;
                            boolean depositTooLarge;
                            // The deposit fails above 999999999999 or when its float value is
                            // zero.
                            if(Double.parseDouble(activity.binding.initialDeposit.getText()) > 999999999999D)
                                depositTooLarge = true;
                            else
                                depositTooLarge = false;
                            boolean depositZero;
                            if(Float.parseFloat(activity.binding.initialDeposit.getText()) == 0.0f)
                                depositZero = true;
                            else
                                depositZero = false;
                            if(depositTooLarge || depositZero) {
                                activity.binding.initialDeposit.showError();
                                fieldsValid = false;
                            } else {
                                fieldsValid = true;
                            }
                            boolean rateTooLow;
                            boolean rateTooHigh;
                            // The rate must lie between 0.01 and 99 inclusive; 0.005 and 99.5 both
                            // show the error.
                            if(Float.parseFloat(activity.binding.interestRate.getText()) > 99.0F)
                                rateTooHigh = true;
                            else
                                rateTooHigh = false;
                            if(Float.parseFloat(activity.binding.interestRate.getText()) < 0.01F)
                                rateTooLow = true;
                            else
                                rateTooLow = false;
                            if(rateTooHigh || rateTooLow) {
                                activity.binding.interestRate.showError();
                                fieldsValid = false;
                            }
                            // The limit is 360 in months and 30 otherwise; 36 passes as months but
                            // fails as years.
                            if(checks.Checks.areEqual(activity.termUnit, activity.getResources().getString(R.string.months))) {
                                boolean periodTooLong;
                                boolean periodZero;
                                if(Float.parseFloat(activity.binding.savingPeriod.getText()) > 360F)
                                    periodTooLong = true;
                                else
                                    periodTooLong = false;
                                if(Float.parseFloat(activity.binding.savingPeriod.getText()) == 0.0f)
                                    periodZero = true;
                                else
                                    periodZero = false;
                                if(periodTooLong || periodZero) {
                                    activity.binding.savingPeriod.showError();
                                } else {
                                    periodValid = true;
                                }
                            } else {
                                boolean periodTooLong;
                                boolean periodZero;
                                if(Float.parseFloat(activity.binding.savingPeriod.getText()) > 30F)
                                    periodTooLong = true;
                                else
                                    periodTooLong = false;
                                if(Float.parseFloat(activity.binding.savingPeriod.getText()) == 0.0f)
                                    periodZero = true;
                                else
                                    periodZero = false;
                                if(periodTooLong || periodZero) {
                                    activity.binding.savingPeriod.showError();
                                } else {
                                    periodValid = true;
                                }
                            }
                            // periodValid starts false and becomes true only in an in-range
                            // branch, so both flags must be set before anything is saved.
                            if(fieldsValid && periodValid) {
                                activity.saveHistory();
                                activity.showInterstitialThen("CreateBudget", AppPreferences.isInterOthers(), AdPlacement.interOthers, "YOUR_AD_UNIT_ID", () -> { activity.openResult(); return kotlin.Unit.INSTANCE; });
                            }
                        }
                    }
                }
                return;
            }
            default: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                // Clears the three inputs and puts today's date into startDate, in the default
                // locale's medium date style.
                activity.binding.initialDeposit.setText("");
                activity.binding.interestRate.setText("");
                activity.binding.savingPeriod.setText("");
                SavingCalculatorBinding binding = activity.binding;
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
                Date date = new Date();
                String today = dateFormat.format(date);
                binding.startDate.setText(today);
                return;
            }
        }
    }
}
