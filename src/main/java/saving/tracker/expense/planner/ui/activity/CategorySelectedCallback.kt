/*
 * Records the category picked in the filter on ExpenseActivity and immediately refilters its list
 * with it.
 */
package saving.tracker.expense.planner.ui.activity

import saving.tracker.expense.planner.model.TransactionItem

internal class CategorySelectedCallback(private val activity: ExpenseActivity) :
    Function1<TransactionItem, Unit> {
    override fun invoke(selectedCategory: TransactionItem) {
        activity.selectedCategory = selectedCategory
        activity.filterTransactions()
    }
}
