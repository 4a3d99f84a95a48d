package saving.tracker.expense.planner.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.ui.activity.TypePeriod
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Loads the quarter budgets, keeps those whose window holds the current moment, then recomputes
 * totals on the main thread.
 */
internal class OnResumeLoadBudgets(
    private val fragment: QuarterFragment
) {
    suspend operator fun invoke() {
        val budgets = fragment.budgetRepository.observeBudgetsByPeriod(TypePeriod.QUARTER.days).first()
        fragment.budgetItems = ArrayList(budgets)

        // Keep only the budgets whose time window contains the current moment
        val activeBudgets = fragment.budgetItems.filter {
            // Both bounds are strict, so a budget starting or ending exactly now is dropped; each
            // side builds its own Date.
            it.timeFrom < Date() && it.timeTo > Date()
        }
        fragment.budgetItems = ArrayList(activeBudgets)

        // Totals write to view bindings, so they run on Dispatchers.Main.
        withContext(Dispatchers.Main) { OnResumeUpdateTotals(fragment).invoke() }
    }
}

/** What QuarterFragment's onResume starts: the loader above, in the fragment's scope. */
fun QuarterFragment.loadBudgets() {
    lifecycleScope.launch { OnResumeLoadBudgets(this@loadBudgets)() }
}
