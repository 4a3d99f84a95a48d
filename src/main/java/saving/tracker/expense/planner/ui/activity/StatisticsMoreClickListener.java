package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import checks.Checks;
import saving.tracker.expense.planner.databinding.StatisticsMoreBinding;

/**
 * Kind 0 shows the chart layout, kind 1 the list layout; any other kind opens a month-only picker.
 */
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
            // Chart mode shows the chart, pie, bar and progress views and hides the list, empty,
            // total and filter views.
            case 0: {
                int initialTab = StatisticsMoreActivity.INITIAL_TAB;
                Checks.checkNotNullParameter(activity, "this$0");
                androidx.viewbinding.ViewBinding viewBinding = activity.binding;
                // binding must already be set; every re-read is checked and throws if null.
                Checks.checkNotNull(viewBinding);
                ((StatisticsMoreBinding) viewBinding).chartContainer.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding2 = activity.binding;
                Checks.checkNotNull(viewBinding2);
                ((StatisticsMoreBinding) viewBinding2).listContainer.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding3 = activity.binding;
                Checks.checkNotNull(viewBinding3);
                ((StatisticsMoreBinding) viewBinding3).pieContainer.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding4 = activity.binding;
                Checks.checkNotNull(viewBinding4);
                ((StatisticsMoreBinding) viewBinding4).barContainer.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding5 = activity.binding;
                Checks.checkNotNull(viewBinding5);
                ((StatisticsMoreBinding) viewBinding5).emptyView.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding6 = activity.binding;
                Checks.checkNotNull(viewBinding6);
                ((StatisticsMoreBinding) viewBinding6).totalView.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding7 = activity.binding;
                Checks.checkNotNull(viewBinding7);
                ((StatisticsMoreBinding) viewBinding7).filterView.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding8 = activity.binding;
                Checks.checkNotNull(viewBinding8);
                ((StatisticsMoreBinding) viewBinding8).progressView.setVisibility(View.VISIBLE);
                return;
            }
            // List mode sets every view touched in kind 0 to the opposite state.
            case 1: {
                int initialTab = StatisticsMoreActivity.INITIAL_TAB;
                Checks.checkNotNullParameter(activity, "this$0");
                androidx.viewbinding.ViewBinding viewBinding9 = activity.binding;
                Checks.checkNotNull(viewBinding9);
                ((StatisticsMoreBinding) viewBinding9).chartContainer.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding10 = activity.binding;
                Checks.checkNotNull(viewBinding10);
                ((StatisticsMoreBinding) viewBinding10).pieContainer.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding11 = activity.binding;
                Checks.checkNotNull(viewBinding11);
                ((StatisticsMoreBinding) viewBinding11).barContainer.setVisibility(View.GONE);
                androidx.viewbinding.ViewBinding viewBinding12 = activity.binding;
                Checks.checkNotNull(viewBinding12);
                ((StatisticsMoreBinding) viewBinding12).emptyView.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding13 = activity.binding;
                Checks.checkNotNull(viewBinding13);
                ((StatisticsMoreBinding) viewBinding13).totalView.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding14 = activity.binding;
                Checks.checkNotNull(viewBinding14);
                ((StatisticsMoreBinding) viewBinding14).listContainer.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding15 = activity.binding;
                Checks.checkNotNull(viewBinding15);
                ((StatisticsMoreBinding) viewBinding15).filterView.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding viewBinding8 = activity.binding;
                Checks.checkNotNull(viewBinding8);
                ((StatisticsMoreBinding) viewBinding8).progressView.setVisibility(View.GONE);
                return;
            }
            default: {
                int initialTab = StatisticsMoreActivity.INITIAL_TAB;
                Checks.checkNotNullParameter(activity, "this$0");
                Calendar instance = Calendar.getInstance();
                // Fields 1 and 2 are Calendar.YEAR and MONTH; MONTH is zero-based. The picker's
                // day is fixed at 1 because only the month is used.
                int year = instance.get(1);
                int month = instance.get(2);
                // DatePickerCallback kind 6 falls into its default branch, which expects a
                // StatisticsMoreActivity.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerCallback(activity, 6), year, month, 1);
                datePickerDialog.setOnDismissListener(new ActivityDismissListener(activity, 4));
                try {
                    // Hides the platform day field by its resource name. If the lookup finds
                    // nothing or throws, the picker still shows with the day visible.
                    View findViewById = datePickerDialog.getDatePicker().findViewById(activity.getResources().getIdentifier("android:id/day", null, null));
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datePickerDialog.show();
                return;
            }
        }
    }
}
