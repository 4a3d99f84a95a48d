/*
 * Opens DetailItemActivity for one transaction and passes the transaction under the "transaction"
 * extra.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.ui.activity.DetailItemActivity

internal class SelectTransactionAction(

    private val fragment: HomeFragment,
    private val moneyTransaction: Transaction

) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), DetailItemActivity::class.java)
        intent.putExtra("transaction", moneyTransaction)
        // Type 1 sends source "income"; every other type, not just 0, sends "expense".
        if (moneyTransaction.type == 1)
            intent.putExtra("source", "income")
        else intent.putExtra("source", "expense")

        fragment.startActivity(intent)
    }
}
