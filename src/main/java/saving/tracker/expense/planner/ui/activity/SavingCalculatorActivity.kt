/*
 * Holds the saving calculator form and three values kept outside its views: the currency, the
 * period unit label and the start date. onCreate fills in defaults and hands the inputs and
 * buttons to the listener classes by kind. saveHistory and openResult read the same fields again,
 * to store the plan and to pass it to SavingCalculatorResultActivity as intent extras.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.HistorySaving
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding
import saving.tracker.expense.planner.model.CurrencyItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Saving calculator form: deposit (with its currency), yearly rate, period (with its unit) and
 * start date. SavingCalculatorClickListener validates, saves the plan and opens the result.
 */
class SavingCalculatorActivity : BaseActivity<SavingCalculatorBinding>() {
    /**
     * A placeholder until onCreate picks the currency that matches the saved preference.
     */
    @JvmField
    var selectedCurrency = CurrencyItem()

    /** The unit label picked for the period (the translated months / years text). */
    @JvmField
    var termUnit = ""

    /** dd/MM/yyyy, as the result screen parses it. */
    @JvmField
    var startDate = ""
    lateinit var moneyManagerRepository: MoneyManagerRepository

    override fun createBinding(): SavingCalculatorBinding = SavingCalculatorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moneyManagerRepository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(this))
        loadImage(this, binding!!.bgTitle, R.drawable.bg_header_lang)
        // Defaults: the unit label is months and the start date is today. The date view below
        // shows the same day in medium format.
        termUnit = getString(R.string.months)
        startDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
        // When no currency has the preferred code, a default CurrencyItem is used instead.
        selectedCurrency = CurrencyItem.getCurrencies()
            .firstOrNull { it.code == AppPreferences.getCurrency() } ?: CurrencyItem()
        binding!!.initialDeposit.setActionUnit(selectedCurrency.unit)
        binding!!.initialDeposit.setCurrency(selectedCurrency)
        // Prefilled with the last deposit that saveHistory remembered.
        binding!!.initialDeposit.setText(AppPreferences.getInitialDeposit())
        binding!!.savingPeriod.setActionUnit(termUnit)
        // Listener kinds: 0 for the deposit input and 1 for the period input. The buttons below
        // use 0 for back, 1 for date, 2 for history, 3 for calculate and 4 for reset.
        binding!!.initialDeposit.setInputViewListener(SavingCalculatorListener(this, 0))
        binding!!.savingPeriod.setInputViewListener(SavingCalculatorListener(this, 1))
        binding!!.startDate.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date())
        binding!!.btnBack.setOnClickListener(SavingCalculatorClickListener(this, 0))
        binding!!.btnTime.setOnClickListener(SavingCalculatorClickListener(this, 1))
        binding!!.btnHistory.setOnClickListener(SavingCalculatorClickListener(this, 2))
        binding!!.btnCalculate.setOnClickListener(SavingCalculatorClickListener(this, 3))
        binding!!.btnReset.setOnClickListener(SavingCalculatorClickListener(this, 4))
    }

    /** The unit as stored in history_savings: the fixed key "months" or "years". */
    private fun unitKey() = if (termUnit == getString(R.string.years)) "years" else "months"

    /** Remembers the deposit and writes the plan to history_savings. */
    fun saveHistory() {
        val b = binding!!
        AppPreferences.setInitialDeposit(b.initialDeposit.text)
        val plan = HistorySaving().apply {
            initial_deposit = b.initialDeposit.text.toDouble()
            interestRate = b.interestRate.text.toFloat()
            period = b.savingPeriod.text.toInt()
            termTime = unitKey()
            timeStart = startDate
            currency = selectedCurrency.code
        }
        // The insert is launched and not awaited, so a call to openResult right after this does
        // not wait for the row to be written.
        lifecycleScope.launch(Dispatchers.IO) { moneyManagerRepository.insertHistorySaving(plan) }
    }

    /** Opens the result with the form's figures; termTime carries the translated unit label. */
    fun openResult() {
        startActivity(Intent(this, SavingCalculatorResultActivity::class.java).apply {
            putExtra("initial_deposit", binding!!.initialDeposit.text.toDouble())
            putExtra("interest_rate", binding!!.interestRate.text.toFloat())
            putExtra("saving_period", binding!!.savingPeriod.text.toInt())
            putExtra("termTime", termUnit)
            putExtra("timeStart", startDate)
            // CurrencyItem travels as an extra, so it must be Serializable or Parcelable.
            putExtra("currency", selectedCurrency)
        })
    }

}
