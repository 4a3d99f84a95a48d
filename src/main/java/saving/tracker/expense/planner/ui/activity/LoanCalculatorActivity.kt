/*
 * Hosts the loan calculator form for personal, car and business loans and keeps the state that the
 * submit and listener classes read through its public fields. onCreate prefills the amount from
 * preferences, creates the repository and sets defaults for the term unit, start date and
 * currency. It also attaches LoanActionClickListener and LoanInputController instances that are
 * told apart by an integer code. updateUIBasedOnLoanType shows the controls for one type and
 * replaces the calculate button's listener, so the button follows whichever type was applied last.
 */
package saving.tracker.expense.planner.ui.activity

import ads.AdPlacement
import android.content.Intent
import android.os.Bundle
import android.view.View
import extensions.setOnSingleClickListener
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.databinding.ActivityLoanCalculatorBinding
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.model.LoanItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class LoanCalculatorActivity : BaseActivity<ActivityLoanCalculatorBinding>() {

    lateinit var moneyManagerRepository: MoneyManagerRepository
    @JvmField var selectedCurrency = CurrencyItem()
    @JvmField var termUnit: String = ""

    @JvmField var startDate: String = ""

    /**
     * Holds a string resource id: the Int that updateUIBasedOnLoanType matches against the three
     * loan-type strings.
     */
    @JvmField var selectedLoanType = LoanItem.Companion.loans.first().name


    override fun createBinding(): ActivityLoanCalculatorBinding {
        return ActivityLoanCalculatorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        updateUIBasedOnLoanType(selectedLoanType)
        binding?.background?.let { loadImage(this, it, R.drawable.bg_header_lang) }

        binding!!.btnHistory.setOnSingleClickListener {
            startActivity(Intent(this, HistoryLoanActivity::class.java))
        }


        binding!!.btnBack.setOnSingleClickListener { onBackPressedDispatcher.onBackPressed() }

        // Prefill the amount from the saved personal amount, otherwise from the saved loan amount
        if (AppPreferences.getPersonalAmount() != null && AppPreferences.getPersonalAmount()!!.isNotEmpty()) {
            binding!!.inputAmount.setText(AppPreferences.getPersonalAmount().toString())
        } else if (AppPreferences.getLoanAmount() != null && AppPreferences.getLoanAmount()!!.isNotEmpty()) {
            binding!!.inputAmount.setText(AppPreferences.getLoanAmount().toString())
        }

        moneyManagerRepository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(this))

        // The unit starts as months, so a term saved without changing the unit is stored as
        // months.
        termUnit = resources.getString(R.string.months)
        binding!!.inputTerm.setActionUnit(termUnit)

        // Today's date as a default-locale dd/MM/yyyy string. This value, not the tvTime label, is
        // what the car and personal submits save as timeStart.
        startDate = SimpleDateFormat("dd/MM/yyyy").format(Date())

        // first() throws NoSuchElementException when no currency has the saved code.
        selectedCurrency = CurrencyItem.getCurrencies()
            .filter { it.code == AppPreferences.getCurrency() }
            .toList()
            .first()

        binding!!.inputAmount.setActionUnit(selectedCurrency.unit)
        binding?.inputAmount?.setCurrency(selectedCurrency)
        binding!!.inputAmount.setActionUnit(selectedCurrency.unit)

        // Each control gets its own listener instance, distinguished only by the second argument:
        // 0 for loan type, 1 for reset, 2 for payment frequency, 3 for date, and 4 to 6 for
        // calculate.
        binding!!.btnLoanType.setOnClickListener(LoanActionClickListener(this, 0))


        binding!!.btnReset.setOnClickListener(LoanActionClickListener(this, 1))

        binding!!.inputAmount.setInputViewListener(LoanInputController(this, 1))

        binding!!.inputExpectedInterestRate.setInputViewListener(LoanInputController(this, 2))

        binding!!.bgPaymentFrequency.setOnClickListener(LoanActionClickListener(this, 2))

        binding!!.inputTerm.setInputViewListener(LoanInputController(this, 0))

        // Shows today in the locale's medium style, which differs from the startDate format even
        // though both start as the same day.
        binding!!.tvTime.text =
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date())
        binding!!.btnTime.setOnClickListener(LoanActionClickListener(this, 3))
    }

    override fun onStart() {
        super.onStart()
        // Checked on every onStart, so each return to the screen can request another ad load while
        // the flag is set.
        if (AppPreferences.isNativePersonal()) {
            AdPlacement.nativePersonal.loadAds(
                this,
                25_000L,
                2
            )
        }
    }

    /**
     * With no else branch, an id other than the three loan types changes nothing and leaves any
     * earlier calculate listener in place. Personal and car show the same controls and differ only
     * in the listener code. Business hides the date and term inputs and shows payment frequency
     * and tenure instead.
     */
    fun updateUIBasedOnLoanType(loanTypeResId: Int) {
        when (loanTypeResId) {
            R.string.personal_loan -> {
                binding!!.tvStartDate.visibility = View.VISIBLE
                binding!!.btnTime.visibility = View.VISIBLE
                binding!!.inputTerm.visibility = View.VISIBLE
                binding!!.tvPayment.visibility = View.GONE
                binding!!.bgPaymentFrequency.visibility = View.GONE
                binding!!.btnLoanTenure.visibility = View.GONE
                binding!!.btnLoanCalculator.setOnClickListener(LoanActionClickListener(this, 4))

            }

            R.string.car_loan -> {
                binding!!.tvStartDate.visibility = View.VISIBLE
                binding!!.btnTime.visibility = View.VISIBLE
                binding!!.inputTerm.visibility = View.VISIBLE
                binding!!.tvPayment.visibility = View.GONE
                binding!!.bgPaymentFrequency.visibility = View.GONE
                binding!!.btnLoanTenure.visibility = View.GONE
                binding!!.btnLoanCalculator.setOnClickListener(LoanActionClickListener(this, 5))

            }

            R.string.business_loan -> {
                binding!!.tvStartDate.visibility = View.GONE
                binding!!.btnTime.visibility = View.GONE
                binding!!.inputTerm.visibility = View.GONE
                binding!!.tvPayment.visibility = View.VISIBLE
                binding!!.bgPaymentFrequency.visibility = View.VISIBLE
                binding!!.btnLoanTenure.visibility = View.VISIBLE
                binding?.btnLoanCalculator?.setOnClickListener(LoanActionClickListener(this, 6))

            }
        }
    }

}
