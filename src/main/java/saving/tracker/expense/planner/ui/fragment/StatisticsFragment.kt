/*
 * Shows the statistics screen: a two-page pager with expense and income tabs, a month label and a
 * balance for the span from DateRange.start to DateRange.end. onViewCreated builds the repository
 * and wires up the pager and buttons. onResume redraws the month label and calls displayBalance.
 * displayBalance swaps in a fresh LiveData query and hands each emitted list to
 * DisplayBalanceCallback. moneyRepository is set only in onViewCreated, so calling displayBalance
 * before that throws UninitializedPropertyAccessException.
 */
package saving.tracker.expense.planner.ui.fragment

import app.model.BalanceItem
import app.ui.list.TabFragmentAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.rey.material.widget.LinearLayout
import saving.tracker.expense.planner.databinding.FragmentStatisticsBinding
import java.text.SimpleDateFormat
import java.util.Locale
import app.ads.fullscreen.FullscreenClickListener
import daterange.DateRange
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.ui.activity.MainActivity

class StatisticsFragment : BindingFragment<FragmentStatisticsBinding>() {

    private lateinit var moneyRepository: MoneyManagerRepository
    private lateinit var adapter: TabFragmentAdapter
    /** The balance now observed; the next displayBalance drops its observer. */
    private var balance: LiveData<List<BalanceItem>>? = null
    /**
     * Both tab fragments are created once per StatisticsFragment instance and reused whenever the
     * pager is rebuilt.
     */
    private val expenseTab = StatisticsExpenseFragment()
    private val incomeTab = StatisticsIncomeFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moneyManagerDatabase = MoneyManagerDatabase.getDatabase(requireContext())
        moneyRepository = MoneyManagerRepository(moneyManagerDatabase)
        binding!!.apply {
            // Page order follows the addFragment calls below, so the expense tab is page 0 and the
            // income tab is page 1.
            adapter = TabFragmentAdapter(requireActivity(), 1)
            adapter.addFragment(expenseTab)
            adapter.addFragment(incomeTab)
            viewPager.adapter = adapter
            // Swiping is disabled, so the page changes only through the expense and income
            // buttons.
            viewPager.isUserInputEnabled = false
            // initialPage is 0, so the expense tab shows first, without a scroll animation.
            viewPager.setCurrentItem(initialPage, false)
            btnMore.setOnClickListener(ShowStatisticsMoreAdAction(this@StatisticsFragment))
            btnExpense.setOnClickListener(SelectExpenseTabAction(viewPager, this@StatisticsFragment))
            btnIncome.setOnClickListener(SelectIncomeTabAction(viewPager, this@StatisticsFragment))

            btnMonth.setOnClickListener(FullscreenClickListener(this@StatisticsFragment, 9))
        }
    }

    override fun onResume() {
        super.onResume()
        // The label shows DateRange.start as a two-digit month and a four-digit year in the device
        // locale. It is rebuilt on every resume so that a range changed elsewhere appears when the
        // user returns.
        val simpleDateFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
        binding!!.tvMonth.text = simpleDateFormat.format(DateRange.start)
        // Throws ClassCastException if the host activity is not MainActivity.
        val mainActivity = (requireActivity() as MainActivity)
        mainActivity.refreshActionBar()
        // Re-running the query on each resume picks up the current DateRange bounds.
        displayBalance()
    }

    fun displayBalance() {
        // Each call replaces the last observer with one tied to the activity's lifecycle, not to the
        // fragment's view. A null balance is ignored.
        balance?.removeObservers(requireActivity())
        // The query reads DateRange.start and DateRange.end as they are at this moment, so a later
        // change to the range takes effect only after another displayBalance call.
        balance = moneyRepository.observeDailySummary(DateRange.start, DateRange.end)
        balance!!.observe(requireActivity(), Observer { totalBalance ->
            DisplayBalanceCallback(this)(totalBalance)
        })
    }

    override fun createBinding(): FragmentStatisticsBinding {
        // The layout is inflated with no parent and is not attached here.
        val view = layoutInflater.inflate(R.layout.fragment_statistics, null, false)

        // Each lookup below throws a NullPointerException naming the missing view's resource name.
        // A layout that lacks any of these views therefore fails here rather than later inside
        // bind.
        val btnExpense: TextView = (view.findViewById<TextView?>(R.id.btnExpense)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnExpense))))
        val btnIncome: TextView = (view.findViewById<TextView?>(R.id.btnIncome)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnIncome))))
        view.findViewById<ImageView?>(R.id.btnLock)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnLock)))
        val btnMonth: LinearLayout = (view.findViewById<LinearLayout?>(R.id.btnMonth)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnMonth))))
        val btnMore: com.rey.material.widget.ImageView = (view.findViewById<com.rey.material.widget.ImageView?>(R.id.btnMore)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnMore))))
        view.findViewById<CardView?>(R.id.btnSwitch)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnSwitch)))
        (view.findViewById<android.widget.LinearLayout?>(R.id.moneyLock)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.moneyLock))))
        view.findViewById<android.widget.LinearLayout?>(R.id.moneyUnlock)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.moneyUnlock)))
        (view.findViewById<android.widget.LinearLayout?>(R.id.total)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.total))))
        val tvMonth: TextView = (view.findViewById<TextView?>(R.id.tvMonth)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvMonth))))
        val tvTotal: TextView = (view.findViewById<TextView?>(R.id.tvTotal)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvTotal))))
        val viewPager: ViewPager2 = (view.findViewById<ViewPager2?>(R.id.viewPager)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewPager))))
        // This runs only after every required view has been found.
        return FragmentStatisticsBinding.bind(view)
    }

    companion object {

        val REQUEST_STATISTICS: Int = 0
        /**
         * Index 0 selects the expense tab, given the addFragment order in onViewCreated.
         */
        private val initialPage: Int = 0
    }
}
