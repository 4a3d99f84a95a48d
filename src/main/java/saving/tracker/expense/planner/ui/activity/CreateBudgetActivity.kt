/*
 * Screen for creating a budget: onCreate reads the period from the intent, selects the first
 * expense category, and wires the category, time and save buttons to CreateBudgetClickListener
 * with codes 1, 2 and 3. selectedCategory and selectedPeriod are state shared with the
 * BudgetSelected and PeriodSelected callbacks, which write them and refresh the matching labels.
 * save runs saveBudget on the IO dispatcher, which either shows BudgetAvailableDialog for a
 * duplicate or inserts the budget, shows a toast and closes the screen. Back presses go through
 * one dispatcher callback that may show an interstitial before finishing.
 */
package saving.tracker.expense.planner.ui.activity

import ads.AdPlacement
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import repository.CategoryRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding
import dialog.BudgetAvailableDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.MoneyFormatter
import callbacks.InputViewListener
import java.text.SimpleDateFormat
import java.util.Locale

class CreateBudgetActivity : BaseActivity<ActivityCreateBudgetBinding>() {
    /**
     * BudgetSelected overwrites this field, and onCreate replaces this initial item before the
     * labels are filled.
     */
    @JvmField var selectedCategory: TransactionItem = TransactionItem(0, 0, 0, 15)
    /**
     * PeriodSelected overwrites this field, and onCreate sets it from the intent.
     */
    @JvmField var selectedPeriod: TypePeriod = TypePeriod.WEEK
    private val currencyItem = CurrencyItem()
    override fun createBinding(): ActivityCreateBudgetBinding {
        return ActivityCreateBudgetBinding.inflate(layoutInflater)
    }
    lateinit var moneyRepository: MoneyManagerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val database = MoneyManagerDatabase.getDatabase(this)
        moneyRepository = MoneyManagerRepository(database)
        // The launching intent must carry extras: with none, budgetValue is null and the !! on the
        // next line throws; with extras but no "Period" key, 7 is used.
        val budgetValue = intent?.extras?.getInt("Period", 7)
        selectedPeriod = TypePeriod.fromDays(budgetValue!!)
        // first() throws on an empty list, so at least one expense category must exist.
        selectedCategory = CategoryRepository.getExpenseCategories().first()
        // Glide loads the header asynchronously, so the image appears later; onLoadCleared does
        // nothing, so the last set drawable stays.
        Glide.with(this).asDrawable().load(R.drawable.bg_header_lang).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding?.bgTitle?.setImageDrawable(resource)
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        binding?.tvTransaction?.text = resources.getString(selectedCategory.transactionResource)
        binding?.imgTransaction?.setImageResource(selectedCategory.iconRes)
        binding!!.tvTime.text = selectedPeriod.getLabel(this)
        binding!!.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding!!.btnCategory.setOnClickListener(CreateBudgetClickListener(this, 1))
        binding!!.btnTime.setOnClickListener(CreateBudgetClickListener(this, 2))
        binding?.btnSave?.setOnClickListener(CreateBudgetClickListener(this, 3))
        // Each edit of the amount sets the save button's label back to the save string.
        binding?.amount?.setInputViewListener(object : InputViewListener {
            override fun onInputChanged(text: String) {
                binding?.btnSave?.text =
                    this@CreateBudgetActivity.getString(R.string.save)
            }
        })
        binding!!.amount.setActionUnit(MoneyFormatter.symbolOf(AppPreferences.getCurrency()))
        val background = ContextCompat.getDrawable(this@CreateBudgetActivity, R.drawable.background_category)
        binding!!.amount.background = background
    }

    private suspend fun saveBudget(budget: Budget) {
        // first() takes a single snapshot of the observed budgets and stops collecting.
        val existingBudgets = moneyRepository.observeBudgets().first()
        // A budget already exists for the same category, period and start day
        val isExists = existingBudgets.any { it.category == budget.category && it.period == budget.period &&
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it.timeFrom) ==
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(budget.timeFrom) }
        // Start times are compared only by date: budgets starting at 09:00 and at 18:30 on the
        // same day format to equal strings and count as duplicates.
        if (isExists) {
            // saveBudget runs on the IO dispatcher, so the dialog and the toast are shown after
            // switching to the main thread.
            withContext(Dispatchers.Main) {
                val dialog = BudgetAvailableDialog(selectedCategory)
                dialog.show(supportFragmentManager, "BudgetAvailableDialog")
            }
        } else {
            moneyRepository.insertBudget(budget)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@CreateBudgetActivity, getString(R.string.budget_saved), Toast.LENGTH_LONG).show()
                // The screen closes only after an insert; a duplicate leaves it open for another
                // choice.
                finish()
            }
        }
    }

    /** The save the click listener starts once the input passed its checks. */
    fun save(budget: Budget) {
        // lifecycleScope cancels this work if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { saveBudget(budget) }
    }

    /** A dialog's dismissal: its window changed the bars, so they are set up again. */
    fun onDialogDismissed() {
        setupStatusBar()
    }


    /**
     * btnBack also goes through onBackPressedDispatcher, so the button and system back both reach
     * this callback; on API 33 and above, finish runs in the interstitial's completion block.
     */
    override fun enableBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showInterstitialThen("Back", AppPreferences.isInterBack(), AdPlacement.interBack, "ca-app-pub-0000000000000000/0000000000") {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        })
    }
}
