/*
 * Shows the saved loan history as a vertical list. onCreate builds the repository, the adapter and
 * the RecyclerView once, and onResume reloads the rows each time the screen returns to the
 * foreground. The query runs on the IO dispatcher inside lifecycleScope, its first emission
 * replaces items, and a DeferredUiTask with code 0 is then posted to the main thread. onResume
 * depends on onCreate having set moneyManagerRepository first, which the activity lifecycle order
 * ensures.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.BudgetAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import saving.tracker.expense.planner.databinding.LoanHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository

class HistoryLoanActivity : BaseActivity<LoanHistoryBinding>() {
    @JvmField var items = ArrayList<Any>()
    lateinit var historyLoanAdapter: BudgetAdapter
    override fun createBinding(): LoanHistoryBinding {
        return LoanHistoryBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    private lateinit var moneyManagerRepository: MoneyManagerRepository

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = MoneyManagerDatabase.getDatabase(this)
        moneyManagerRepository=MoneyManagerRepository(db)
        historyLoanAdapter = BudgetAdapter(this, 4, items)
        // bgTitle is nullable in this binding, so the header image is loaded only when that view
        // is present in the inflated layout.
        if (binding != null) {
            if (binding!!.bgTitle != null) {
                loadImage(this, binding!!.bgTitle!!, R.drawable.bg_header_lang)
            }
        }
        binding!!.rvLoanHistory.adapter = historyLoanAdapter
        binding!!.rvLoanHistory.setHasFixedSize(true)
        binding!!.rvLoanHistory.layoutManager = LinearLayoutManager(this@HistoryLoanActivity)

        binding!!.btnBack.setOnClickListener(BackClickListener(this, 3))
        // A tap on a row opens its result through this holder.
        historyLoanAdapter.host = HistoryLoanActivityHolder(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Launched in lifecycleScope, so a query still pending when the activity is destroyed is
        // cancelled along with it.
        lifecycleScope.launch(Dispatchers.IO) {

            // Room flows never complete, so only the current result is taken
            items = ArrayList(moneyManagerRepository.listLoanHistory().first())
            runOnUiThread(DeferredUiTask(this@HistoryLoanActivity, 0))
        }
    }

}
