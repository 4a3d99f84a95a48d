/*
 * Click handler for the statistics screen, where kind chooses the action. Kind 0 switches to chart
 * mode and kind 1 to list mode by toggling eight views of the screen's binding. Any other kind
 * opens a month-only picker whose result DatePickerCallback kind 6 turns into a new DateRange and
 * a data fetch. The binding must be set before any click reaches kind 0 or 1, because every step
 * reads it again and checks it.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import checks.Checks;
import saving.tracker.expense.planner.databinding.StatisticsMoreBinding;

public final class StatisticsMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final StatisticsMoreActivity activity;

    public StatisticsMoreClickListener(StatisticsMoreActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        StatisticsMoreActivity activity = this.activity;
        switch (kind) {
            // Chart mode shows the chart, pie and bar containers along with the progress view, and
            // hides the list, empty, total and filter views.
            case 0: {
                Checks.checkNotNullParameter(activity, "this$0");
                StatisticsMoreBinding viewBinding = activity.binding;
                Checks.checkNotNull(viewBinding);
                viewBinding.chartContainer.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding2 = activity.binding;
                Checks.checkNotNull(viewBinding2);
                viewBinding2.listContainer.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding3 = activity.binding;
                Checks.checkNotNull(viewBinding3);
                viewBinding3.pieContainer.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding4 = activity.binding;
                Checks.checkNotNull(viewBinding4);
                viewBinding4.barContainer.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding5 = activity.binding;
                Checks.checkNotNull(viewBinding5);
                viewBinding5.emptyView.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding6 = activity.binding;
                Checks.checkNotNull(viewBinding6);
                viewBinding6.totalView.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding7 = activity.binding;
                Checks.checkNotNull(viewBinding7);
                viewBinding7.filterView.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding8 = activity.binding;
                Checks.checkNotNull(viewBinding8);
                // The progress view is left visible; of the two modes, only list mode hides it.
                viewBinding8.progressView.setVisibility(View.VISIBLE);
                return;
            }
            // List mode is the exact reverse of chart mode for the same eight views, with the
            // progress view hidden.
            case 1: {
                Checks.checkNotNullParameter(activity, "this$0");
                StatisticsMoreBinding viewBinding9 = activity.binding;
                Checks.checkNotNull(viewBinding9);
                viewBinding9.chartContainer.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding10 = activity.binding;
                Checks.checkNotNull(viewBinding10);
                viewBinding10.pieContainer.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding11 = activity.binding;
                Checks.checkNotNull(viewBinding11);
                viewBinding11.barContainer.setVisibility(View.GONE);
                StatisticsMoreBinding viewBinding12 = activity.binding;
                Checks.checkNotNull(viewBinding12);
                viewBinding12.emptyView.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding13 = activity.binding;
                Checks.checkNotNull(viewBinding13);
                viewBinding13.totalView.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding14 = activity.binding;
                Checks.checkNotNull(viewBinding14);
                viewBinding14.listContainer.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding15 = activity.binding;
                Checks.checkNotNull(viewBinding15);
                viewBinding15.filterView.setVisibility(View.VISIBLE);
                StatisticsMoreBinding viewBinding8 = activity.binding;
                Checks.checkNotNull(viewBinding8);
                viewBinding8.progressView.setVisibility(View.GONE);
                return;
            }
            // The picker opens on the current month at day 1. Kind 6 reaches the default branch of
            // DatePickerCallback, which ignores the day and shows MM/yyyy.
            default: {
                Checks.checkNotNullParameter(activity, "this$0");
                Calendar instance = Calendar.getInstance();
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerCallback(activity, 6), year, month, 1);
                // ActivityDismissListener kind 4 runs whenever the picker closes, whether a date
                // was chosen or the picker was cancelled.
                datePickerDialog.setOnDismissListener(new ActivityDismissListener(activity, 4));
                try {
                    // Looks up the platform day spinner by name and hides it, leaving month and
                    // year. When the lookup finds no view nothing changes, and any exception is
                    // printed, so the picker still shows.
                    View dayView = datePickerDialog.getDatePicker().findViewById(activity.getResources().getIdentifier("android:id/day", null, null));
                    if (dayView != null) {
                        dayView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // show() comes after the attempt to hide the day spinner and does not depend on
                // the try block succeeding.
                datePickerDialog.show();
                return;
            }
        }
    }
}
