/*
 * Turns one loan's figures into a result screen: amount, rate, payoff date or payment frequency,
 * regular payment, interest and total repaid. onCreate fills the shared loan fields in one of two
 * ways. When a non-empty termTime is passed, they come straight from intent extras. Otherwise a
 * coroutine loads a saved personal, car or business loan through the history entry's idSub. On the
 * fresh path the matching show…Summary method then reads those fields, so every field it uses must
 * be set first. A native ad goes into the medium or small_special layout chosen by a stored
 * preference, and its placement is released in onDestroy.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.fenvano.ads.base.AdStatus
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import ads.AdPlacement
import saving.tracker.expense.planner.databinding.LoanResultBinding
import calculator.LoanCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ads.nativead.NativeAdHolder
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.BusinessLoan
import saving.tracker.expense.planner.data.local.entities.CarLoan
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager
import saving.tracker.expense.planner.data.local.entities.PersonalLoan
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter

class LoanResultActivity : BaseActivity<LoanResultBinding>() {
    /**
     * Holds the first ready native ad, so the status collector fetches it only once and can show
     * it again on later emissions.
     */
    var nativeAd: NativeAdHolder? = null
    var loanAmount = 0.0
    var interestRate = 0f
    /**
     * Term in months; the car and personal summaries use it for the payoff date and as the payment
     * count in the totals.
     */
    var loanTermMonths = 0
    /**
     * Count of payments for a business loan, already multiplied by 12 when the frequency is
     * monthly, before showBusinessLoanSummary reads it.
     */
    var loanTenure = 0
    lateinit var loanRepository: MoneyManagerRepository
    @JvmField var loanType = ""
    var timeStart = ""
    /**
     * Unit of the loan term: the text "months" keeps the term as months, and any other text is
     * treated as years. If it is still empty after reading the extras, the history path is taken.
     */
    var termTime = ""
    var paymentFrequency = ""
    var currency: CurrencyItem = CurrencyItem()
    /**
     * These defaults are replaced only on the history path: historyLoan from the extra, and only
     * the one entity that matches its typeLoan.
     */
    var historyLoan = HistoryMoneyManager()
    var personalLoan = PersonalLoan()
    var businessLoan = BusinessLoan()
    var carLoan = CarLoan()

    override fun createBinding(): LoanResultBinding {
        return LoanResultBinding.inflate(layoutInflater)
    }

    /**
     * System back opens the main screen through OpenMainAction rather than just closing this one.
     * The callback is tied to this activity's lifecycle, so it is removed when the activity is
     * destroyed.
     */
    override fun enableBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                OpenMainAction(this@LoanResultActivity).invoke()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The repository must exist before the history coroutine below reads it, since
        // loanRepository is lateinit and throws if read while unset.
        val database = MoneyManagerDatabase.getDatabase(this)
        loanRepository = MoneyManagerRepository(database)

        binding?.background?.apply {
            loadImage(this@LoanResultActivity, this, R.drawable.bg_header_lang)
        }

        // The on-screen back button only finishes this screen, unlike system back and btnHome,
        // which both start the main screen with CLEAR_TOP.
        binding!!.btnBack.setOnClickListener {
            finish()
        }

        // These settings go on the shared AdPlacement.interOthers object, so they still apply after
        // this screen is gone.
        AdPlacement.interOthers.apply {
            loadingText = getString(R.string.loading_ads)
            cancelable = false
            timeoutMs = 1200
        }

        binding!!.btnHome.setOnClickListener {
            OpenMainAction(this).invoke()
        }

        // With no extras at all, every loan field keeps its default and no summary is drawn.
        if (intent.extras != null) {
            termTime = intent.extras!!.getString("termTime", "")
            // Without a term in the extras, the loan is reloaded from its history entry
            if (termTime.isEmpty()) {
                // The "history" extra is required here, because the non-null cast throws when it
                // is missing. API 33 and later use the typed overload; older versions use the
                // deprecated untyped one.
                historyLoan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent!!.getSerializableExtra(
                        "history", HistoryMoneyManager::class.java
                    ) as HistoryMoneyManager
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("history") as HistoryMoneyManager
                }

                // Each repository flow is read once with first(), so later database changes do not
                // refresh this screen. first() throws if the flow completes without emitting. Room
                // runs the queries off the main thread; the views are set on it.
                lifecycleScope.launch {
                    // 0 loads a personal loan, 1 a car loan and 2 a business loan. Any other value
                    // loads nothing, but the render task below still runs with the default fields.
                    when (historyLoan.typeLoan) {
                        0 -> {
                            personalLoan = loanRepository.getPersonalLoanByIdFlow(historyLoan.idSub).first()
                            termTime = personalLoan.termTime
                            timeStart = personalLoan.timeStart
                            loanAmount = personalLoan.amount
                            interestRate = personalLoan.interestRate
                            // A stored term of 3 with termTime "months" stays 3 months; with any
                            // other unit, such as years, it becomes 3 × 12 = 36 months.
                            if (termTime == "months") {
                                loanTermMonths = personalLoan.loanTerm
                            } else {
                                loanTermMonths = (personalLoan.loanTerm * 12)
                            }
                            // A term of exactly 1 uses the singular month1 or year1 string.
                            if (personalLoan.loanTerm == 1) {
                                if (termTime == "months") {
                                    binding!!.tvLoanTerm.text =
                                        (personalLoan.loanTerm.toString() + " " + resources.getString(
                                            R.string.month1
                                        ))
                                } else {
                                    binding!!.tvLoanTerm.text =
                                        (personalLoan.loanTerm.toString() + " " + resources.getString(
                                            R.string.year1
                                        ))
                                }
                            } else {
                                // For other terms the unit text itself is looked up as a string
                                // resource name. getIdentifier returns 0 when no such resource
                                // exists, and then the raw unit text is shown, so a term of 5 in
                                // "months" reads "5" plus that resource's text, or "5 months"
                                // without it.
                                val resId = resources.getIdentifier(termTime, "string", packageName)
                                binding!!.tvLoanTerm.text =
                                    (personalLoan.loanTerm.toString() + " " + if (resId != 0) getString(resId) else termTime)
                            }

                            // Picks the currency whose code matches the stored one; first() throws
                            // NoSuchElementException if no currency in the list has that code.
                            currency = CurrencyItem.getCurrencies().filter {
                                it.code == personalLoan.currency
                            }.distinct().first()
                        }

                        1 -> {
                            // Same steps as the personal branch, reading the car loan entity
                            // instead.
                            carLoan = loanRepository.getCarLoanByIdFlow(historyLoan.idSub).first()
                            termTime = carLoan.termTime
                            timeStart = carLoan.timeStart
                            loanAmount = carLoan.amount
                            interestRate = carLoan.interestRate
                            if (termTime == "months") {
                                loanTermMonths = carLoan.loanTerm
                            } else {
                                loanTermMonths = (carLoan.loanTerm * 12)
                            }
                            if (carLoan.loanTerm == 1) {
                                if (termTime == "months") {
                                    binding!!.tvLoanTerm.text =
                                        (carLoan.loanTerm.toString() + " " + resources.getString(
                                            R.string.month1
                                        ))
                                } else {
                                    binding!!.tvLoanTerm.text =
                                        (carLoan.loanTerm.toString() + " " + resources.getString(
                                            R.string.year1
                                        ))
                                }
                            } else {
                                val resId = resources.getIdentifier(termTime, "string", packageName)
                                binding!!.tvLoanTerm.text =
                                    (carLoan.loanTerm.toString() + " " + if (resId != 0) getString(resId) else termTime)
                            }

                            currency = CurrencyItem.getCurrencies().filter {
                                it.code == carLoan.currency
                            }.distinct().first()
                        }

                        2 -> {
                            // Same loading and labelling steps as the personal branch, reading the
                            // business loan entity.
                            businessLoan = loanRepository.getBusinessLoanByIdFlow(historyLoan.idSub).first()
                            termTime = businessLoan.termTime
                            timeStart = businessLoan.timeStart
                            loanAmount = businessLoan.amount
                            interestRate = businessLoan.interestRate

                            // The summary reads loanTenure as a count of payments, as the fresh
                            // path does: years × 12 for a monthly loan.
                            paymentFrequency = businessLoan.timeStart
                            loanTenure = if (paymentFrequency == resources.getString(R.string.monthly)) businessLoan.loanTerm * 12 else businessLoan.loanTerm

                            if (termTime == "months") {
                                loanTermMonths = businessLoan.loanTerm
                            } else {
                                loanTermMonths = (businessLoan.loanTerm * 12)
                            }

                            if (businessLoan.loanTerm == 1) {
                                if (termTime == "months") {
                                    binding!!.tvLoanTerm.text =
                                        (businessLoan.loanTerm.toString() + " " + resources.getString(
                                            R.string.month1
                                        ))
                                } else {
                                    binding!!.tvLoanTerm.text =
                                        (businessLoan.loanTerm.toString() + " " + resources.getString(
                                            R.string.year1
                                        ))
                                }
                            } else {
                                val resId = resources.getIdentifier(termTime, "string", packageName)
                                binding!!.tvLoanTerm.text =
                                    (businessLoan.loanTerm.toString() + " " + if (resId != 0) getString(resId) else termTime)
                            }

                            currency = CurrencyItem.getCurrencies().filter {
                                it.code == businessLoan.currency
                            }.distinct().first()
                        }
                    }
                    // Rendering waits until the block has set every field it reads; the title and
                    // summary follow typeLoan.
                    runOnUiThread(DeferredUiTask(this@LoanResultActivity, 2))
                }
            } else {
                // Fresh path: each figure comes from the extras, and a missing getInt, getFloat or
                // getDouble value reads as 0.
                loanType = intent.getStringExtra("loanType") ?: ""
                timeStart = intent.extras!!.getString("timeStart", "")
                loanAmount = intent.extras!!.getDouble("amount")
                interestRate = intent.extras!!.getFloat("rate")
                loanTenure = intent.extras!!.getInt("loanTenure")
                loanTermMonths = intent.extras!!.getInt("term")
                // toString() on a null String? gives the text "null", so a missing frequency
                // becomes that text rather than null before it is compared with the monthly
                // string.
                paymentFrequency = (intent.extras!!.getString("paymentFrequency") as String?).toString()

                // Only these two exact type names keep a month-based term; every other value,
                // including an empty or unknown type, goes through the tenure branch below.
                if (loanType == "Personal Loan" || loanType == "Car Loan") {
                    // termTime is non-empty here, because a non-empty value is what chose this
                    // branch; the same months-or-years rule as the history path applies.
                    if (termTime == "months") {
                        loanTermMonths = intent.extras!!.getInt("term")
                    } else {
                        loanTermMonths = (intent.extras!!.getInt("term") * 12)
                    }

                    if (intent.extras!!.getInt("term") == 1) {
                        if (termTime == "months") {
                            binding!!.tvLoanTerm.text =
                                (intent.extras!!.getInt("term")
                                    .toString() + " " + resources.getString(R.string.month1))
                        } else {
                            binding!!.tvLoanTerm.text =
                                (intent.extras!!.getInt("term")
                                    .toString() + " " + resources.getString(R.string.year1))
                        }
                    } else {
                        val resId = resources.getIdentifier(termTime, "string", packageName)
                        binding!!.tvLoanTerm.text =
                            (intent.extras!!.getInt("term").toString() + " " + if (resId != 0) getString(
                                resId
                            )
                            else termTime)
                    }
                } else {
                    // The frequency is compared with the localized monthly string, so the caller
                    // must pass that same resource text. A 5-year monthly loan becomes 60
                    // payments, while any other frequency keeps 5.
                    if (paymentFrequency == resources.getString(R.string.monthly)) {
                        loanTenure = (intent.extras!!.getInt("loanTenure") * 12)
                    } else {
                        loanTenure = intent.extras!!.getInt("loanTenure")
                    }

                    // The label always counts years from the raw extra, so a 5-year monthly loan
                    // still reads "5" plus the years string even though loanTenure now holds 60.
                    if (intent.extras!!.getInt("loanTenure") == 1) {
                        binding!!.tvLoanTerm.text =
                            (intent.extras!!.getInt("loanTenure")
                                .toString() + " " + resources.getString(R.string.year1))
                    } else {
                        binding!!.tvLoanTerm.text =
                            (intent.extras!!.getInt("loanTenure")
                                .toString() + " " + resources.getString(R.string.years))
                    }
                }

                // The "currency" extra is required, because a missing value makes the non-null
                // cast throw. It must be set before the summary methods below format amounts with
                // its code.
                currency = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent!!.getSerializableExtra("currency", CurrencyItem::class.java) as CurrencyItem
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("currency") as CurrencyItem
                }

                // Exact, unlocalized type names select the title and summary; an unmatched
                // loanType leaves both untouched.
                when (loanType) {
                    "Car Loan" -> {
                        binding!!.tvTitleTypeLoan.text = getString(R.string.car_loan)
                        showCarLoanSummary()
                    }

                    "Business Loan" -> {
                        binding!!.tvTitleTypeLoan.text = getString(R.string.business_loan)
                        showBusinessLoanSummary()
                    }

                    "Personal Loan" -> {
                        binding!!.tvTitleTypeLoan.text = getString(R.string.personal_loan)
                        showPersonalLoanSummary()
                    }
                }
            }
        }

        // The pair's first value is the preference key and its second the default, which is also
        // used when the stored value is null. Values other than "medium" and "small_special" show
        // no native ad.
        val preferences = AppPreferences.preferences
        val planSize = AppPreferences.nativePersonalPlanSize
        when (preferences.getString(planSize.first as String, planSize.second as String) ?: planSize.second) {
            "medium" -> {
                if (AppPreferences.isNativePersonal()) {
                    binding!!.adsMediumGroup.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        // The collector runs in lifecycleScope, so it stops when the activity is
                        // destroyed. Each status emission may fetch the ad and show it again.
                        AdPlacement.nativePersonal.status.collectLatest { status ->
                            if (status == AdStatus.Ready) {
                                // Only the first Ready status fetches an ad; later Ready emissions
                                // reuse the held one.
                                if (nativeAd == null) {
                                    nativeAd = AdPlacement.nativePersonal.getReadyAd(
                                        this@LoanResultActivity,
                                        true,
                                        null
                                    ) as NativeAdHolder?
                                }
                            }
                            // Whenever the placement is not in the Shown state, the container is
                            // made visible and the held ad is shown. Before any ad is fetched,
                            // nativeAd is null and showAd is skipped, though the container still
                            // becomes visible.
                            if (status != AdStatus.Shown) {
                                binding!!.adNativeMediumContainer.adNativeRoot.visibility = View.VISIBLE
                                nativeAd?.showAd(binding!!.adNativeMediumContainer.adNativeContainer)
                            }
                        }
                    }
                }
            }

            "small_special" -> {
                if (AppPreferences.isNativePersonal()) {
                    binding!!.adsSmallSpecialGroup.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        // Same collector as the medium layout, drawing into the small_special
                        // container.
                        AdPlacement.nativePersonal.status.collectLatest { status ->
                            if (status == AdStatus.Ready) {
                                if (nativeAd == null) {
                                    nativeAd = AdPlacement.nativePersonal.getReadyAd(
                                        this@LoanResultActivity,
                                        true,
                                        null
                                    ) as NativeAdHolder?
                                }
                            }
                            if (status != AdStatus.Shown) {
                                binding!!.adNativeSmallSpecialContainer.adNativeRoot.visibility = View.VISIBLE
                                nativeAd?.showAd(binding!!.adNativeSmallSpecialContainer.adNativeContainer)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The shared nativePersonal placement is released only when that ad is enabled, and before the
     * base class tears the activity down.
     */
    override fun onDestroy() {
        if (AppPreferences.isNativePersonal()) {
            AdPlacement.nativePersonal.release()
        }
        super.onDestroy()
    }

    /**
     * Needs loanAmount, interestRate, loanTermMonths, timeStart and currency set beforehand; it
     * only writes views and keeps no state of its own.
     */
    fun showCarLoanSummary() {
        binding!!.tvLoanAmount.text = LoanCurrencyFormatter.formatDouble(
            loanAmount, currency.code, 12
        )
        // Uses the float's own text, so a rate of 7.5 shows as "7.5%".
        binding!!.tvRate.text = "$interestRate%"

        // timeStart must be in day/month/year form, and parse throws ParseException on text it
        // cannot read. No locale is given, so the device default is used.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val startDate = sdf.parse(timeStart)
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // Adding the term in months rolls the year over as needed, so a 36-month term lands three
        // years after the start. The result is shown in the device's medium date style.
        calendar.add(Calendar.MONTH, loanTermMonths)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        binding!!.tvPayoff.text = dateFormat.format(calendar.time)

        // Uses monthly frequency with the month count as the term; calculate() must run before
        // payment is read.
        val loanCal =
            LoanCalculator(
                principal = loanAmount,
                annualRate = interestRate,
                years = loanTermMonths,
                paymentFrequency = "monthly"
            )
        loanCal.calculate()

        binding!!.tvMonthlyPay.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment, currency.code, 12
        )
        // Interest is the total repaid minus the principal: a payment of 100 over 12 months on
        // 1,000 gives 1,200 total and 200 interest.
        binding!!.tvInterest.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment * loanTermMonths - loanAmount, currency.code, 12
        )
        binding!!.tvTotalPayBack.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment * loanTermMonths, currency.code, 12
        )
    }

    /**
     * Same steps and preconditions as showCarLoanSummary, writing the same views.
     */
    fun showPersonalLoanSummary() {
        binding!!.tvLoanAmount.text = LoanCurrencyFormatter.formatDouble(
            loanAmount, currency.code, 12
        )
        binding!!.tvRate.text = "$interestRate%"

        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val startDate = sdf.parse(timeStart)
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar.add(Calendar.MONTH, loanTermMonths)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        binding!!.tvPayoff.text = dateFormat.format(calendar.time)

        val loanCal =
            LoanCalculator(
                principal = loanAmount,
                annualRate = interestRate,
                years = loanTermMonths,
                paymentFrequency = "monthly"
            )
        loanCal.calculate()

        binding!!.tvMonthlyPay.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment, currency.code, 12
        )
        binding!!.tvInterest.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment * loanTermMonths - loanAmount, currency.code, 12
        )
        binding!!.tvTotalPayBack.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment * loanTermMonths, currency.code, 12
        )
    }

    /**
     * Needs loanTenure already converted to a payment count and paymentFrequency set. The payoff
     * field shows the frequency text instead of a date.
     */
    fun showBusinessLoanSummary() {
        binding!!.tvLoanAmount.text = LoanCurrencyFormatter.formatDouble(
            loanAmount, currency.code, 12
        )
        binding!!.tvRate.text = "$interestRate%"
        binding!!.tvPayoff.text = paymentFrequency

        val loanCal: LoanCalculator

        // Any frequency text other than the localized monthly string builds a yearly calculator
        // and shows the yearly pay-back label.
        if (paymentFrequency == resources.getString(R.string.monthly)) {
            binding!!.tvPack.text = resources.getString(R.string.monthly_pay_back)
            loanCal =
                LoanCalculator(
                    principal = loanAmount,
                    annualRate = interestRate,
                    years = loanTenure,
                    paymentFrequency = "monthly"
                )
        } else {
            binding!!.tvPack.text = resources.getString(R.string.yearly_pay_back)
            loanCal =
                LoanCalculator(
                    principal = loanAmount,
                    annualRate = interestRate,
                    years = loanTenure,
                    paymentFrequency = "yearly"
                )
        }

        loanCal.calculate()

        binding!!.tvMonthlyPay.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment, currency.code, 12
        )
        // The totals use the calculator's own term and principal rather than the activity fields:
        // a payment of 500 over a term of 24 on 10,000 gives 12,000 total and 2,000 interest.
        binding!!.tvInterest.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment * loanCal.term - loanCal.principal, currency.code, 12
        )
        binding!!.tvTotalPayBack.text = LoanCurrencyFormatter.formatDouble(
            loanCal.payment * loanCal.term, currency.code, 12
        )
    }

}
