/*
 * Opens DetailItemActivity for one transaction, tagged with source "expense". The Transaction goes
 * as an intent extra, so it must be Parcelable or Serializable for putExtra to accept it.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import saving.tracker.expense.planner.data.local.entities.Transaction

internal class SelectTransactionAction(
    private val activity: ExpenseActivity,
    private val moneyTransaction: Transaction
) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                DetailItemActivity::class.java
            ).apply {
                putExtra("transaction", moneyTransaction)
                putExtra("source", "expense")
            })
    }
}
