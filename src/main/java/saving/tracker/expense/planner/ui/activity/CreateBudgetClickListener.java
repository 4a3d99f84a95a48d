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
import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.utils.InputView;

/**
 * index picks the action: 0 goes back, 1 opens the category dialog, 2 opens the period dialog, and
 * any other value validates and saves the budget.
 */
public final class CreateBudgetClickListener implements android.view.View.OnClickListener
{
    public final int index;
    public final CreateBudgetActivity activity;

    public CreateBudgetClickListener(CreateBudgetActivity createbudgetactivity, int i)
    {
        index = i;
        activity = createbudgetactivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(index) {
            case 0: {
                int i = CreateBudgetActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                int k = CreateBudgetActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                (new dialog.CategorySelectDialog(
                        activity.selectedCategory,
                        new BudgetSelected(activity),
                        new ReloadFromBudget(activity)
                )).show(activity.getSupportFragmentManager(), "CategoryCreateBudgetFragment");
                return;
            }
            case 2: {
                int j = CreateBudgetActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                (new dialog.PeriodDialog(
                        activity.selectedPeriod,
                        new PeriodSelected(activity),
                        new ReloadFromPeriod(activity)
                )).show(activity.getSupportFragmentManager(), "TimeFragment");
                return;
            }
            default: {
                int l = CreateBudgetActivity.DEFAULT_FLAG;
                checks.Checks.checkNotNullParameter(activity, "this$0");
                saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding noteBinding = (saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding) activity.binding;
                EditText edittext;
                Editable editable;
                String s;
                String s2;
                // A null anywhere in the chain gives an empty note. The note is trimmed before its
                // length is checked, so surrounding spaces do not count toward the limit.
                if(noteBinding == null || (edittext = noteBinding.note) == null || (editable = edittext.getText()) == null
                        || (s = editable.toString()) == null || (s2 = kotlin.text.StringsKt.trim(s).toString()) == null)
                    s2 = "";
                // More than 500 characters after trimming blocks the save. A duration of 0 is
                // Toast.LENGTH_SHORT.
                if(s2.length() > 500) {
                    Toast.makeText(activity, activity.getString(R.string.max_characters), 0).show();
                } else {
                    saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding emptyCheckBinding = (saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding) activity.binding;
                    InputView inputview;
                    String s1;
                    int j1;
                    // An empty amount is caught here, before new BigDecimal is reached, because
                    // parsing an empty string would throw NumberFormatException.
                    if(emptyCheckBinding != null && (inputview = emptyCheckBinding.amount) != null && (s1 = inputview.getText()) != null
                            && s1.length() == 0)
                        j1 = 1;
                    else
                        j1 = 0;
                    if(j1 != 0) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.number_small), 0).show();
                    } else {
                        saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding minBinding = (saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding) activity.binding;
                        String s3 = String.valueOf(minBinding != null && minBinding.amount != null ? minBinding.amount.getText() : null);
                        // The minimum is 0.0000000001, so 0 and negative amounts are rejected
                        // while 0.0000000001 itself is accepted.
                        if(new BigDecimal(s3).compareTo(new BigDecimal("0.0000000001")) < 0) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.number_small), 0).show();
                        } else {
                            saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding maxBinding = (saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding) activity.binding;
                            String s4 = String.valueOf(maxBinding != null && maxBinding.amount != null ? maxBinding.amount.getText() : null);
                            // The maximum is inclusive: 9999999999 saves, and 10000000000 shows
                            // the max_number toast.
                            if(new BigDecimal(s4).compareTo(new BigDecimal("9999999999")) > 0) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.max_number), 0).show();
                            } else {
                                CreateBudgetActivity createbudgetactivity = activity;
                                Budget budget = new Budget();
                                budget.setCategory(createbudgetactivity.selectedCategory.getId());
                                saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding amountBinding = (saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding) createbudgetactivity.binding;
                                String s5 = String.valueOf(amountBinding != null && amountBinding.amount != null ? amountBinding.amount.getText() : null);
                                budget.setAmount(new BigDecimal(s5));
                                // The budget stores the period as a day count taken from the
                                // selected period.
                                budget.setPeriod(createbudgetactivity.selectedPeriod.getDays());
                                budget.setNote(s2);
                                saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding repeatBinding = (saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding) createbudgetactivity.binding;
                                CompoundButton compoundbutton;
                                boolean flag;
                                if(repeatBinding != null && (compoundbutton = repeatBinding.repeatSwitch) != null && compoundbutton.isChecked())
                                    flag = true;
                                else
                                    flag = false;
                                budget.setRepeat(flag);
                                // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and
                                // SECOND, so the start falls at midnight today. MILLISECOND keeps
                                // its current value.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(11, 0);
                                calendar.set(12, 0);
                                calendar.set(13, 0);
                                // Start of the current period; the end lies one period later
                                TypePeriod period = createbudgetactivity.selectedPeriod;
                                if(period == TypePeriod.WEEK) {
                                    // Field 7 is DAY_OF_WEEK and 2 is MONDAY, so a weekly budget
                                    // starts on the Monday of the calendar's current week.
                                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                                    calendar.set(7, 2);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    // Adding 7 days makes the end the next Monday at midnight. For
                                    // example, from Monday the 3rd, timeTo is Monday the 10th.
                                    calendar.add(7, 7);
                                } else
                                if(period == TypePeriod.MONTH) {
                                    // Field 5 is DAY_OF_MONTH. For example, 15 March gives a start
                                    // of 1 March and, after adding one MONTH (field 2), an end of
                                    // 1 April.
                                    calendar.set(5, 1);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    calendar.add(2, 1);
                                } else
                                if(period == TypePeriod.QUARTER) {
                                    // A quarter starts on the 1st of the current month, not of a
                                    // calendar quarter. For example, 20 May runs from 1 May to 1
                                    // August.
                                    calendar.set(5, 1);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    calendar.add(2, 3);
                                } else
                                if(period == TypePeriod.YEAR) {
                                    // Field 6 is DAY_OF_YEAR, so the start is 1 January. Adding
                                    // one YEAR (field 1) ends it on the next 1 January.
                                    calendar.set(6, 1);
                                    Date date = calendar.getTime();
                                    checks.Checks.checkNotNullExpressionValue(date, "calendar.time");
                                    budget.setTimeFrom(date);
                                    calendar.add(1, 1);
                                }
                                // If the period matches none of the four branches, timeFrom is
                                // never set here and timeTo is today at midnight.
                                Date date1 = calendar.getTime();
                                checks.Checks.checkNotNullExpressionValue(date1, "calendar.time");
                                budget.setTimeTo(date1);
                                // The save runs in a launched coroutine only after every check
                                // above has passed.
                                createbudgetactivity.save(budget);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
