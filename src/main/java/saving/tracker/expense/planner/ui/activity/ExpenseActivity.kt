package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.TransactionAdapter2
import app.prefs.AppPreferences
import category.CategoryRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databinding.ExpenseBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.model.TransactionItem
import saving.tracker.expense.planner.utils.formatDecimal
import date.DateUtils

/**
 * Lists the transactions in the DateUtils start/end range, filtered by search text and category,
 * with a total over the whole range.
 */
class ExpenseActivity : BaseActivity<ExpenseBinding>() {

    private lateinit var moneyRepository: MoneyRepository
    private lateinit var adapterMoneyTransaction: TransactionAdapter2
    private var allTransactions: ArrayList<Transaction> = ArrayList()
    private var filteredTransactions: ArrayList<Transaction> = ArrayList()
    private var searchQuery = ""
    /**
     * An id of 0 turns the category filter off. CategorySelectedCallback replaces this value.
     */
    var selectedCategory: TransactionItem = TransactionItem(0, 0, 0)

    override fun createBinding(): ExpenseBinding {
        return ExpenseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val database = MoneyManagerDatabase.getDatabase(this)
        moneyRepository = MoneyRepository(database)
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

        // The adapter gets the initial list here. Later reassignments of filteredTransactions only
        // reach it through updateList.
        adapterMoneyTransaction = TransactionAdapter2(this, filteredTransactions, false).apply {
            listener = object : TransactionAdapter2.Listener {
                override fun select(moneyTransaction: Transaction) {
                    SelectTransactionAction(this@ExpenseActivity, moneyTransaction).invoke()
                }
            }
        }
        binding!!.rvExpense.apply {
            adapter = adapterMoneyTransaction
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ExpenseActivity)
        }

        binding!!.btnFilter.setOnClickListener {
            showCategoryFilterBottomSheet(
                this@ExpenseActivity,
                CategorySelectedCallback(this@ExpenseActivity),
                StatusBarRefreshCallback(this@ExpenseActivity)
            )
        }

        // "MMMM" gives the full month name in the device locale.
        val dateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val formattedDate = dateFormat.format(DateUtils.startDate)
        binding!!.tvMonth.text = formattedDate

        binding!!.btnMonth.setOnClickListener { view ->
            showOptionsMenu(view)
        }

        binding!!.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every keystroke re-runs the filter over allTransactions.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchQuery = s.toString()
                filterTransactions()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding!!.btnAdd.setOnClickListener {
            Intent(this, CreateItemActivity::class.java).apply {
                // Screens opened from here get "source" = "expense", the same extra
                // SelectTransactionAction sends.
                putExtra("source", "expense")
            }.also {
                startActivity(it)
            }
        }
    }

    /**
     * The list is reloaded on each resume, so changes made in screens started from here show up.
     */
    override fun onResume() {
        super.onResume()

        setupStatusBar()
        loadTransactionsByMonth()
    }

    fun loadTransactionsByMonth() {
        moneyRepository.getTransactionsBetween(
            DateUtils.startDate,
            DateUtils.endDate,
            0
        ).observe(this) { transactions ->
            if (transactions.isNullOrEmpty()) {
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

            // Storing the new list and then calling filterTransactions keeps the current query and
            // category applied after a reload.
            this@ExpenseActivity.allTransactions = ArrayList(transactions)
            this@ExpenseActivity.filteredTransactions = allTransactions
            adapterMoneyTransaction.updateList(filteredTransactions)
            filterTransactions()

            // Calculate total expenses
            var totalExpenses = BigDecimal.valueOf(0)
            // The total sums allTransactions, so search and category never change it. For example,
            // 12.50 + 7.25 gives 19.75, exact in BigDecimal.
            for (transaction in this@ExpenseActivity.allTransactions) {
                totalExpenses = totalExpenses.add(transaction.amount)
            }

            // Format the totalExpenses and set it to the TextView
            binding?.totalExpense?.text = formatDecimal(
                totalExpenses,
                AppPreferences.currency,
                true
            )
        }
    }

    fun filterTransactions() {
        // Category id 0 means no category filter
        if (searchQuery.isEmpty() && selectedCategory.id == 0) {
            // Without a filter, both names point to the same list and nothing is copied.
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
            // Each filter step builds a new ArrayList, so allTransactions is never changed. The
            // category filter runs before the search filter.
            filteredTransactions = allTransactions

            if (selectedCategory.id != 0) {
                filteredTransactions = ArrayList(filteredTransactions.filter {
                    it.category == selectedCategory.id
                })
            }

            if (searchQuery.isNotEmpty()) {
                filteredTransactions = ArrayList(filteredTransactions.filter {
                    // The search is case-insensitive and matches the category label, the note or
                    // the amount's text. first() throws if a category id is not in
                    // CategoryRepository, and note must not be null.
                    getString(
                        CategoryRepository.getAllCategories().filter { category ->
                            category.id == it.category
                        }.first().transactionResource
                    ).lowercase()
                        .contains(searchQuery.lowercase())
                            || it.note!!.lowercase().contains(searchQuery.lowercase())
                            || it.amount.toString().lowercase().contains(searchQuery.lowercase())
                })
            }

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
