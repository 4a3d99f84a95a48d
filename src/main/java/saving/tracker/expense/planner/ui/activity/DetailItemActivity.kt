/*
 * Shows one stored transaction for editing: its amount through an on-screen calculator, its
 * category through a short row of tiles plus a full list, its date and its note. The intent's
 * "transaction" and "source" extras fill the fields and views in onCreate. Each calculator key
 * goes to onClick, which hands the text to DetailItemViewModel. The view model's expression
 * LiveData rewrites tvMoney, and its result LiveData feeds savedInput, which equal/OK turns into a
 * two-decimal amountText. Other buttons go to DetailItemClickListener by kind number, and
 * deleteTransaction and updateTransaction write on the IO dispatcher before closing the screen on
 * the main thread.
 */
package saving.tracker.expense.planner.ui.activity

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import calculator.CalculatorTouchListener
import calculator.DetailItemViewModel
import repository.CategoryRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import saving.tracker.expense.planner.databinding.ActivityDetailBinding
import saving.tracker.expense.planner.databinding.ItemCategoryBinding
import dialog.AmountListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.data.local.updateTransaction
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.MoneyFormatter

/**
 * View.OnClickListener is implemented so that every calculator key, wired in
 * setupCalculatorButton, shares the single onClick handler below.
 */
class DetailItemActivity : BaseActivity<ActivityDetailBinding>(), View.OnClickListener, AmountListener {

    override fun enableBack() {
        // Mode 4 asks before dropping unsaved changes, else leaves through the back interstitial.
        // btnBack takes the same path.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
    }

    override fun createBinding(): ActivityDetailBinding {
        return ActivityDetailBinding.inflate(layoutInflater)
    }


    /**
     * Nullable, but it is assigned first thing in onCreate and every later use force-unwraps it,
     * so no calculator call may run before onCreate.
     */
    private var viewModel: DetailItemViewModel? = null

    /**
     * Replaced in onCreate by the entry whose code equals the stored currency preference; its unit
     * is stripped from the typed text in onClick.
     */
    private var currency: CurrencyItem = CurrencyItem()
    /**
     * The normalized amount. It starts as "0" and takes transaction.amount in onCreate only when
     * the category matched. After equal/OK it becomes a two-decimal string, or "" when the input
     * is empty, out of range or cleared.
     */
    @JvmField
    var amountText: String = "0"
    /**
     * Mirrors the view model's result LiveData, with null stored as an empty string, so the
     * equal/OK branch can test it with isNotEmpty.
     */
    private var savedInput: String = ""
    /**
     * Becomes true right after equal/OK and is passed to appendInput with the next key. Any other
     * key that leaves non-empty text sets it back to false.
     */
    private var hasResult: Boolean = false

    @JvmField
    var transaction: Transaction = Transaction()
    /**
     * Stays null when transaction.category is not in the list for source; addCategoryViews then
     * draws nothing until onCategoryPicked sets it.
     */
    @JvmField
    var selectedItem: TransactionItem? = null
    /**
     * Holds at most three categories, with the selected one always first. The "more" tile is added
     * by addCategoryViews and never stored here.
     */
    private var relatedItems: ArrayList<TransactionItem> = arrayListOf()
    /**
     * "income" selects the income categories and title; any other value selects the expense ones.
     */
    private var source: String = ""
    @JvmField
    var date: Date = Date()

    /**
     * Assigned in onCreate; deleteTransaction or updateTransaction called earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var moneyRepository: MoneyManagerRepository

    override fun onClick(v: View?) {
        // Grouping commas and the currency unit are removed so that the view model receives a bare
        // expression, e.g. "1,250$" becomes "1250" if the unit is "$".
        val input = binding?.tvMoney?.text.toString()
            .replace(",", "")
            .replace(currency.unit, "")

        try {
            // "=" or OK is pressed
            if (v?.id == R.id.equal || v?.id == R.id.ok) {
                // input is not empty
                if (input.isNotEmpty()) {
                    // savedInput, read below, changes only through the result observer, so this
                    // branch uses whatever value that observer last delivered. An empty input
                    // skips it all: amountText becomes "" and the calculator hides, with the text
                    // left as it was.
                    hasResult = true
                    viewModel!!.validate(
                        input,
                        true,
                        getString(R.string.bigNum),
                        getString(R.string.formatError)
                    )

                    // hide the calculator
                    binding?.contentCalculator?.visibility = View.GONE

                    // if savedInput is not empty
                    if (savedInput.isNotEmpty()) {
                        // savedInput can carry grouping commas, so they are removed before the
                        // number is tested and parsed.
                        val amount: String = replaceComma(savedInput)

                        // check valid number
                        val isAmountNumber: Boolean = try {
                            amount.toDouble()
                            true
                        } catch (e: NumberFormatException) {
                            false
                        }

                        // number is valid
                        if (isAmountNumber) {
                            // check bound 10 billions
                            when {
                                // over 10 billions
                                BigDecimal(amount).compareTo(BigDecimal("9999999999")) > 0 -> {
                                    // reset the amount as empty
                                    amountText = ""
                                    // clear input
                                    setAmountText("")
                                }
                                // if less than 1 / 10 billions   0.0000000001
                                BigDecimal(amount).compareTo(BigDecimal("0.0000000001")) < 0 -> {
                                    // Reached after an amount above 9999999999 has already been
                                    // cleared silently. Here values below 0.0000000001, such as 0
                                    // or any negative, clear amountText and show a toast, but the
                                    // text on screen is left as it is.
                                    amountText = ""
                                    Toast.makeText(
                                        this,
                                        resources.getString(R.string.number_small),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                else -> {
                                    // HALF_UP to two places, e.g. "12.345" becomes "12.35" and "7"
                                    // becomes "7.00". This string is what amountText holds from
                                    // then on.
                                    val rounded =
                                        BigDecimal(amount).setScale(2, RoundingMode.HALF_UP)
                                            .toString()

                                    amountText = rounded

                                    // show the formatted amount
                                    setAmountText(
                                        MoneyFormatter.formatString(
                                            amountText,
                                            AppPreferences.getCurrency(),
                                            true,
                                            16
                                        )
                                    )
                                }
                            }
                        } else {
                            // invalid number: not supported error
                            Toast.makeText(
                                this,
                                resources.getString(R.string.number_not_supported),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // display input EditText
                        val inputWithoutComma = binding?.tvMoney?.text.toString().replace(",", "")

                        if (inputWithoutComma.isNotEmpty()) {
                            // check input is valid number
                            val isinputnumber = try {
                                inputWithoutComma.toDouble()
                                true
                            } catch (e: NumberFormatException) {
                                false
                            }

                            // input is valid
                            if (isinputnumber) {
                                // check bound 10 billions
                                when {
                                    // if over 10 billions
                                    BigDecimal(inputWithoutComma).compareTo(BigDecimal("9999999999")) > 0 -> {
                                        // Max number is 9,999,999,999
                                        Toast.makeText(
                                            this,
                                            resources.getString(R.string.max_number),
                                            Toast.LENGTH_SHORT
                                        ).show()

                                        // Unlike the savedInput branch, an amount over the upper
                                        // bound here shows a toast before the field is cleared.
                                        amountText = ""

                                        // clear input
                                        setAmountText("")
                                    }
                                    // if less than 1 / 10 billions   0.0000000001
                                    BigDecimal(inputWithoutComma).compareTo(BigDecimal("0.0000000001")) < 0 -> {
                                        // Too small number.
                                        // reset the amount as empty
                                        amountText = ""

                                        // clear input
                                        setAmountText("")

                                        // E.g. "0" or "-5" falls below 0.0000000001, so both
                                        // amountText and the text on screen are cleared before the
                                        // toast.
                                        Toast.makeText(
                                            this,
                                            resources.getString(R.string.number_small),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    // normal
                                    else -> {

                                        // normal process
                                        val rounded =
                                            BigDecimal(inputWithoutComma).setScale(
                                                2,
                                                RoundingMode.HALF_UP
                                            )
                                                .toString()

                                        // Same rounding as above, e.g. "3.005" becomes "3.01".
                                        amountText = rounded

                                        // set formatted value
                                        setAmountText(
                                            MoneyFormatter.formatString(
                                                amountText,
                                                AppPreferences.getCurrency(),
                                                true,
                                                16
                                            )
                                        )
                                    }
                                }
                            }

                        } else {
                            // reset the amount as empty
                            amountText = ""
                            setAmountText("")
                        }
                    }
                } else {
                    // reset the amount as empty
                    amountText = ""

                    // hide the calculator
                    binding?.contentCalculator?.visibility = View.GONE
                }
            }
            // Clear button is pressed
            else if (v?.id == R.id.Clean) {
                // Clear resets the view model's expression, which reaches tvMoney through the
                // expression observer.
                viewModel!!.clear()
            }

            // delete digit
            else if (v?.id == R.id.delete) {
                // The stripped text is passed in, so the digit is removed from the bare
                // expression, not from the formatted display.
                viewModel!!.deleteDigit(input)
            }

            // other cases
            else {
                // Digits, dot, operators and percentage all land here; the view tells the view
                // model which key it was.
                viewModel!!.appendInput(input, v, hasResult)
            }

            // Read after the key has been handled, so it holds whatever the view model has pushed
            // to tvMoney by now.
            val currentText = binding?.tvMoney?.text.toString()

            // keep the cursor at the end of the amount
            binding?.tvMoney?.let { it.setSelection(it.length()) }
            // Equal/OK already validated with true above. Every other key that leaves text
            // re-validates with false and ends result mode.
            if (v?.id != R.id.equal && v?.id != R.id.ok && currentText.isNotEmpty()) {
                hasResult = false
                viewModel!!.validate(
                    currentText,
                    false,
                    getString(R.string.bigNum),
                    getString(R.string.formatError)
                )
            }

        } catch (e: Exception) {
            setAmountText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity, so it keeps the expression across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(DetailItemViewModel::class.java)

        // first() throws NoSuchElementException when no listed currency has the stored code.
        currency = CurrencyItem.getCurrencies()
            .filter { it.code == AppPreferences.getCurrency() }
            .toList()
            .first()

        moneyRepository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(this))



        // Kind 0 on the amount area; DetailItemClickListener decides what that does.
        binding!!.viewMoney.setOnClickListener(DetailItemClickListener(this, 0))

        // An empty listener still makes the panel clickable, so taps on its gaps do not reach the
        // views behind it.
        binding!!.contentCalculator.setOnClickListener {
            // consume clicks on the calculator panel
        }

        binding!!.viewEmptyCalculator.setOnClickListener {
            binding?.tvMoney?.requestFocus()
        }

        // Posted so that the focus request runs after the first layout pass, when the field can
        // take focus.
        binding?.tvMoney?.post {
            binding?.tvMoney?.requestFocus()
        }

        // The hint shows a formatted zero in the selected currency whenever the field is empty.
        binding?.tvMoney?.hint = MoneyFormatter.formatDouble(
            0.0,
            currency.code,
            true,
            24
        )


        // API 33 and later use the typed overload. On both paths a missing extra makes the cast to
        // Transaction throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val extra = intent.getSerializableExtra("transaction", Transaction::class.java) as Transaction
            transaction = extra
        } else {
            @Suppress("DEPRECATION")
            val extra =
                intent.getSerializableExtra("transaction") as Transaction
            transaction = extra
        }

        // Required; a missing "source" extra throws here.
        source = intent.getStringExtra("source")!!

        val matchedItem: TransactionItem? = if (source == "income") {
            CategoryRepository.getIncomeCategories().find { it.id == transaction.category }
        } else {
            CategoryRepository.getExpenseCategories().find { it.id == transaction.category }
        }

        if (matchedItem != null) {
            selectedItem = matchedItem
            // Without a match, amountText keeps "0", although the stored amount is still shown
            // through setAmountText below.
            amountText = transaction.amount.toString()
        }

        binding?.let {
            it.title.text =
                getString(if (source == "income") R.string.income else R.string.expense)
            it.tvTime.text =
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(transaction.time)
            // Keeps the stored time as the date until the picker changes it.
            date = transaction.time
            it.tvNote.setText(transaction.note)

            setAmountText(
                MoneyFormatter.formatDecimal(
                    transaction.amount,
                    AppPreferences.getCurrency(),
                    true,
                    24
                )
            )

            // Added only when transaction.category is in the list for source; otherwise no
            // category is shown, and saving asks for one.
            selectedItem?.let { relatedItems.add(it) }
            if (matchedItem != null) {
                val sourceList = if (source == "income")
                    CategoryRepository.getIncomeCategories()
                else
                    CategoryRepository.getExpenseCategories()

                // E.g. with list ids [1, 2, 3, 4, 5] and selected id 4, this gives [4, 1, 2]: the
                // selection is skipped and the loop stops at three.
                for (item in sourceList) {
                    if (item.id == selectedItem!!.id) continue
                    if (relatedItems.size >= 3) break
                    relatedItems.add(item)
                }

                addCategoryViews()
            }
        }


        // Loads the header background as a bitmap and puts it on bgTitle once it is ready. The
        // empty onLoadCleared leaves the image in place.
        Glide.with(this)
            .asBitmap()
            .load(R.drawable.bg_header_lang)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    binding?.bgTitle?.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        // Kind 2; per enableBack, it follows the same path as the system back gesture.
        binding!!.btnBack.setOnClickListener(DetailItemClickListener(this, 2))
        // Deletes by the id received in the intent, once DeleteDialog is confirmed. Unsaved edits
        // on screen are not written first.
        binding!!.btnDel.setOnClickListener(DetailItemClickListener(this, 4))

        // Checks amount, category and note, then updates the row under the same id.
        binding!!.btnEdit.setOnClickListener(DetailItemClickListener(this, 3))

        // The picker opens on today and allows no date after it (DatePickerCallback kind 1).
        binding!!.btnTime.setOnClickListener(DetailItemClickListener(this, 5))

        // calculator button
        setupCalculatorButton(binding?.viewCalculator!!.div)
        // Each of the twenty keys in this block, div included, gets the same onClick handler and
        // its own CalculatorTouchListener.
        setupCalculatorButton(binding?.viewCalculator!!.mul)
        setupCalculatorButton(binding?.viewCalculator!!.sub)
        setupCalculatorButton(binding?.viewCalculator!!.add)
        setupCalculatorButton(binding?.viewCalculator!!.seven)
        setupCalculatorButton(binding?.viewCalculator!!.eight)
        setupCalculatorButton(binding?.viewCalculator!!.nine)
        setupCalculatorButton(binding?.viewCalculator!!.ok)
        setupCalculatorButton(binding?.viewCalculator!!.four)
        setupCalculatorButton(binding?.viewCalculator!!.five)
        setupCalculatorButton(binding?.viewCalculator!!.six)
        setupCalculatorButton(binding?.viewCalculator!!.percentage)
        setupCalculatorButton(binding?.viewCalculator!!.delete)
        setupCalculatorButton(binding?.viewCalculator!!.three)
        setupCalculatorButton(binding?.viewCalculator!!.two)
        setupCalculatorButton(binding?.viewCalculator!!.one)
        setupCalculatorButton(binding?.viewCalculator!!.dot)
        setupCalculatorButton(binding?.viewCalculator!!.zero)
        setupCalculatorButton(binding?.viewCalculator!!.equal)
        setupCalculatorButton(binding?.viewCalculator!!.clean)

        // A null expression is ignored; any other value replaces the field text, which also moves
        // focus back to it.
        viewModel!!.expression.observe(this) {
            if (it == null) return@observe
            setAmountText(it)
        }

        // Observe and update savedInput when ViewModel changes
        viewModel!!.result.observe(this) { input ->
            savedInput = input ?: ""
        }

    }
    /**
     * Re-applied on every resume, so the status bar is set again when the activity returns from
     * the dialogs or another screen.
     */
    override fun onResume() {
        super.onResume()
        setupStatusBar()
    }

    /**
     * Rebuilds the whole row on each call: tile, spacer, tile, spacer, and so on, then the "more"
     * tile. A tap on a tile only changes the selection and redraws, so the set of tiles stays the
     * same.
     */
    private fun addCategoryViews() {
        // Clear previous views
        binding?.categoryContainer?.removeAllViews()

        // Make sure selectedItem is not null
        if (selectedItem == null) return

        relatedItems.forEach { item ->
            val isSelected = item.id == selectedItem!!.id
            val categoryView = createCategoryView(isSelected, item)

            categoryView.root.setOnClickListener {
                selectedItem = item
                addCategoryViews()
            }

            binding?.categoryContainer?.addView(categoryView.root)

            // Add a flexible spacer
            val space = View(this)
            // Zero size with weight 1: each spacer takes an equal share of the leftover space
            // along the container, spreading the tiles apart.
            space.layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
            binding?.categoryContainer?.addView(space)
        }

        // Add 'more' category view

        val moreIcon: TransactionItem = TransactionItem(
            6,
            R.string.more,
            R.drawable.ic_more,
            8)
        // Always drawn unselected. Its listener sits on imgItem rather than root, so only the icon
        // responds.
        val moreView = createCategoryView(false, moreIcon)

        // The "more" tile opens the whole list for source: CategoryDialog kind 6 for income, 7 for
        // expense; the pick comes back to onCategoryPicked.
        moreView.imgItem.setOnClickListener(DetailItemClickListener(this, if (source == "income") 6 else 7))

        binding?.categoryContainer?.addView(moreView.root)
    }

    /**
     * A category picked from the whole list becomes the selection and the row is rebuilt as in
     * onCreate: the picked category first, then up to two others from the list for source.
     */
    fun onCategoryPicked(selected: TransactionItem) {
        selectedItem = selected
        // A fresh list drops the old tiles. This also covers the case where onCreate found no
        // match, since picking here is then the only way to get a category row.
        relatedItems = ArrayList()
        relatedItems.add(selectedItem!!)
        val sourceList = if (source == "income")
            CategoryRepository.getIncomeCategories()
        else
            CategoryRepository.getExpenseCategories()
        for (other in sourceList) {
            if (other.id == selectedItem!!.id) continue
            if (relatedItems.size >= 3) break
            relatedItems.add(other)
        }
        addCategoryViews()
    }

    /**
     * Creates a view for a category item
     * @param isSelected Whether this item is selected
     * @param item The category item to display
     * @return The binding of the created view
     */
    private fun createCategoryView(isSelected: Boolean, item: TransactionItem): ItemCategoryBinding {
        // Create root view
        val view = layoutInflater.inflate(R.layout.item_category, null, false)
        // This local binding hides the activity's binding property inside this method.
        val binding = ItemCategoryBinding.bind(view)

        binding.imgItem.setImageResource(item.iconRes)
        binding.nameItem.setText(item.transactionResource)

        // Only the icon's background marks the selection; the name is styled the same for both
        // states.
        if (isSelected) {
            binding.imgItem.setBackgroundResource(R.drawable.background_category_selected)
        } else {
            binding.imgItem.setBackgroundResource(R.drawable.background_category)
        }

        return binding
    }



    // ** Set up a listener for the calculator buttons ---
    private fun setupCalculatorButton(button: Button) {
        // The click goes to onClick and the touch goes to CalculatorTouchListener; both are set on
        // the same button.
        button.setOnClickListener(this)
        button.setOnTouchListener(CalculatorTouchListener(button))
    }

    // ***** Set the amount text  *****
    private fun setAmountText(text: String) {
        // Every caller passes display text. The focus request is posted so it runs after the new
        // text is laid out.
        binding?.tvMoney?.setText(text)
        binding?.tvMoney?.post {
            binding?.tvMoney?.requestFocus()
        }
    }

    fun deleteTransaction(transactionId: Int) {
        // lifecycleScope cancels this if the activity is destroyed first; then neither the toast
        // nor finish runs.
        lifecycleScope.launch(Dispatchers.IO) {
            moneyRepository.dao.deleteTransaction(transactionId)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@DetailItemActivity,
                    getString(R.string.transaction_deleted),
                    Toast.LENGTH_LONG
                ).show()
                // Closes the screen only after the delete has returned on the IO dispatcher.
                finish()
            }
        }
    }

    /**
     * The parameter hides the transaction field, so whatever object the caller builds is written,
     * not the field.
     */
    fun updateTransaction(transaction: Transaction) {
        lifecycleScope.launch(Dispatchers.IO) {
            moneyRepository.updateTransaction(transaction)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@DetailItemActivity,
                    getString(R.string.transaction_updated),
                    Toast.LENGTH_LONG
                ).show()

                finish()
            }
        }
    }

    /***  replace the comma with an empty string (removing the comma) --- */
    private fun replaceComma(value: String): String {
        // Removes only commas; the currency unit, if present, stays in the string.
        return value.replace(",", "")
    }

}
