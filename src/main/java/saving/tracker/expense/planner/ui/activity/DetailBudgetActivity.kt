/*
 * Edits one stored budget in place. onCreate copies the Budget from the intent into the form.
 * Category and period picks redraw through showChoices, which rechecks the form against that copy
 * with updateSaveButton. save writes the form back into the same Budget object, recomputes its
 * dates only when the period changed, and updates the row. deleteConfirmed removes the row by its
 * id.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import repository.CategoryRepository
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.databinding.DetailBudgetBinding
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.MoneyFormatter

/**
 * One budget, opened from a budget list with the "budget" extra: change its category, period,
 * amount, note or repeat and save, or delete it. DetailBudgetClickListener does the clicks.
 */
class DetailBudgetActivity : BaseActivity<DetailBudgetBinding>() {
    lateinit var budget: Budget
    lateinit var moneyRepository: MoneyManagerRepository
    /**
     * A placeholder until onCreate replaces it with the budget's own category.
     */
    @JvmField var selectedCategory: TransactionItem = TransactionItem(0, 0, 0, 15)
    @JvmField var period: TypePeriod = TypePeriod.WEEK

    /**
     * Each pick redraws the choices, which also rechecks whether Save should be enabled.
     */
    @JvmField val categorySelected: (TransactionItem) -> Unit = { selectedCategory = it; showChoices() }
    @JvmField val periodSelected: (TypePeriod) -> Unit = { period = it; showChoices() }
    @JvmField val dialogDismissed: () -> Unit = { setupStatusBar() }
    /**
     * Deletes by the budget's id on IO, then closes the screen on the main thread.
     */
    @JvmField val deleteConfirmed: () -> Unit = {
        lifecycleScope.launch(Dispatchers.IO) {
            moneyRepository.dao.deleteBudget(budget.id)
            withContext(Dispatchers.Main) { finish() }
        }
    }

    override fun createBinding() = DetailBudgetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moneyRepository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(this))
        budget = intent.getSerializableExtra("budget") as Budget
        // The stored category id must exist in the full list, because first throws
        // NoSuchElementException when no entry matches.
        selectedCategory = CategoryRepository.getAllCategories().first { it.id == budget.category }
        period = TypePeriod.fromDays(budget.period)
        loadImage(binding!!.bgTitle, R.drawable.bg_header_lang)
        binding!!.amountInput.setActionUnit(MoneyFormatter.symbolOf(AppPreferences.getCurrency()))
        // toPlainString writes the amount into the field without exponent notation.
        binding!!.amountInput.setText(budget.amount.toPlainString())
        binding!!.nameInput.setText(budget.note)
        binding!!.btnSwitch.isChecked = budget.repeat
        // The listener type is the button's position in this list: 0 back, 1 category, 2 time, 3
        // delete, 4 save.
        listOf(binding!!.btnBack, binding!!.btnCategory, binding!!.btnTime, binding!!.btnDelete, binding!!.btnSave)
            .forEachIndexed { type, view -> view.setOnClickListener(DetailBudgetClickListener(this, type)) }
        binding!!.btnSwitch.setOnCheckedChangeListener(BudgetSwitchListener(this))
        binding!!.nameInput.addTextChangedListener(TextInputWatcher(this, 1))
        binding!!.amountInput.editText.addTextChangedListener(TextInputWatcher(this, 1))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
        showChoices()
    }

    private fun showChoices() {
        binding!!.tvTransaction.text = getString(selectedCategory.transactionResource)
        binding!!.imgTransaction.setImageResource(selectedCategory.iconRes)
        binding!!.tvTime.text = period.getLabel(this)
        updateSaveButton()
    }

    /** Save is on, and back asks first (warningView), only while something differs from the stored budget. */
    fun updateSaveButton() {
        val b = binding ?: return
        // compareTo ignores scale, so typing "12.50" for a stored 12.5 is not a change. Text that
        // is not a number gives null, which differs from 0 and so counts as a change.
        val changed = b.amountInput.text.toBigDecimalOrNull()?.compareTo(budget.amount) != 0 ||
            b.nameInput.text.toString().trim() != budget.note || selectedCategory.id != budget.category ||
            period.days != budget.period || b.btnSwitch.isChecked != budget.repeat
        b.warningView.visibility = if (changed) View.VISIBLE else View.GONE
        b.btnSave.isEnabled = changed
        b.btnSave.alpha = if (changed) 1f else 0.5f
    }

    /** The save DetailBudgetClickListener starts once the amount passed its checks. */
    fun save(note: String) {
        val from = Calendar.getInstance()
        // Dates are recomputed only when the period changed; otherwise the stored range is kept.
        if (period.days != budget.period) {
            // Starts from the beginning of today, and the branch below moves it back to the first
            // day of the current week, year or month.
            from.set(Calendar.HOUR_OF_DAY, 0); from.set(Calendar.MINUTE, 0); from.set(Calendar.SECOND, 0)
            when (period) {
                // Because Monday is set as the first day of the week, setting DAY_OF_WEEK stays
                // within the current Monday-based week. A Sunday therefore moves back six days.
                TypePeriod.WEEK -> { from.firstDayOfWeek = Calendar.MONDAY; from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
                TypePeriod.YEAR -> from.set(Calendar.DAY_OF_YEAR, 1)
                else -> from.set(Calendar.DAY_OF_MONTH, 1)
            }
            budget.timeFrom = from.time
            // The end adds one week, one year, or a number of months: 3 for QUARTER and 1 for any
            // other period. Choosing a month on 14 March gives a range from 1 March 00:00 to 1
            // April 00:00.
            val field = mapOf(TypePeriod.WEEK to Calendar.WEEK_OF_YEAR, TypePeriod.YEAR to Calendar.YEAR)[period] ?: Calendar.MONTH
            from.add(field, if (period == TypePeriod.QUARTER) 3 else 1)
            budget.timeTo = from.time
        }
        budget.category = selectedCategory.id
        budget.period = period.days
        // Throws NumberFormatException for text that is not a number, so the caller's amount check
        // must run first.
        budget.amount = BigDecimal(binding!!.amountInput.text)
        budget.note = note
        budget.repeat = binding!!.btnSwitch.isChecked
        // The same Budget object, with its original id, is written back, so the existing row is
        // updated rather than a new one added.
        lifecycleScope.launch(Dispatchers.IO) {
            moneyRepository.dao.updateBudget(budget)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@DetailBudgetActivity, getString(R.string.budget_updated), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

}
