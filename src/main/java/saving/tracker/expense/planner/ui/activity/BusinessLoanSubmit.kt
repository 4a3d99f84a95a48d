/*
 * Saves a business loan from LoanCalculatorActivity's form and opens LoanResultActivity for it.
 * The loan is built from the binding fields. An IO coroutine then inserts it, reads back its id
 * and inserts a history row, while the result screen starts right away without waiting for those
 * writes.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import saving.tracker.expense.planner.data.local.entities.BusinessLoan
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager

class BusinessLoanSubmit(private val activity: LoanCalculatorActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            binding!!.apply {
                BusinessLoan().apply {
                    AppPreferences.setLoanAmount(inputAmount.text)
                    amount = inputAmount.text.toDouble()
                    interestRate = inputExpectedInterestRate.text.toFloat()
                    // Here timeStart holds the payment frequency label rather than a date, and the
                    // term unit is always years.
                    timeStart = tvPaymentFrequency.text.toString()
                    termTime = "years"
                    currency = selectedCurrency.code
                    btnLoanTenure.text.toInt().let { loanTerm = it }
                }.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        moneyManagerRepository.insertBusinessLoan(it)
                        // This query runs only after insertBusinessLoan in the same coroutine, and
                        // first() takes the flow's first value for idSub.
                        val loanId = moneyManagerRepository.getLatestBusinessLoanId()
                        HistoryMoneyManager().apply {
                            idSub = loanId.first().toInt()
                            currency = selectedCurrency.code
                            amount = binding!!.inputAmount.text.toDouble()
                            interestRate = binding!!.inputExpectedInterestRate.text.toFloat()
                            loanTerm = binding!!.btnLoanTenure.text.toInt()
                            termTime = "years"
                            // 2 tags the history row as a business loan.
                            typeLoan = 2
                        }.let {
                            moneyManagerRepository.insertHistoryMoneyManager(it)
                        }
                    }
                }
                activity.startActivity(
                    Intent(activity, LoanResultActivity::class.java).apply {

                        // Business results send loanTenure and paymentFrequency in place of the
                        // term and timeStart keys that the car and personal flows send.
                        putExtra("loanType", "Business Loan")
                        putExtra("amount", inputAmount.text.toDouble())
                        putExtra("rate", inputExpectedInterestRate.text.toFloat())
                        putExtra("loanTenure", btnLoanTenure.text.toInt())
                        putExtra("paymentFrequency", tvPaymentFrequency.text.toString())
                        putExtra("termTime", "years")
                        // The whole CurrencyItem is sent, not just its code, which relies on a
                        // putExtra overload for objects such as Parcelable or Serializable.
                        putExtra("currency", selectedCurrency)
                    })
            }
        }
    }
}
