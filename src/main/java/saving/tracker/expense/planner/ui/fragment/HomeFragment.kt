package saving.tracker.expense.planner.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.nativead.NativeAdHolder
import app.ui.list.TransactionAdapter
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.databinding.HomeFragmentBinding
import java.util.Calendar

/**
 * The Home tab: this month's transactions, newest first, with the month's income, expense and
 * balance (FetchDataForMonthListener), buttons to the expense and income lists, and a native ad.
 */
class HomeFragment : BindingFragment<HomeFragmentBinding>() {

    lateinit var adapterTransaction: TransactionAdapter
    var transactions: ArrayList<Transaction> = ArrayList()
    var nativeAdHolder: NativeAdHolder? = null

    override fun createBinding(): HomeFragmentBinding = HomeFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // Rebuilt with each view, since the RecyclerView of an earlier view is gone.
        adapterTransaction = TransactionAdapter(requireContext(), transactions)
        // A tapped row opens the detail screen through SelectTransactionAction.
        adapterTransaction.listener = TransactionAdapter.Listener { SelectTransactionAction(this, it).invoke() }
        b.rvTransaction.adapter = adapterTransaction
        b.rvTransaction.layoutManager = LinearLayoutManager(requireContext())
        b.btnExpense.setOnClickListener { OpenExpenseAction(this).invoke() }
        b.btnIncome.setOnClickListener { OpenIncomeAction(this).invoke() }

        // The month is the calendar month of today, from the 1st at 00:00 to the last day's end.
        val from = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        // Clones the start, adds a month and steps back 1 ms. For example, 1 Feb 00:00 gives 28
        // Feb 23:59:59.999, or the 29th in a leap year.
        val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }
        val repository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(requireContext()))
        // Observed with the view's lifecycle, so the list and totals follow every insert, edit and
        // delete while the tab is shown.
        repository.getTransactionsBetween(from.time, to.time)
            .observe(viewLifecycleOwner, FetchDataForMonthListener(this))

        // Tied to the view's lifecycle, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { NativeAdsCollector(this@HomeFragment).loadNativeAds() }
    }
}
