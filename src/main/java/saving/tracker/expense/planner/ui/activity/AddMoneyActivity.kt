/*
 * Holds the state of the add-money form and routes input into it. Calculator keys go through
 * onClick to DetailItemViewModel, and its expression and result LiveData write back into the
 * amount field and savedInput. Picking a category ends in onCategoryPicked, which redraws the four
 * tiles. The @JvmField fields are the shared state that listeners built with this activity can
 * reach, and insertTransaction is the final write.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import calculator.CalculatorTouchListener
import calculator.DetailItemViewModel
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.CategoryRepository
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.data.local.insertTransaction
import saving.tracker.expense.planner.databinding.AddMoneyBinding
import saving.tracker.expense.planner.databinding.ItemCategoryBinding
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.MoneyFormatter

/**
 * Adds an expense, or an income when the "income" extra is true: the amount through the calculator
 * keypad, one of three shortcut categories or any from the list, a date (today or before) and a
 * note. AddMoneyClickListener handles the buttons and saves the row to money_transaction.
 */
class AddMoneyActivity : BaseActivity<AddMoneyBinding>(), View.OnClickListener {


    /**
     * Set once in onCreate from the intent. It decides both the title and which category list
     * supplies the shortcut tiles.
     */
    @JvmField
    var isIncome = false

    /** Id 0 (and string 0) until a category is picked. */
    @JvmField
    var selectedCategory = TransactionItem(0, 0, 0, 8)
    /**
     * The three shortcut tiles start as the placeholder, and onCreate gives them the first three
     * entries of the chosen list.
     */
    @JvmField
    var firstCategory = selectedCategory
    @JvmField
    var secondCategory = selectedCategory
    @JvmField
    var thirdCategory = selectedCategory

    /** The checked amount as a plain two-decimal text ("12.50"), "" while there is none. */
    @JvmField
    var formattedAmount = ""
    /**
     * Starts as the moment the screen opens, and the date view shows it in medium format.
     */
    @JvmField
    var date = Date()

    private lateinit var viewModel: DetailItemViewModel
    private lateinit var moneyRepository: MoneyManagerRepository
    /**
     * The last value of viewModel.result, or "" when it posts null; onClick reads it as the amount
     * to check.
     */
    private var savedInput = ""
    /**
     * True right after "=" or OK, so the next key press tells appendInput that it follows a
     * finished result. Clean and delete set it back to false.
     */
    private var hasResult = false

    override fun createBinding(): AddMoneyBinding = AddMoneyBinding.inflate(layoutInflater)

    override fun enableBack() {
        // Mode 0 asks before dropping an amount or category, else leaves through the interstitial.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DetailItemViewModel::class.java)
        moneyRepository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(this))
        isIncome = intent.getBooleanExtra("income", false)
        val categories = if (isIncome) CategoryRepository.getIncomeCategories() else CategoryRepository.getExpenseCategories()
        firstCategory = categories[0]
        secondCategory = categories[1]
        thirdCategory = categories[2]

        // Loads the header image as a bitmap, which ImageTargetCallback kind 0 receives.
        Glide.with(this).asBitmap().load(R.drawable.bg_header_lang).into(ImageTargetCallback(this, 0))
        val b = binding!!
        b.title.setText(if (isIncome) R.string.add_income else R.string.add_expense)
        // The hint shows a zero amount in the chosen currency.
        b.amountField.hint = MoneyFormatter.formatDouble(0.0, AppPreferences.getCurrency(), true, 24)
        b.dateView.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        // Listener kinds: 1 for back, 0 for the amount field, 3 to 5 for the shortcut tiles, 6 for
        // the More tile, 7 for the date and 8 for save.
        b.btnBack.setOnClickListener(AddMoneyClickListener(this, 1))
        b.amountField.setOnClickListener(AddMoneyClickListener(this, 0))
        b.category1.root.setOnClickListener(AddMoneyClickListener(this, 3))
        b.category2.root.setOnClickListener(AddMoneyClickListener(this, 4))
        b.category3.root.setOnClickListener(AddMoneyClickListener(this, 5))
        b.btnCategory.root.setOnClickListener(AddMoneyClickListener(this, 6))
        b.btnDate.setOnClickListener(AddMoneyClickListener(this, 7))
        b.btnSave.setOnClickListener(AddMoneyClickListener(this, 8))
        val keys = b.calculator
        for (key in listOf(keys.zero, keys.one, keys.two, keys.three, keys.four, keys.five, keys.six, keys.seven,
            keys.eight, keys.nine, keys.dot, keys.add, keys.sub, keys.mul, keys.div, keys.percentage,
            keys.clean, keys.delete, keys.equal, keys.ok)) {
            key.setOnClickListener(this)
            key.setOnTouchListener(CalculatorTouchListener(key))
        }
        // Each new expression replaces the field text, and then a posted focus task (kind 1) runs
        // after that change. A null expression is ignored.
        viewModel.expression.observe(this) {
            if (it == null) return@observe
            binding?.amountField?.setText(it)
            binding?.amountField?.post(AddMoneyFocusTask(this, 1))
        }
        viewModel.result.observe(this) { savedInput = it ?: "" }
        updateCategoryViews()
        // The keypad opens at once, with the amount field focused.
        AddMoneyClickListener(this, 0).onClick(b.amountField)
        // Posted, so it runs after onCreate returns and the views are attached.
        b.amountField.post(AddMoneyFocusTask(this, 0))
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
    }

    /** Calculator keys: "=" and OK work out the amount, check it and close the keypad. */
    override fun onClick(v: View?) {
        // The field shows formatted money, so thousands commas and the currency symbol are removed
        // first. With a "$" symbol, "$1,234.5" becomes "1234.5".
        val input = binding?.amountField?.text.toString().replace(",", "")
            .replace(MoneyFormatter.symbolOf(AppPreferences.getCurrency()), "")
        when (v?.id) {
            R.id.equal, R.id.ok -> {
                // Cleared first, so an amount that is missing or rejected leaves this field empty.
                formattedAmount = ""
                if (input.isNotEmpty()) {
                    viewModel.validate(input, true, getString(R.string.bigNum), getString(R.string.formatError))
                    val amount = savedInput.toBigDecimalOrNull()
                    when {
                        amount == null -> {}
                        // Accepted amounts run from 0.0000000001 to 9999999999. Zero and negative
                        // amounts fall into the too-small branch.
                        amount > BigDecimal("9999999999") ->
                            Toast.makeText(this, getString(R.string.max_number), Toast.LENGTH_SHORT).show()
                        amount < BigDecimal("0.0000000001") ->
                            Toast.makeText(this, getString(R.string.number_small), Toast.LENGTH_SHORT).show()
                        else -> {
                            // Rounded half up to cents, so 12.345 becomes "12.35" and is shown
                            // again formatted with the currency.
                            formattedAmount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString()
                            binding?.amountField?.setText(
                                MoneyFormatter.formatString(formattedAmount, AppPreferences.getCurrency(), true, 16)
                            )
                        }
                    }
                }
                // Runs for both keys, whether or not the amount was accepted.
                AddMoneyClickListener(this, 2).onClick(v)
            }
            R.id.Clean -> viewModel.clear()
            R.id.delete -> viewModel.deleteDigit(input)
            else -> {
                // Digits, dot, operators and percent go to appendInput. The return skips the
                // hasResult update below, since hasResult was just cleared.
                viewModel.appendInput(input, v, hasResult)
                hasResult = false
                return
            }
        }
        hasResult = v?.id == R.id.equal || v?.id == R.id.ok
    }

    /** Shows the three shortcut categories and, in the last tile, "More" or a category picked from it. */
    fun updateCategoryViews() {
        val b = binding ?: return
        showCategory(b.category1, firstCategory)
        showCategory(b.category2, secondCategory)
        showCategory(b.category3, thirdCategory)
        // picked is true only for a chosen category outside the shortcuts. With expense shortcuts
        // 1, 2 and 3, choosing 5 (health) puts it in the last tile. Choosing 2 highlights the
        // second tile, and the last tile shows More again.
        val picked = selectedCategory.id != 0 &&
            selectedCategory.id !in listOf(firstCategory.id, secondCategory.id, thirdCategory.id)
        showCategory(b.btnCategory, if (picked) selectedCategory else TransactionItem(0, R.string.more, R.drawable.ic_more, 8))
    }

    private fun showCategory(tile: ItemCategoryBinding, item: TransactionItem) {
        tile.imgItem.setImageResource(item.iconRes)
        tile.nameItem.setText(item.transactionResource)
        // The More placeholder has id 0, so it is never highlighted, and no tile is highlighted
        // before a pick.
        tile.bgCate.setBackgroundResource(
            if (item.id != 0 && item.id == selectedCategory.id) R.drawable.background_category_selected
            else R.drawable.background_category
        )
    }

    /**
     * Stores the pick and redraws all four tiles, so only the matching tile is highlighted.
     */
    fun onCategoryPicked(item: TransactionItem) {
        selectedCategory = item
        updateCategoryViews()
    }

    /** Writes the row off the main thread, then tells the user and closes. */
    fun insertTransaction(transaction: Transaction) {
        // lifecycleScope cancels this work if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            moneyRepository.insertTransaction(transaction)
            // The toast and finish must run on the main thread, so the work switches back to it.
            withContext(Dispatchers.Main) {
                Toast.makeText(this@AddMoneyActivity, getString(R.string.transaction_saved), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
