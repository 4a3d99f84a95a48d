/*
 * Handles the clicks on the budget creation screen, and index picks the action: 0 goes back, 1
 * opens a category picker, 2 opens a period picker, and any other index checks the form and saves
 * a new Budget. Both pickers start from the activity's current selection and get callback objects
 * bound to the same activity. The save path reads the note, amount and repeat switch through the
 * activity's binding, and the category and period from its fields. Checks run one after another
 * and stop at the first failure with a toast. The activity's save is reached only with a note of
 * at most 500 characters and an amount between 0.0000000001 and 9999999999.
 */
package saving.tracker.expense.planner.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding;
import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.utils.InputView;

public final class CreateBudgetClickListener implements android.view.View.OnClickListener
{
    /**
     * Fixed when the listener is created; any value other than 0, 1 or 2 takes the save branch.
     */
    public final int index;
    public final CreateBudgetActivity activity;

    public CreateBudgetClickListener(CreateBudgetActivity createBudgetActivity, int index)
    {
        this.index = index;
        activity = createBudgetActivity;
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
                // The dialog opens on the activity's current selectedCategory, and both callbacks
                // receive the activity.
                checks.Checks.checkNotNullParameter(activity, "this$0");
                (new dialog.CategorySelectDialog(
                        activity.selectedCategory,
                        new BudgetSelected(activity),
                        new ReloadFromBudget(activity)
                )).show(activity.getSupportFragmentManager(), "CategoryCreateBudgetFragment");
                return;
            }
            case 2: {
                // The dialog opens on the activity's current selectedPeriod, and both callbacks
                // receive the activity.
                checks.Checks.checkNotNullParameter(activity, "this$0");
                (new dialog.PeriodDialog(
                        activity.selectedPeriod,
                        new PeriodSelected(activity),
                        new ReloadFromPeriod(activity)
                )).show(activity.getSupportFragmentManager(), "TimeFragment");
                return;
            }
            default: {
                checks.Checks.checkNotNullParameter(activity, "this$0");
                ActivityCreateBudgetBinding noteBinding = activity.binding;
                EditText noteInput;
                Editable noteText;
                String noteRaw;
                String note;
                // A null anywhere along the chain from binding to trimmed text gives an empty
                // note, which passes the length check.
                if(noteBinding == null || (noteInput = noteBinding.note) == null || (noteText = noteInput.getText()) == null
                        || (noteRaw = noteText.toString()) == null || (note = kotlin.text.StringsKt.trim(noteRaw).toString()) == null)
                    note = "";
                // More than 500 characters after trimming blocks the save.
                if(note.length() > 500) {
                    Toast.makeText(activity, activity.getString(R.string.max_characters), Toast.LENGTH_SHORT).show();
                } else {
                    ActivityCreateBudgetBinding emptyCheckBinding = activity.binding;
                    InputView amountInput;
                    String amountText;
                    int amountEmpty;
                    // amountEmpty is 1 only when the text exists and has length zero; a missing
                    // binding or a null text counts as not empty.
                    if(emptyCheckBinding != null && (amountInput = emptyCheckBinding.amount) != null && (amountText = amountInput.getText()) != null
                            && amountText.length() == 0)
                        amountEmpty = 1;
                    else
                        amountEmpty = 0;
                    if(amountEmpty != 0) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.number_small), Toast.LENGTH_SHORT).show();
                    } else {
                        ActivityCreateBudgetBinding minBinding = activity.binding;
                        String minText = String.valueOf(minBinding != null && minBinding.amount != null ? minBinding.amount.getText() : null);
                        // Zero, negative amounts and anything below 0.0000000001 get the same
                        // message as an empty field, so 0.00 is rejected.
                        if(new BigDecimal(minText).compareTo(new BigDecimal("0.0000000001")) < 0) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.number_small), Toast.LENGTH_SHORT).show();
                        } else {
                            ActivityCreateBudgetBinding maxBinding = activity.binding;
                            String maxText = String.valueOf(maxBinding != null && maxBinding.amount != null ? maxBinding.amount.getText() : null);
                            // The upper bound is inclusive: 9999999999 passes and 9999999999.01
                            // shows the max_number toast.
                            if(new BigDecimal(maxText).compareTo(new BigDecimal("9999999999")) > 0) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.max_number), Toast.LENGTH_SHORT).show();
                            } else {
                                // Built only after every check passes, from the same amount text
                                // that was checked.
                                Budget budget = new Budget();
                                budget.setCategory(activity.selectedCategory.getId());
                                ActivityCreateBudgetBinding amountBinding = activity.binding;
                                String amountValue = String.valueOf(amountBinding != null && amountBinding.amount != null ? amountBinding.amount.getText() : null);
                                budget.setAmount(new BigDecimal(amountValue));
                                // The budget stores the selected period's day count from getDays,
                                // not the period value itself.
                                budget.setPeriod(activity.selectedPeriod.getDays());
                                budget.setNote(note);
                                ActivityCreateBudgetBinding repeatBinding = activity.binding;
                                CompoundButton repeatSwitch;
                                boolean repeat;
                                if(repeatBinding != null && (repeatSwitch = repeatBinding.repeatSwitch) != null && repeatSwitch.isChecked())
                                    repeat = true;
                                else
                                    repeat = false;
                                budget.setRepeat(repeat);
                                // The start falls at midnight today. MILLISECOND keeps its current
                                // value.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                // Start of the current period; the end lies one period later
                                TypePeriod period = activity.selectedPeriod;
                                if(period == TypePeriod.WEEK) {
                                    // A weekly budget starts on the Monday of the calendar's current
                                    // week.
                                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                                    // With Monday as the first day, a Wednesday moves back two
                                    // days to that week's Monday.
                                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    // Adding 7 to DAY_OF_WEEK adds seven days, so the end is the
                                    // following Monday at midnight.
                                    calendar.add(Calendar.DAY_OF_WEEK, 7);
                                } else
                                if(period == TypePeriod.MONTH) {
                                    // For example, 15 March gives a start of 1 March and, after
                                    // adding one MONTH, an end of 1 April.
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    calendar.add(Calendar.MONTH, 1);
                                } else
                                if(period == TypePeriod.QUARTER) {
                                    // The quarter starts on the first of the current month, not at
                                    // a fixed quarter boundary; a start on the first of the fifth
                                    // month ends on the first of the eighth.
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    calendar.add(Calendar.MONTH, 3);
                                } else
                                if(period == TypePeriod.YEAR) {
                                    // The start is 1 January. Adding one YEAR ends it on the next
                                    // 1 January.
                                    calendar.set(Calendar.DAY_OF_YEAR, 1);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    calendar.add(Calendar.YEAR, 1);
                                }
                                // If the period matches none of the four types, timeFrom is never
                                // set and timeTo is midnight today.
                                Date timeTo = calendar.getTime();
                                checks.Checks.checkNotNullExpressionValue(timeTo, "calendar.time");
                                budget.setTimeTo(timeTo);
                                // The listener does no storage itself; the finished budget goes to
                                // the activity.
                                activity.save(budget);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
