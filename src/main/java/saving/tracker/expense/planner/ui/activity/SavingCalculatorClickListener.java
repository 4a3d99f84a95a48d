package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import ads.AdConfig;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import saving.tracker.expense.planner.utils.InputView;

/**
 * index picks the action: 0 goes back, 1 picks a start date, 2 opens the saving history, 3
 * validates and calculates, and any other value resets the form.
 */
public final class SavingCalculatorClickListener implements android.view.View.OnClickListener
{
    public final int index;
    public final SavingCalculatorActivity activity;

    public SavingCalculatorClickListener(SavingCalculatorActivity savingcalculatoractivity, int i)
    {
        index = i;
        activity = savingcalculatoractivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(index) {
            case 0: {
                int i = SavingCalculatorActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                int defaultFlag = SavingCalculatorActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                ((SavingCalculatorBinding)activity.binding).initialDeposit.clearError();
                ((SavingCalculatorBinding)activity.binding).interestRate.clearError();
                ((SavingCalculatorBinding)activity.binding).savingPeriod.clearError();
                // Errors are cleared first so that messages from an earlier calculation do not
                // stay on screen while a date is picked.
                Calendar calendar = Calendar.getInstance();
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Both Calendar and
                // DatePickerDialog count months from 0, so the month is passed unchanged.
                int j = calendar.get(1);
                int k = calendar.get(2);
                int l = calendar.get(5);
                DatePickerDialog datepickerdialog = new DatePickerDialog(activity, new DatePickerCallback(activity, 5), j, k, l);
                DatePicker datepicker = datepickerdialog.getDatePicker();
                long l2 = System.currentTimeMillis();
                // The minimum date is the current moment, so past days cannot be chosen but today
                // can.
                datepicker.setMinDate(l2);
                datepickerdialog.show();
                return;
            }
            case 2: {
                int defaultFlag = SavingCalculatorActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, HistorySavingActivity.class));
                return;
            }
            case 3: {
                int defaultFlag = SavingCalculatorActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                ((SavingCalculatorBinding)activity.binding).initialDeposit.clearError();
                ((SavingCalculatorBinding)activity.binding).interestRate.clearError();
                ((SavingCalculatorBinding)activity.binding).savingPeriod.clearError();
                InputView inputview = ((SavingCalculatorBinding)activity.binding).initialDeposit;
                checks.Checks.checkNotNullExpressionValue(inputview, "binding!!.initialDeposit");
                // The empty checks run in order: deposit, rate, then period. The first empty field
                // ends the click, and the fields after it are not checked.
                if(InputView.checkNotEmpty(inputview)) {
                    InputView inputview1 = ((SavingCalculatorBinding)activity.binding).interestRate;
                    checks.Checks.checkNotNullExpressionValue(inputview1, "binding!!.interestRate");
                    if(InputView.checkNotEmpty(inputview1)) {
                        InputView inputview2 = ((SavingCalculatorBinding)activity.binding).savingPeriod;
                        checks.Checks.checkNotNullExpressionValue(inputview2, "binding!!.savingPeriod");
                        if(InputView.checkNotEmpty(inputview2)) {
                            SavingCalculatorActivity savingcalculatoractivity = activity;
                            // flag2 holds whether the deposit and rate are valid, and flag whether
                            // the period is valid. All three range checks run, so every
                            // out-of-range field shows its error in the same click.
                            boolean flag = false;
                            boolean flag2;
                            boolean flag3;
                            // The deposit must be above 0 and at most 999999999999. The upper
                            // bound uses a double, since a float cannot hold that bound exactly.
                            if(Double.parseDouble(((SavingCalculatorBinding) savingcalculatoractivity.binding).initialDeposit.getText()) > 999999999999D)
                                flag3 = true;
                            else
                                flag3 = false;
                            boolean flag4;
                            if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).initialDeposit.getText()) == 0.0f)
                                flag4 = true;
                            else
                                flag4 = false;
                            if(flag3 || flag4) {
                                ((SavingCalculatorBinding) savingcalculatoractivity.binding).initialDeposit.showError();
                                flag2 = false;
                            } else {
                                flag2 = true;
                            }
                            boolean flag5;
                            boolean flag6;
                            // The rate must lie between 0.01 and 99 inclusive. For example, 0.005
                            // and 99.5 are both rejected.
                            if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).interestRate.getText()) > 99.0F)
                                flag6 = true;
                            else
                                flag6 = false;
                            if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).interestRate.getText()) < 0.01F)
                                flag5 = true;
                            else
                                flag5 = false;
                            if(flag6 || flag5) {
                                ((SavingCalculatorBinding) savingcalculatoractivity.binding).interestRate.showError();
                                flag2 = false;
                            }
                            // The period limit is 360 in months and 30 in any other unit, which is
                            // the same length either way. Zero is rejected in both.
                            if(checks.Checks.areEqual(savingcalculatoractivity.termUnit, savingcalculatoractivity.getResources().getString(R.string.months))) {
                                boolean flag7;
                                boolean flag8;
                                if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).savingPeriod.getText()) > 360F)
                                    flag7 = true;
                                else
                                    flag7 = false;
                                if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).savingPeriod.getText()) == 0.0f)
                                    flag8 = true;
                                else
                                    flag8 = false;
                                if(flag7 || flag8) {
                                    ((SavingCalculatorBinding) savingcalculatoractivity.binding).savingPeriod.showError();
                                } else {
                                    flag = true;
                                }
                            } else {
                                boolean flag9;
                                boolean flag10;
                                if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).savingPeriod.getText()) > 30F)
                                    flag9 = true;
                                else
                                    flag9 = false;
                                if(Float.parseFloat(((SavingCalculatorBinding) savingcalculatoractivity.binding).savingPeriod.getText()) == 0.0f)
                                    flag10 = true;
                                else
                                    flag10 = false;
                                if(flag9 || flag10) {
                                    ((SavingCalculatorBinding) savingcalculatoractivity.binding).savingPeriod.showError();
                                } else {
                                    flag = true;
                                }
                            }
                            // A calculation starts only when every field passed. The coroutine is
                            // launched before the interstitial is requested, so the calculation
                            // does not wait on the ad.
                            if(flag2 && flag) {
                                activity.saveHistory();
                                activity.showInterstitialThen("CreateBudget", AppPreferences.isInterOthers(), AdConfig.interOthers, "YOUR_AD_UNIT_ID", () -> { activity.openResult(); return kotlin.Unit.INSTANCE; });
                            }
                        }
                    }
                }
                return;
            }
            default: {
                int defaultFlag = SavingCalculatorActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                ((SavingCalculatorBinding)activity.binding).initialDeposit.setText("");
                ((SavingCalculatorBinding)activity.binding).interestRate.setText("");
                ((SavingCalculatorBinding)activity.binding).savingPeriod.setText("");
                SavingCalculatorBinding savingcalculatorbinding = (SavingCalculatorBinding)activity.binding;
                java.text.DateFormat dateformat = java.text.DateFormat.getDateInstance(2);
                java.util.Date date = new Date();
                String s = dateformat.format(date);
                savingcalculatorbinding.startDate.setText(s);
                return;
            }
        }
    }
}
