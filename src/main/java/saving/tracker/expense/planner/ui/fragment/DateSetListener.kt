package saving.tracker.expense.planner.ui.fragment

import android.app.DatePickerDialog
import android.widget.DatePicker
import daterange.DateRange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Statistics month picker's choice (kind 1): the picked month becomes the range every page
 * reads, and the tab, its balance and its expense and income pages are shown again for it.
 */
class DateSetListener(private val fragment: StatisticsFragment, private val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, as Calendar.set expects, so it passes through unchanged.
        val start = Calendar.getInstance().apply { set(year, month, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // DateRange is read by every statistics page, so both bounds are set before any page
        // refreshes.
        DateRange.start = start.time
        // Ends on the month's last millisecond: picking March gives 1 March 00:00:00.000 to 31
        // March 23:59:59.999.
        DateRange.end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }.time
        fragment.binding?.tvMonth?.text = SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(DateRange.start)
        fragment.displayBalance()
        // StatisticsIncomeFragment extends StatisticsExpenseFragment, so this finds both pages.
        // Only the income page also re-observes its daily rows.
        fragment.requireActivity().supportFragmentManager.fragments
            .filterIsInstance<StatisticsExpenseFragment>().forEach { it.updateCharts(); (it as? StatisticsIncomeFragment)?.observeDailyRows() }
    }
}
