/*
 * Shows the transactions between DateRange.start and DateRange.end, narrowed by a search text and
 * a category, with a total over the whole range. Each onResume swaps in a fresh repository
 * LiveData through loadTransactionsByMonth. Its observer copies the rows into allTransactions and
 * calls filterTransactions. filterTransactions derives filteredTransactions from allTransactions,
 * pushes that list to the adapter and toggles the empty view. The search watcher and
 * CategorySelectedCallback set searchQuery or selectedCategory first and only then call
 * filterTransactions. moneyRepository and adapterMoneyTransaction are set in onCreate, before any
 * load runs.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.LiveData
import app.ui.list.TransactionAdapter
import app.prefs.AppPreferences
import repository.CategoryRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import saving.tracker.expense.planner.databinding.ExpenseBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.MoneyFormatter
import daterange.DateRange

/**
 * Lists the transactions in the DateRange start/end range, filtered by search text and category,
 * with a total over the whole range.
 */
class ExpenseActivity : BaseActivity<ExpenseBinding>() {

    private lateinit var moneyRepository: MoneyManagerRepository
    private lateinit var adapterMoneyTransaction: TransactionAdapter
    /** The month list now observed; a new month drops the observer of the old one. */
    private var monthTransactions: LiveData<List<Transaction>>? = null
    /**
     * Holds the unfiltered rows of the current range and is replaced by a new copy on every
     * LiveData emission; the total is summed from it.
     */
    private var allTransactions: ArrayList<Transaction> = ArrayList()
    /**
     * Holds what the adapter shows. With no filter it is the same list instance as
     * allTransactions; otherwise it is a new filtered copy.
     */
    private var filteredTransactions: ArrayList<Transaction> = ArrayList()
    /**
     * Public so the search watcher and same-package callbacks can set it before calling
     * filterTransactions; an empty value turns text matching off.
     */
    @JvmField
    var searchQuery = ""
    /**
     * Set by CategorySelectedCallback; filtering compares its id with each Transaction.category.
     */
    @JvmField
    var selectedCategory: TransactionItem = TransactionItem(0, 0, 0, 8)

    override fun createBinding(): ExpenseBinding {
        return ExpenseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val database = MoneyManagerDatabase.getDatabase(this)
        moneyRepository = MoneyManagerRepository(database)
        // The header image is decoded as a bitmap and set on bgTitle when it is ready. Binding is
        // read with safe calls because the result can arrive after onCreate has returned.
        Glide.with(this).asBitmap().load(R.drawable.bg_header_lang)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding?.bgTitle?.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        binding!!.btnBack.setOnClickListener {
            finish()
        }

        // The adapter starts with the still-empty filteredTransactions; rows reach it later
        // through updateList.
        adapterMoneyTransaction = TransactionAdapter(this, filteredTransactions).apply {
            listener = ActivityCallbacks(this@ExpenseActivity, 0)
        }
        binding!!.rvExpense.apply {
            adapter = adapterMoneyTransaction
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ExpenseActivity)
        }

        binding!!.btnFilter.setOnClickListener(ExpenseClickListener(this, 1))

        // "MMMM" gives the full month name of DateRange.start in the device locale, for example
        // "March" for a start in March in English. The label is set once here, while the query
        // range is reread on every resume.
        val dateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val formattedDate = dateFormat.format(DateRange.start)
        binding!!.tvMonth.text = formattedDate

        binding!!.btnMonth.setOnClickListener(ExpenseClickListener(this, 2))

        binding!!.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on each keystroke, so every edit refilters the rows already loaded without a
            // new database query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchQuery = s.toString()
                filterTransactions()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Opens AddMoneyActivity with "income" = false, as the other add buttons do.
        binding!!.btnAdd.setOnClickListener(ExpenseClickListener(this, 3))
    }

    /**
     * Reloads on each resume, so rows added or changed on screens opened from here appear when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()

        setupStatusBar()
        loadTransactionsByMonth()
    }

    fun loadTransactionsByMonth() {
        // Dropping the observers of the previous LiveData keeps repeated resumes from stacking
        // callbacks that would each refill the list.
        monthTransactions?.removeObservers(this)
        monthTransactions = moneyRepository.getTransactionsBetween(
            DateRange.start,
            DateRange.end,
            0
        )
        // The observer is tied to this activity's lifecycle, so updates pause while it is stopped
        // and end when it is destroyed.
        monthTransactions!!.observe(this) { transactions ->
            if (transactions.isNullOrEmpty()) {
                // With no rows the search field is hidden too; filterTransactions below never
                // changes that field's visibility.
                binding!!.viewEmpty.visibility = View.VISIBLE
                binding!!.rvExpense.visibility = View.GONE
                binding!!.search.visibility = View.GONE
            } else {
                adapterMoneyTransaction.updateList(
                    ArrayList(
                        transactions
                    )
                )
                binding!!.viewEmpty.visibility = View.GONE
                binding!!.rvExpense.visibility = View.VISIBLE
                binding!!.search.visibility = View.VISIBLE
            }

            this@ExpenseActivity.allTransactions = ArrayList(transactions)
            this@ExpenseActivity.filteredTransactions = allTransactions
            adapterMoneyTransaction.updateList(filteredTransactions)
            // Reapplies any search text and category still set, so a reload keeps the current
            // filter instead of showing every row.
            filterTransactions()

            // Calculate total expenses
            var totalExpenses = BigDecimal.valueOf(0)
            // The total covers every row in the range, not only the filtered ones. For example,
            // amounts 10.50 and 4.25 give exactly 14.75 with BigDecimal.
            for (transaction in this@ExpenseActivity.allTransactions) {
                totalExpenses = totalExpenses.add(transaction.amount)
            }

            // Format the totalExpenses and set it to the TextView
            binding?.totalExpense?.text = MoneyFormatter.formatDecimal(
                totalExpenses,
                AppPreferences.getCurrency(),
                true
            )
        }
    }

    /**
     * The category filter runs first, then the text filter on what is left; when neither is set,
     * no copy is made.
     */
    fun filterTransactions() {
        // Category id 0 means no category filter
        if (searchQuery.isEmpty() && selectedCategory.id == 0) {
            filteredTransactions = allTransactions
            adapterMoneyTransaction.updateList(filteredTransactions)

            if (filteredTransactions.isEmpty()) {
                binding!!.viewEmpty.visibility = View.VISIBLE
                binding!!.rvExpense.visibility = View.GONE
            } else {
                binding!!.viewEmpty.visibility = View.GONE
                binding!!.rvExpense.visibility = View.VISIBLE
            }
        } else {
            // Starts from the full list. Each filter below assigns a new ArrayList, so
            // allTransactions itself is never changed.
            filteredTransactions = allTransactions

            if (selectedCategory.id != 0) {
                filteredTransactions = ArrayList(filteredTransactions.filter {
                    it.category == selectedCategory.id
                })
            }

            if (searchQuery.isNotEmpty()) {
                // For example, an amount of 12.50 matches the query "2.5" through its text
                // "12.50". The category lookup scans the repository once for each row.
                filteredTransactions = ArrayList(filteredTransactions.filter {
                    // The search is case-insensitive and matches the category label, the note or
                    // the amount's text. first() throws if a category id is not in
                    // CategoryRepository; a missing note matches nothing.
                    getString(
                        CategoryRepository.getAllCategories().filter { category ->
                            category.id == it.category
                        }.first().transactionResource
                    ).lowercase()
                        .contains(searchQuery.lowercase())
                            || (it.note ?: "").lowercase().contains(searchQuery.lowercase())
                            || it.amount.toString().lowercase().contains(searchQuery.lowercase())
                })
            }

            // These branches leave the search field visible, so it stays shown even when a filter
            // matches nothing.
            if (filteredTransactions.isEmpty()) {
                binding!!.viewEmpty.visibility = View.VISIBLE
                binding!!.rvExpense.visibility = View.GONE
            } else {
                binding!!.viewEmpty.visibility = View.GONE
                binding!!.rvExpense.visibility = View.VISIBLE
            }

            adapterMoneyTransaction.updateList(filteredTransactions)
        }
    }

}
