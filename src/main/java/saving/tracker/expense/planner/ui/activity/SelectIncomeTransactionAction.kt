/*
 * Invoked as a no-argument function, it starts DetailItemActivity from the income screen with the
 * tapped transaction and a "source" extra set to "income".
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import saving.tracker.expense.planner.data.local.entities.Transaction

internal class SelectIncomeTransactionAction(
    private val activity: IncomeActivity,
    private val moneyTransaction: Transaction
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(activity, DetailItemActivity::class.java)
        intent.putExtra("transaction", moneyTransaction)
        intent.putExtra("source", "income")
        activity.startActivity(intent)
    }
}
