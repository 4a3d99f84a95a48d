/*
 * Runs the app's main screen: a four-page pager driven by bottom buttons, and a header whose title
 * and history/settings buttons follow the selected page. onCreate marks the app as opened, builds
 * the repository, fills the pager in a fixed order and wires every button. It then starts a
 * background coroutine that renews expired repeating budgets, and it may request an interstitial
 * ad. The pager's current index is the shared state: button clicks set it, and refreshActionBar
 * reads it again on each resume. Both lateinit fields are assigned in onCreate, so anything that
 * reads them must run after it.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.TabFragmentAdapter
import com.fenvano.ads.base.AdEntry
import ads.AdPlacement
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import extensions.setOnSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.data.local.insertBudget
import saving.tracker.expense.planner.databinding.ActivityMainBinding
import saving.tracker.expense.planner.ui.fragment.BudgetFragment
import saving.tracker.expense.planner.ui.fragment.HomeFragment
import saving.tracker.expense.planner.ui.fragment.StatisticsFragment
import saving.tracker.expense.planner.ui.fragment.ToolFragment
import java.util.Calendar
import java.util.Date

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Assigned in onCreate. Its currentItem is the single source for which header buttons show, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager2: ViewPager2
    lateinit var moneyRepository: MoneyManagerRepository

    /**
     * Inflates ActivityMainBinding with this activity's layoutInflater.
     */
    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes false under the firstOpenApp key each time this screen is created. The key is the
        // first element of AppPreferences.firstOpenApp, cast to String.
        val edit = AppPreferences.preferences.edit()
        edit.putBoolean(AppPreferences.firstOpenApp.first as String, false)
        edit.apply()

        // Must be set before the renewal coroutine below, which reads moneyRepository from the IO
        // thread.
        val db = MoneyManagerDatabase.getDatabase(this)
        moneyRepository = MoneyManagerRepository(db)
        Glide.with(this)
            .asBitmap()
            .load(R.drawable.background_title_home)
            .into(ImageTargetCallback(this, 11))

        // Pages are indexed in the order they are added: 0 Home, 1 Tool, 2 Budget, 3 Statistics.
        // The click handlers and refreshActionBar rely on these indexes.
        val tabAdapter = TabFragmentAdapter(this, 0)
        tabAdapter.addFragment(HomeFragment())
        tabAdapter.addFragment(ToolFragment())
        tabAdapter.addFragment(BudgetFragment())
        tabAdapter.addFragment(StatisticsFragment())
        binding!!.viewPager.adapter = tabAdapter
        viewPager2 = binding!!.viewPager
        // Swiping is disabled, so only the bottom buttons change the page. That keeps the header
        // title, the header buttons and the highlighted tab in step with the page shown.
        viewPager2.isUserInputEnabled = false
        viewPager2.setCurrentItem(0, false)
        activeBtn(binding!!.btnHome)


        binding!!.btnHome.setOnSingleClickListener {
            viewPager2.currentItem = 0
            binding!!.textHeader.text = getString(R.string.app_name)
            binding!!.btnHistory.visibility = View.GONE
            binding!!.btnSetting.visibility = View.VISIBLE
            activeBtn(binding!!.btnHome)
        }

        // Statistics is index 3, not 1, because it was added to the adapter last.
        binding!!.btnStatistics.setOnSingleClickListener {
            viewPager2.currentItem = 3
            binding!!.textHeader.text = getString(R.string.statistics)
            binding!!.btnHistory.visibility = View.GONE
            binding!!.btnSetting.visibility = View.GONE
            activeBtn(binding!!.btnStatistics)
        }

        // Budget is the only page that shows the history button, matching the index 2 check in
        // refreshActionBar.
        binding!!.btnBudget.setOnSingleClickListener {
            viewPager2.currentItem = 2
            binding!!.textHeader.text = getString(R.string.budget)
            binding!!.btnHistory.visibility = View.VISIBLE
            binding!!.btnSetting.visibility = View.GONE
            activeBtn(binding!!.btnBudget)
        }

        binding!!.btnTool.setOnSingleClickListener {
            viewPager2.currentItem = 1
            binding!!.textHeader.text = getString(R.string.tool)
            binding!!.btnHistory.visibility = View.GONE
            binding!!.btnSetting.visibility = View.GONE
            activeBtn(binding!!.btnTool)
        }

        binding!!.btnSetting.setOnSingleClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding!!.btnAdd.setOnSingleClickListener {
            val intent = Intent(this, AddMoneyActivity::class.java)
            // The income extra is false, so this button opens the add screen for an expense entry.
            intent.putExtra("income", false)
            startActivity(intent)
        }
        binding!!.btnHistory.setOnSingleClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }
        // Renew expired repeating budgets for the current period
        lifecycleScope.launch(Dispatchers.IO) {
            // Snapshot of the budgets active now, read once with first(); each budget inserted below
            // is added to it, so two expired budgets of one category and period renew once.
            val list = ArrayList(moneyRepository.currentBudgets().first())
            // Only the first emission of each flow is read, so budgets that change while the loop
            // runs are not seen.
            val repeatBudgets = ArrayList(moneyRepository.getRepeatBudgets(1).first())
            for (i in 0 until repeatBudgets.size) {
                val repeatBudget = repeatBudgets[i]
                // Date() is built again at each comparison, so "now" is the moment of each check.
                // A budget ending exactly now is not yet treated as expired.
                if (repeatBudget.timeTo < Date()) {
                    // lap lai
                    val found: Boolean = list.any { budget: Budget ->
                        budget.timeFrom < Date() && budget.timeTo > Date() && budget.category == repeatBudget.category && budget.period == repeatBudget.period
                    }
                    if (!found) {
                        // The new budget copies category, period, repeat flag, note and amount.
                        // Only the dates are recomputed, starting from today at 00:00:00.000.
                        val budget = Budget()
                        budget.category = repeatBudget.category
                        budget.period = repeatBudget.period
                        budget.repeat = repeatBudget.repeat
                        budget.note = repeatBudget.note
                        budget.amount = repeatBudget.amount
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0

                        if (budget.period == TypePeriod.WEEK.days) {
                            // Moves to Monday of the current week, a week that starts on Monday (so
                            // a Sunday belongs to the week begun six days before); the end is seven
                            // days later, Monday 00:00 to the next Monday 00:00.
                            calendar.firstDayOfWeek = Calendar.MONDAY
                            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                            budget.timeFrom = calendar.time
                            // Adding 7 to DAY_OF_WEEK moves the date forward a full seven days
                            // into the next week.
                            calendar.add(Calendar.DAY_OF_WEEK, 7)
                        } else if (budget.period == TypePeriod.MONTH.days) {
                            // Monthly example: on 17 March the budget runs from 1 March 00:00 to 1
                            // April 00:00.
                            calendar[Calendar.DAY_OF_MONTH] = 1
                            budget.timeFrom = calendar.time
                            calendar.add(Calendar.MONTH, 1)
                        } else if (budget.period == TypePeriod.QUARTER.days) {
                            // The quarter starts on the first of the current month, not of a
                            // calendar quarter. For example, on 17 May it runs from 1 May 00:00 to
                            // 1 August 00:00.
                            calendar[Calendar.DAY_OF_MONTH] = 1
                            budget.timeFrom = calendar.time
                            calendar.add(Calendar.MONTH, 3)
                        } else if (budget.period == TypePeriod.YEAR.days) {
                            // Yearly example: any day of a year gives 1 January 00:00 of that year
                            // up to 1 January 00:00 of the next.
                            calendar[Calendar.DAY_OF_YEAR] = 1
                            budget.timeFrom = calendar.time
                            calendar.add(Calendar.YEAR, 1)
                        }
                        // Each end time is the exclusive start of the next period. This matches
                        // the found check above, which needs timeTo to be later than now.
                        budget.timeTo = calendar.time
                        moneyRepository.insertBudget(budget)
                        list.add(budget)
                    }
                }
            }
        }
        // Ads load only when AppPreferences.isInterHome() is true. Here the interHome placement is
        // used once per creation, and onStart adds the interBack placement.
        if (AppPreferences.isInterHome()) {
            AdEntry.loadAd(AdPlacement.interHome, this, 25000L, 2, null, 8)
        }
    }
    /**
     * On returning from Settings, Add or History, the history and settings buttons are re-derived
     * from the page still selected.
     */
    override fun onResume() {
        super.onResume()
        refreshActionBar()
    }

    /** The Budget tab calls this as it resumes, so the header shows the budget history button. */
    fun onBudgetScreenResumed() {
        refreshActionBar()
    }

    /**
     * Sets only the two header buttons' visibility. The title text is changed in the click
     * handlers alone. History shows only at index 2 and Settings only at index 0, so at most one
     * of them is visible.
     */
    fun refreshActionBar() {
        if (viewPager2.currentItem == 2) {
            binding!!.btnHistory.visibility = View.VISIBLE
        } else {
            binding!!.btnHistory.visibility = View.GONE
        }
        if (viewPager2.currentItem == 0) {
            binding!!.btnSetting.visibility = View.VISIBLE
        } else {
            binding!!.btnSetting.visibility = View.GONE
        }
    }

    /**
     * onStart also runs right after the first onCreate, so on launch both placements are requested
     * when the flag is set. It runs again on each return to the foreground.
     */
    override fun onStart() {
        super.onStart()
        if (AppPreferences.isInterHome()) {
            AdEntry.loadAd(AdPlacement.interBack, this, 25000L, 2, null, 8)
        }
    }

    /**
     * Resets all four tabs to the inactive icon and the text_hint color, then highlights the one
     * whose id matches. Calling it with any other view leaves every tab inactive.
     */
    fun activeBtn(selectedBtn: View) {
        binding!!.icHome.setImageResource(R.drawable.ic_home)
        binding!!.textHome.setTextColor(ContextCompat.getColor(this, R.color.text_hint))
        binding!!.icStatistics.setImageResource(R.drawable.ic_statistics)
        binding!!.textStatistics.setTextColor(ContextCompat.getColor(this, R.color.text_hint))
        binding!!.icBudget.setImageResource(R.drawable.ic_budget)
        binding!!.textBudget.setTextColor(ContextCompat.getColor(this, R.color.text_hint))
        binding!!.icTool.setImageResource(R.drawable.ic_tool)
        binding!!.textTool.setTextColor(ContextCompat.getColor(this, R.color.text_hint))

        // The match is on the view id, so selectedBtn must be one of the four bottom button views
        // from this binding.
        when (selectedBtn.id) {
            R.id.btnHome -> {
                binding!!.icHome.setImageResource(R.drawable.ic_home_active)
                binding!!.textHome.setTextColor(ContextCompat.getColor(this, R.color.bg_btn))
            }

            R.id.btnStatistics -> {
                binding!!.icStatistics.setImageResource(R.drawable.ic_statistics_active)
                binding!!.textStatistics.setTextColor(ContextCompat.getColor(this, R.color.bg_btn))
            }

            R.id.btnBudget -> {
                binding!!.icBudget.setImageResource(R.drawable.ic_budget_active)
                binding!!.textBudget.setTextColor(ContextCompat.getColor(this, R.color.bg_btn))
            }

            R.id.btnTool -> {
                binding!!.icTool.setImageResource(R.drawable.ic_tool_active)
                binding!!.textTool.setTextColor(ContextCompat.getColor(this, R.color.bg_btn))
            }
        }

    }
}
