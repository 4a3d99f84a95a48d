/*
 * Saves a car loan from LoanCalculatorActivity's form and opens LoanResultActivity for it. The
 * fields come from the binding and from the activity's startDate, termUnit and selectedCurrency.
 * The database writes run in an IO coroutine, and the result screen starts immediately without
 * waiting for them.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.entities.CarLoan
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager

class CarLoanSubmit(private val activity: LoanCalculatorActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            binding!!.apply {
                // Stored as the loan amount, which onCreate uses to prefill the form only when no
                // personal amount is saved.
                AppPreferences.setLoanAmount(inputAmount.text)
                CarLoan().apply {
                    amount = inputAmount.text.toDouble()
                    interestRate = inputExpectedInterestRate.text.toFloat()
                    timeStart = activity.startDate
                    // termUnit is compared with the localized years string. A match stores
                    // "years"; any other value, including the months string that onCreate sets by
                    // default, stores "months".
                    termTime =
                        if (termUnit == getString(R.string.years)) "years" else "months"
                    currency = selectedCurrency.code
                    inputTerm.text.toInt().let { loanTerm = it }
                }.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        moneyManagerRepository.insertCarLoan(it)
                        // Runs only after insertCarLoan in the same coroutine. first() takes a
                        // single value from the returned flow, which is converted to Int for
                        // idSub.
                        val loanId = moneyManagerRepository.getLatestCarLoanId()
                        HistoryMoneyManager().apply {
                            idSub = loanId.first().toInt()
                            amount = binding!!.inputAmount.text.toDouble()
                            interestRate = binding!!.inputExpectedInterestRate.text.toFloat()
                            loanTerm = binding!!.inputTerm.text.toInt()
                            termTime =
                                if (termUnit == getString(R.string.years)) "years" else "months"
                            currency = selectedCurrency.code
                            // 1 tags the history row as a car loan; the personal flow uses 0 and
                            // the business flow uses 2.
                            typeLoan = 1
                        }.let {
                            moneyManagerRepository.insertHistoryMoneyManager(it)
                        }
                    }
                }
                activity.startActivity(
                    Intent(activity, LoanResultActivity::class.java).apply {

                        putExtra("loanType", "Car Loan")
                        // timeStart is the dd/MM/yyyy string built in onCreate, and the term
                        // travels under the key term.
                        putExtra("timeStart", activity.startDate)
                        putExtra("amount", inputAmount.text.toDouble())
                        putExtra("rate", inputExpectedInterestRate.text.toFloat())
                        putExtra("term", inputTerm.text.toInt())
                        putExtra(
                            "termTime",
                            if (termUnit == getString(R.string.years)) "years" else "months"
                        )
                        putExtra("currency", selectedCurrency)
                    })
            }
        }
    }
}
