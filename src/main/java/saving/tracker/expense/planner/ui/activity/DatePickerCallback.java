/*
 * Handles the date chosen in a DatePickerDialog for several screens, and the constructor's kind
 * decides which owner activity to cast to and update. Kinds 0, 1, 4 and 5 build a full date, show
 * it in the medium style of the default locale and store it on the owner: as a Date for 0 and 1,
 * and as a dd/MM/yyyy string for 4 and 5. Kinds 2, 3 and any other value treat the choice as a
 * whole month. They show the month, write the first and last instant of that month into the static
 * DateRange fields, and then ask the owner to reload. The owner's binding must already be set.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import checks.Checks;
import saving.tracker.expense.planner.databinding.AddMoneyBinding;
import saving.tracker.expense.planner.databinding.ActivityDetailBinding;
import saving.tracker.expense.planner.databinding.ExpenseBinding;
import saving.tracker.expense.planner.databinding.ActivityIncomeBinding;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import saving.tracker.expense.planner.databinding.StatisticsMoreBinding;
import daterange.DateRange;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {

    /**
     * Picks the branch in onDateSet. It must match the owner's real class, or the cast in that
     * branch throws ClassCastException. Values above 5 all go to the StatisticsMoreActivity
     * branch.
     */
    public final int kind;
    public final BaseActivity owner;


    public DatePickerCallback(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }


    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                AddMoneyActivity addMoneyActivity = (AddMoneyActivity) owner;
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                // Starts from now, so the stored date keeps the current time of day and only year,
                // month and day are replaced. The picker's month is 0-based like Calendar.MONTH,
                // so it is passed through unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The MEDIUM text depends on the device locale and is only shown; the Date below
                // is what is stored.
                String dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                AddMoneyBinding viewBinding = addMoneyActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.dateView.setText(dateText);
                Date time = calendar.getTime();
                Checks.checkNotNullExpressionValue(time, "cal.time");
                addMoneyActivity.date = time;
                return;
            }
            case 1: {
                // Same steps as kind 0, but for the detail screen's time label and its date field.
                DetailItemActivity detailItemActivity = (DetailItemActivity) owner;
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                ActivityDetailBinding viewBinding = detailItemActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.tvTime.setText(dateText);
                Date time = calendar.getTime();
                Checks.checkNotNullExpressionValue(time, "cal.time");
                detailItemActivity.date = time;
                return;
            }
            // Month-only choice for the expense list; the day the picker reports is ignored.
            case 2: {
                ExpenseActivity expenseActivity = (ExpenseActivity) owner;
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Day 1 keeps a shorter month from rolling over into the next one
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // MMMM yields the full month name in the default locale, with no year in the
                // label.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
                ExpenseBinding viewBinding = expenseActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.tvMonth.setText(simpleDateFormat.format(calendar.getTime()));
                Checks.checkNotNullExpressionValue(simpleDateFormat.format(calendar.getTime()), "dateFormat.format(cal.time)");
                Calendar monthStart = Calendar.getInstance();
                // The start bound is the 1st at 00:00:00.000.
                monthStart.set(Calendar.YEAR, year);
                monthStart.set(Calendar.MONTH, month);
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                // These fields are cleared because getInstance() starts at the current clock time;
                // without this, the start would cut off earlier entries on the 1st.
                monthStart.set(Calendar.HOUR_OF_DAY, 0);
                monthStart.set(Calendar.MINUTE, 0);
                monthStart.set(Calendar.SECOND, 0);
                monthStart.set(Calendar.MILLISECOND, 0);
                Date startOfMonth = monthStart.getTime();
                // The end bound is the last millisecond of the month, so a range check that
                // includes both ends covers the whole month and nothing of the next.
                Calendar monthEnd = Calendar.getInstance();
                monthEnd.set(Calendar.YEAR, year);
                monthEnd.set(Calendar.MONTH, month);
                // Day 1 is set before asking for the maximum because getInstance() carries today's
                // day. If today is the 31st and the chosen month is February, the lenient calendar
                // would roll to early March, and getActualMaximum would report 31 instead of 28 or
                // 29.
                monthEnd.set(Calendar.DAY_OF_MONTH, 1);
                // Example: month 1 of 2024 (February) gives 29, so the end is 29 February 2024
                // 23:59:59.999.
                monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                monthEnd.set(Calendar.HOUR_OF_DAY, 23);
                monthEnd.set(Calendar.MINUTE, 59);
                monthEnd.set(Calendar.SECOND, 59);
                monthEnd.set(Calendar.MILLISECOND, 999);
                Date endOfMonth = monthEnd.getTime();
                Checks.checkNotNullExpressionValue(startOfMonth, "startOfMonth");
                // DateRange is static, so the new bounds are visible to every reader, not only
                // this activity. Both bounds are written before the reload is started.
                DateRange.start = startOfMonth;
                Checks.checkNotNullExpressionValue(endOfMonth, "endOfMonth");
                DateRange.end = endOfMonth;

                expenseActivity.loadTransactionsByMonth();
                return;
            }
            case 3: {
                // Same month steps as kind 2 for the income screen, ending in its own reload.
                IncomeActivity incomeActivity = (IncomeActivity) owner;
                Checks.checkNotNullParameter(incomeActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Day 1 keeps a shorter month from rolling over into the next one
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
                ActivityIncomeBinding viewBinding = incomeActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.tvMonth.setText(simpleDateFormat.format(calendar.getTime()));
                // This second format call only feeds the non-null check; the shown label came from
                // the first call.
                Checks.checkNotNullExpressionValue(simpleDateFormat.format(calendar.getTime()), "dateFormat.format(cal.time)");
                Calendar monthStart = Calendar.getInstance();
                monthStart.set(Calendar.YEAR, year);
                monthStart.set(Calendar.MONTH, month);
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                monthStart.set(Calendar.HOUR_OF_DAY, 0);
                monthStart.set(Calendar.MINUTE, 0);
                monthStart.set(Calendar.SECOND, 0);
                monthStart.set(Calendar.MILLISECOND, 0);
                Date startOfMonth = monthStart.getTime();
                Calendar monthEnd = Calendar.getInstance();
                monthEnd.set(Calendar.YEAR, year);
                monthEnd.set(Calendar.MONTH, month);
                monthEnd.set(Calendar.DAY_OF_MONTH, 1);
                monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                monthEnd.set(Calendar.HOUR_OF_DAY, 23);
                monthEnd.set(Calendar.MINUTE, 59);
                monthEnd.set(Calendar.SECOND, 59);
                monthEnd.set(Calendar.MILLISECOND, 999);
                Date endOfMonth = monthEnd.getTime();
                Checks.checkNotNullExpressionValue(startOfMonth, "startOfMonth");
                DateRange.start = startOfMonth;
                Checks.checkNotNullExpressionValue(endOfMonth, "endOfMonth");
                DateRange.end = endOfMonth;

                incomeActivity.loadTransactionsByMonth();
                return;
            }
            // Start date for the loan calculator. The text view shows the medium form, while
            // startDate keeps a fixed dd/MM/yyyy string, so 5 March 2024 becomes 05/03/2024.
            case 4: {
                LoanCalculatorActivity loanCalculatorActivity = (LoanCalculatorActivity) owner;
                Checks.checkNotNullParameter(loanCalculatorActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Unlike in the month cases, the day the user picked is used here.
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                ActivityLoanCalculatorBinding viewBinding = loanCalculatorActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.tvTime.setText(dateText);
                // The pattern is fixed, but this constructor uses the default locale, so the
                // digits follow that locale.
                String startDateText = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                Checks.checkNotNullExpressionValue(startDateText, "sdf.format(cal.time)");
                loanCalculatorActivity.startDate = startDateText;
                return;
            }
            case 5: {
                // Same as kind 4, for the saving calculator's start date field.
                SavingCalculatorActivity savingCalculatorActivity = (SavingCalculatorActivity) owner;
                Checks.checkNotNullParameter(savingCalculatorActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                SavingCalculatorBinding viewBinding = savingCalculatorActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.startDate.setText(dateText);
                String startDateText = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                Checks.checkNotNullExpressionValue(startDateText, "sdf.format(cal.time)");
                savingCalculatorActivity.startDate = startDateText;
                return;
            }
            // Reached for kind 6 and for any other value: a month choice for the statistics
            // screen.
            default: {
                StatisticsMoreActivity statisticsMoreActivity = (StatisticsMoreActivity) owner;
                Checks.checkNotNullParameter(statisticsMoreActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Day 1 keeps a shorter month from rolling over into the next one
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // The label here is the numeric month and year, so month 2 of 2024 (March) shows
                // 03/2024.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
                StatisticsMoreBinding viewBinding = statisticsMoreActivity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.monthText.setText(simpleDateFormat.format(calendar.getTime()));
                Checks.checkNotNullExpressionValue(simpleDateFormat.format(calendar.getTime()), "dateFormat.format(cal.time)");
                Calendar monthStart = Calendar.getInstance();
                monthStart.set(Calendar.YEAR, year);
                monthStart.set(Calendar.MONTH, month);
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                monthStart.set(Calendar.HOUR_OF_DAY, 0);
                monthStart.set(Calendar.MINUTE, 0);
                monthStart.set(Calendar.SECOND, 0);
                monthStart.set(Calendar.MILLISECOND, 0);
                Date startOfMonth = monthStart.getTime();
                Calendar monthEnd = Calendar.getInstance();
                monthEnd.set(Calendar.YEAR, year);
                monthEnd.set(Calendar.MONTH, month);
                monthEnd.set(Calendar.DAY_OF_MONTH, 1);
                monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                monthEnd.set(Calendar.HOUR_OF_DAY, 23);
                monthEnd.set(Calendar.MINUTE, 59);
                monthEnd.set(Calendar.SECOND, 59);
                monthEnd.set(Calendar.MILLISECOND, 999);
                Date endOfMonth = monthEnd.getTime();
                Checks.checkNotNullExpressionValue(startOfMonth, "startOfMonth");
                // Uses the same static range as the expense and income cases, so DateRange holds
                // the last month picked on any of these screens.
                DateRange.start = startOfMonth;
                Checks.checkNotNullExpressionValue(endOfMonth, "endOfMonth");
                DateRange.end = endOfMonth;

                statisticsMoreActivity.fetchDataForMonth();
            }
        }
    }
}
