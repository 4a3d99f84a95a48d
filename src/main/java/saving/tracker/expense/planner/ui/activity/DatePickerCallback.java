package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.viewbinding.ViewBinding;
import checks.Checks;
import saving.tracker.expense.planner.databinding.AddMoneyBinding;
import saving.tracker.expense.planner.databinding.ActivityDetailBinding;
import saving.tracker.expense.planner.databinding.ExpenseBinding;
import saving.tracker.expense.planner.databinding.ActivityIncomeBinding;
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import saving.tracker.expense.planner.databinding.StatisticsMoreBinding;
import daterange.DateRange;

/**
 * One date listener for several screens. kind picks the owner type: 0 AddMoney, 1 DetailItem, 2
 * Expense, 3 Income, 4 LoanCalculator, 5 SavingCalculator, any other StatisticsMore. A mismatched
 * owner throws ClassCastException.
 */
public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {

    public final int kind;
    public final BaseActivity owner;


    public DatePickerCallback(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }


    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                AddMoneyActivity addMoneyActivity = (AddMoneyActivity) obj;
                int defaultValue = AddMoneyActivity.DEFAULT_VALUE;
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                // getInstance keeps the current time of day, so the stored date carries the time
                // of picking, not midnight.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The medium date style follows the default locale, so label text differs by
                // device language.
                String format = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                ViewBinding viewBinding = addMoneyActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((AddMoneyBinding) viewBinding).dateView.setText(format);
                Date time = calendar.getTime();
                Checks.checkNotNullExpressionValue(time, "cal.time");
                addMoneyActivity.date = time;
                return;
            }
            case 1: {
                DetailItemActivity detailItemActivity = (DetailItemActivity) obj;
                int defaultState = DetailItemActivity.DEFAULT_STATE;
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String format = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                ViewBinding viewBinding = detailItemActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((ActivityDetailBinding) viewBinding).tvTime.setText(format);
                Date time = calendar.getTime();
                Checks.checkNotNullExpressionValue(time, "cal.time");
                detailItemActivity.date = time;
                return;
            }
            case 2: {
                ExpenseActivity expenseActivity = (ExpenseActivity) obj;
                int defaultCategory = ExpenseActivity.DEFAULT_CATEGORY;
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Day 1 keeps a shorter month from rolling over into the next one
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // "MMMM" gives the month name only, so the same month in different years shows the
                // same label.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
                ViewBinding viewBinding = expenseActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((ExpenseBinding) viewBinding).tvMonth.setText(simpleDateFormat.format(calendar.getTime()));
                Checks.checkNotNullExpressionValue(simpleDateFormat.format(calendar.getTime()), "dateFormat.format(cal.time)");
                Calendar instance = Calendar.getInstance();
                // Fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
                // MINUTE, SECOND and MILLISECOND. The start bound is the 1st at 00:00:00.000.
                instance.set(1, year);
                instance.set(2, month);
                instance.set(5, 1);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                Date time = instance.getTime();
                Calendar instance2 = Calendar.getInstance();
                instance2.set(1, year);
                instance2.set(2, month);
                // Day 1 is set before getActualMaximum so the maximum is read for the picked
                // month. Example: picked on the 31st, February 2024 would resolve into March
                // without it. With day 1 the end is 29 Feb 23:59:59.999.
                instance2.set(5, 1);
                instance2.set(5, instance2.getActualMaximum(5));
                instance2.set(11, 23);
                instance2.set(12, 59);
                instance2.set(13, 59);
                instance2.set(14, 999);
                Date time2 = instance2.getTime();
                Date previousStart = DateRange.start;
                Checks.checkNotNullExpressionValue(time, "startOfMonth");
                // DateRange fields are static, so this range is shared by every screen that reads
                // it. Both bounds are written before the reload call.
                DateRange.start = time;
                Checks.checkNotNullExpressionValue(time2, "endOfMonth");
                DateRange.end = time2;

                expenseActivity.loadTransactionsByMonth();
                return;
            }
            case 3: {
                IncomeActivity incomeActivity = (IncomeActivity) obj;
                int zeroValue = IncomeActivity.ZERO_VALUE;
                Checks.checkNotNullParameter(incomeActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Day 1 keeps a shorter month from rolling over into the next one
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
                ViewBinding viewBinding = incomeActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((ActivityIncomeBinding) viewBinding).tvMonth.setText(simpleDateFormat.format(calendar.getTime()));
                Checks.checkNotNullExpressionValue(simpleDateFormat.format(calendar.getTime()), "dateFormat.format(cal.time)");
                Calendar instance = Calendar.getInstance();
                instance.set(1, year);
                instance.set(2, month);
                instance.set(5, 1);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                Date time = instance.getTime();
                Calendar instance2 = Calendar.getInstance();
                instance2.set(1, year);
                instance2.set(2, month);
                instance2.set(5, 1);
                instance2.set(5, instance2.getActualMaximum(5));
                instance2.set(11, 23);
                instance2.set(12, 59);
                instance2.set(13, 59);
                instance2.set(14, 999);
                Date time2 = instance2.getTime();
                Date previousStart = DateRange.start;
                Checks.checkNotNullExpressionValue(time, "startOfMonth");
                DateRange.start = time;
                Checks.checkNotNullExpressionValue(time2, "endOfMonth");
                DateRange.end = time2;

                incomeActivity.loadTransactionsByMonth();
                return;
            }
            case 4: {
                LoanCalculatorActivity loanCalculatorActivity = (LoanCalculatorActivity) obj;
                int defaultIndex = LoanCalculatorActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(loanCalculatorActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String format = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                ViewBinding viewBinding = loanCalculatorActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((ActivityLoanCalculatorBinding) viewBinding).tvTime.setText(format);
                // startDate is kept as "dd/MM/yyyy" apart from the locale-styled label. Example: 5
                // March 2024 gives "05/03/2024".
                String format2 = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                Checks.checkNotNullExpressionValue(format2, "sdf.format(cal.time)");
                loanCalculatorActivity.startDate = format2;
                return;
            }
            case 5: {
                SavingCalculatorActivity savingCalculatorActivity = (SavingCalculatorActivity) obj;
                int defaultIndex = SavingCalculatorActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(savingCalculatorActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String format = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

                ViewBinding viewBinding = savingCalculatorActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((SavingCalculatorBinding) viewBinding).startDate.setText(format);
                String format2 = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                Checks.checkNotNullExpressionValue(format2, "sdf.format(cal.time)");
                savingCalculatorActivity.startDate = format2;
                return;
            }
            default: {
                StatisticsMoreActivity statisticsMoreActivity = (StatisticsMoreActivity) obj;
                int initialTab = StatisticsMoreActivity.INITIAL_TAB;
                Checks.checkNotNullParameter(statisticsMoreActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Day 1 keeps a shorter month from rolling over into the next one
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Statistics shows month and year as "MM/yyyy", e.g. "03/2024".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
                ViewBinding viewBinding = statisticsMoreActivity.binding;
                Checks.checkNotNull(viewBinding);
                ((StatisticsMoreBinding) viewBinding).monthText.setText(simpleDateFormat.format(calendar.getTime()));
                Checks.checkNotNullExpressionValue(simpleDateFormat.format(calendar.getTime()), "dateFormat.format(cal.time)");
                Calendar instance = Calendar.getInstance();
                instance.set(1, year);
                instance.set(2, month);
                instance.set(5, 1);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                Date time = instance.getTime();
                Calendar instance2 = Calendar.getInstance();
                instance2.set(1, year);
                instance2.set(2, month);
                instance2.set(5, 1);
                instance2.set(5, instance2.getActualMaximum(5));
                instance2.set(11, 23);
                instance2.set(12, 59);
                instance2.set(13, 59);
                instance2.set(14, 999);
                Date time2 = instance2.getTime();
                Date previousStart = DateRange.start;
                Checks.checkNotNullExpressionValue(time, "startOfMonth");
                DateRange.start = time;
                Checks.checkNotNullExpressionValue(time2, "endOfMonth");
                DateRange.end = time2;

                statisticsMoreActivity.fetchDataForMonth();
            }
        }
    }
}
