package listeners

import android.app.DatePickerDialog
import android.view.View
import java.util.Calendar
import saving.tracker.expense.planner.ui.fragment.DateSetListener
import saving.tracker.expense.planner.ui.fragment.StatisticsFragment

/**
 * The Statistics month button: a date picker on this month with its day field hidden, whose
 * choice goes to DateSetListener (the month case of the merged click listener, kind 9).
 */
class OnMonthClickListener(private val fragment: StatisticsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(fragment.requireContext(), DateSetListener(fragment, 1),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1)
        dialog.datePicker.findViewById<View>(fragment.resources.getIdentifier("android:id/day", null, null))
            ?.visibility = View.GONE
        dialog.show()
    }
}
