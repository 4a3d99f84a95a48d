/*
 * Callback for a picked category: it stores the TransactionItem in the activity's
 * selectedCategory, then shows that item's name string and icon in the category row.
 */
package saving.tracker.expense.planner.ui.activity

import saving.tracker.expense.planner.model.TransactionItem

class BudgetSelected(private val activity: CreateBudgetActivity) : Function1<TransactionItem, Unit> {
    override fun invoke(item: TransactionItem) {
        activity.selectedCategory = item
        activity.binding?.tvTransaction?.text = activity.resources.getString(activity.selectedCategory.transactionResource)
        activity.binding?.imgTransaction?.setImageResource(activity.selectedCategory.iconRes)    }
}
