/*
 * Lists the saved budgets, each showing the amount spent in its category during its time range.
 * onCreate opens the database, wraps it in MoneyManagerRepository, colors the system bars once the
 * header image loads, and attaches BudgetAdapter to the list. onResume reloads the budgets each
 * time the screen comes back, computes spend for each budget, and switches between the empty view
 * and the list.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.BudgetAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import saving.tracker.expense.planner.databinding.ActivityHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Budget
import java.math.BigDecimal

class HistoryActivity : BaseActivity<ActivityHistoryBinding>() {


    override fun createBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    private val ui: ActivityHistoryBinding get() = binding!!
    /**
     * Replaced by a new list on each onResume. The adapter gets that list through setItems, since
     * it does not share this field's reference.
     */
    var budgets: ArrayList<Budget> = ArrayList()
    lateinit var budgetAdapter: BudgetAdapter
    /**
     * Set in onCreate, before onResume runs and reads it.
     */
    lateinit var moneyRepository: MoneyManagerRepository


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val database = MoneyManagerDatabase.getDatabase(this)
        moneyRepository = MoneyManagerRepository(database)

        // The bar colors are applied inside the Glide target's setResource. They change only when
        // the header drawable is delivered, at the same moment it is displayed.
        Glide.with(this).load(R.drawable.bg_header_lang).into(object : ImageViewTarget<Drawable>(ui.bgTitle) {
            override fun setResource(resource: Drawable?) {
                // On Android 9 and below, only the color is set. On newer versions, the status bar
                // is also marked as not light, so its icons are drawn light over the color.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    window.statusBarColor = Color.parseColor("#1AD06B")
                } else {
                    WindowCompat.getInsetsController(window, ui.bgTitle).isAppearanceLightStatusBars = false
                    window.statusBarColor = Color.parseColor("#1AD06B")
                }
                window.navigationBarColor = Color.parseColor("#1AD06B")

                // Applied on all versions; false requests light navigation buttons over the
                // colored bar.
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
                ui.bgTitle.setImageDrawable(resource)
            }
        })

        // The adapter starts with the empty list; rows appear only after onResume calls setItems.
        budgetAdapter = BudgetAdapter(this, 3, budgets).apply {
            host = HistoryActivityHolder(this@HistoryActivity)
        }

        ui.rvHistory.adapter = budgetAdapter
        ui.rvHistory.setHasFixedSize(true)
        ui.rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        ui.btnBack.setOnClickListener {
            finish()
        }

        ui.btnCreateBudget.setOnClickListener(HistoryClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // first() takes only the current value of each flow, so the result is a one-time snapshot.
        // Later database changes appear only on the next onResume.
        lifecycleScope.launch(Dispatchers.IO) {
            budgets =
                ArrayList(moneyRepository.observeBudgets().first())
            withContext(Dispatchers.Main) {
                if (budgets.isEmpty()) {
                    binding?.viewEmpty?.visibility = View.VISIBLE
                    binding?.rvHistory?.visibility = View.GONE
                } else {
                    binding?.viewEmpty?.visibility = View.GONE
                    binding?.rvHistory?.visibility = View.VISIBLE
                    // Spend is recomputed from zero on every resume and written onto the Budget
                    // objects before they reach the adapter.
                    for (budget in budgets) {
                        var spend = BigDecimal(0.0)
                        val expenses = moneyRepository.observeExpensesByCategory(budget.category).first()
                        // Only expenses strictly inside the budget period count
                        for (expense in expenses) {
                            // Both bounds are exclusive. With timeFrom 100 and timeTo 200, an
                            // expense at 150 counts, but expenses at exactly 100 or 200 do not.
                            if (budget.timeFrom < expense.time && budget.timeTo > expense.time) {
                                spend = spend.add(expense.amount)
                            }
                        }
                        budget.spend = spend
                    }
                }
                // Called in both branches, so an empty result also clears rows shown on an earlier
                // visit.
                budgetAdapter.setItems(budgets)
            }
        }

    }


}
