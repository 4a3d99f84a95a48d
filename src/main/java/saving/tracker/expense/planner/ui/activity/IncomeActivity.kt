/*
 * Shows one month of transactions from MoneyManagerRepository in a RecyclerView, with a total, a
 * text search and a category filter. On each resume, loadTransactionsByMonth swaps in a LiveData
 * query for DateRange. Each emission refills allTransactions, recomputes the total and calls
 * applyFilters. applyFilters builds displayedTransactions from allTransactions using searchQuery
 * and selectedCategory, which are public fields that other objects such as CategoryFilterListener
 * set before calling it. It then hands the result to the adapter and shows either the list or the
 * empty view.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import app.prefs.AppPreferences
import app.ui.list.TransactionAdapter
import repository.CategoryRepository
import daterange.DateRange
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.databinding.ActivityIncomeBinding
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.MoneyFormatter

class IncomeActivity : BaseActivity<ActivityIncomeBinding>() {

    private lateinit var adapterMoneyTransaction: TransactionAdapter
    /** The month list now observed; a new month drops the observer of the old one. */
    private var monthTransactions: LiveData<List<Transaction>>? = null
    private lateinit var moneyRepository: MoneyManagerRepository

    /**
     * Holds the full month result that every filter starts from; filters build new lists and never
     * change this one.
     */
    private var allTransactions = arrayListOf<Transaction>()
    private var displayedTransactions = arrayListOf<Transaction>()  // Transactions after filter applied

    @JvmField
    var searchQuery = ""

    /**
     * Written by CategoryFilterListener; applyFilters reads an id of 0 as no category filter.
     */
    @JvmField
    var selectedCategory = TransactionItem(0, 0, 0, 8)



    override fun createBinding(): ActivityIncomeBinding = ActivityIncomeBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val database = MoneyManagerDatabase.getDatabase(this)
        moneyRepository = MoneyManagerRepository(database)

        Glide.with(this).asBitmap()
            .load(R.drawable.bg_header_lang)
            .into(ImageTargetCallback(this, 10))

        binding!!.btnBack.setOnClickListener(IncomeClickListener(this, 0))

        // The adapter gets the list instance that exists now; later reassignments of
        // displayedTransactions don't reach it, so each new result goes through updateList.
        adapterMoneyTransaction = TransactionAdapter(this, displayedTransactions)
        adapterMoneyTransaction.listener = ActivityCallbacks(this, 1)

        binding!!.rvIncome.apply {
            adapter = adapterMoneyTransaction
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@IncomeActivity)
        }

        binding!!.btnFilter.setOnClickListener(IncomeClickListener(this, 1))

        val sdfMonth = SimpleDateFormat("MMMM", Locale.getDefault())
        // Shows the month name of DateRange.start in the device language, for example March.
        binding!!.tvMonth.text = sdfMonth.format(DateRange.start)

        binding!!.btnMonth.setOnClickListener(IncomeClickListener(this, 2))

        // Listen for text changes
        binding!!.tvSearch.addTextChangedListener(TextInputWatcher(this, 4))

        binding!!.btnAdd.setOnClickListener(IncomeClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
        // Runs on every resume, so the list and total are queried again for whatever DateRange
        // holds at that moment.
        loadTransactionsByMonth()
    }

    fun loadTransactionsByMonth() {
        // The query covers the picked month (DateRange), the current one until a month is picked.
        monthTransactions?.removeObservers(this)
        monthTransactions = moneyRepository.getTransactionsBetween(DateRange.start, DateRange.end, 1)
        monthTransactions!!.observe(this) { transactions ->
            if (transactions.isNullOrEmpty()) {
                binding!!.viewEmpty.visibility = View.VISIBLE
                binding!!.rvIncome.visibility = View.GONE
                binding!!.search.visibility = View.GONE
            } else {
                adapterMoneyTransaction.updateList(ArrayList(transactions))
                binding!!.viewEmpty.visibility = View.GONE
                binding!!.rvIncome.visibility = View.VISIBLE
                binding!!.search.visibility = View.VISIBLE
            }
            allTransactions = ArrayList(transactions)
            // Both names now point to the same list, not a copy.
            displayedTransactions = allTransactions
            adapterMoneyTransaction.updateList(displayedTransactions)
            // Reapplies the current search text and category to the fresh data, so a filter chosen
            // earlier survives a database change.
            applyFilters()

            // Sums every transaction of the month and ignores the filters; amounts 10.50 and 4.25
            // give 14.75, and BigDecimal keeps the cents exact.
            var totalIncome = BigDecimal.valueOf(0)
            for (transaction in allTransactions) {
                totalIncome = totalIncome.add(transaction.amount)
            }
            binding?.totalIncome?.text = MoneyFormatter.formatDecimal(totalIncome, AppPreferences.getCurrency(), true)
        }
    }



    fun applyFilters() {
        // Apply search and category filters

        if (searchQuery.isEmpty() && selectedCategory.id == 0) {
            displayedTransactions = allTransactions
            adapterMoneyTransaction.updateList(displayedTransactions)

            if (displayedTransactions.isEmpty()) {
                binding!!.viewEmpty.visibility = View.VISIBLE
                binding!!.rvIncome.visibility = View.GONE
            } else {
                binding!!.viewEmpty.visibility = View.GONE
                binding!!.rvIncome.visibility = View.VISIBLE
            }
        } else {

            displayedTransactions = allTransactions
            // The category narrows the list first, then the text search runs on that result; if
            // the category leaves 3 rows and the query matches 1 of them, 1 row is shown.
            if (selectedCategory.id != 0) {
                //categories
                displayedTransactions = ArrayList(allTransactions.filter { transaction ->
                    transaction.category == selectedCategory.id
                })
            }

            if (searchQuery.isNotEmpty()) {
                // A row matches when its category label, note or amount text contains the query,
                // ignoring case; an amount of 1500.00 matches the query 1500.
                val filteredTransactions = displayedTransactions.filter { transaction ->
                    val items = CategoryRepository.getIncomeCategories()
                        .filter { it.id == transaction.category }
                        .toList()

                    // Every transaction's category must exist in getIncomeCategories(), or first()
                    // throws. A missing note matches nothing.
                    val categoryLabel = getString(items.first().transactionResource)

                    categoryLabel.lowercase().contains(searchQuery.lowercase()) ||
                            ((transaction.note ?: "").lowercase().contains(searchQuery.lowercase())) ||
                            (transaction.amount.toString().lowercase().contains(searchQuery.lowercase()))
                }

                displayedTransactions = filteredTransactions as ArrayList<Transaction>
            }

            // Only the empty view and the list are toggled here, and the search box stays visible,
            // so the query can still be edited when nothing matches.
            if (displayedTransactions.isEmpty()) {
                binding!!.viewEmpty.visibility = View.VISIBLE
                binding!!.rvIncome.visibility = View.GONE
            } else {
                binding!!.viewEmpty.visibility = View.GONE
                binding!!.rvIncome.visibility = View.VISIBLE
            }

            val sortedTransactions = displayedTransactions
            adapterMoneyTransaction.updateList(sortedTransactions)
        }
    }


}
