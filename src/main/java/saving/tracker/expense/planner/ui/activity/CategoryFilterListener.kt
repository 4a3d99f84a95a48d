/*
 * Stores the picked TransactionItem as IncomeActivity's category filter, then reruns applyFilters
 * so the list reflects it at once.
 */
package saving.tracker.expense.planner.ui.activity

import saving.tracker.expense.planner.model.TransactionItem

internal class CategoryFilterListener(
    private val activity: IncomeActivity
) : (TransactionItem) -> Unit {

    override fun invoke(selectedCategory: TransactionItem) {
        activity.selectedCategory = selectedCategory

        activity.applyFilters()
    }
}
